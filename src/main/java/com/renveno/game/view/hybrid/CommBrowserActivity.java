/*
 * Fills the screen with a WebView and loads the url extra; the title and flag extras are not read
 * here.
 */
package com.renveno.game.view.hybrid;

import android.os.Bundle;
import android.webkit.WebView;

import com.renveno.game.view.activity.BlankActivity;

public class CommBrowserActivity extends BlankActivity {
  @Override
  public void TODO(Bundle savedInstanceState) {
    WebView webView = new WebView(this);
    setContentView(webView);
    webView.loadUrl(getIntent().getStringExtra("url"));
  }
}
