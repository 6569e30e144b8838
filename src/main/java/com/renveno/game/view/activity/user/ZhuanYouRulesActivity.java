/*
 * Shows the data string extra as the whole screen; with no layout of its own, setContentView puts
 * the text view in place.
 */
package com.renveno.game.view.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.renveno.game.view.activity.BlankActivity;

public class ZhuanYouRulesActivity extends BlankActivity {
  @Override
  public void TODO(Bundle savedInstanceState) {
    TextView rules = new TextView(this);
    rules.setText(getIntent().getStringExtra("data"));
    setContentView(rules);
  }
}
