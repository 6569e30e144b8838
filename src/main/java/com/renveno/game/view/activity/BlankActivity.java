package com.renveno.game.view.activity;

import android.os.Bundle;

import com.comm.lib.view.base.BaseActivity;

/** A screen that no file describes: it opens with its caller's extras and shows nothing. */
public class BlankActivity extends BaseActivity {
  @Override
  public void TODO(Bundle savedInstanceState) {
  }

  @Override
  public int returnLayoutID() {
    return 0;
  }
}
