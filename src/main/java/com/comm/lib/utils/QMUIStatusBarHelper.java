/*
 * Status-bar helpers: translucent lays the content out beneath a transparent status bar, and
 * setStatusBarLightMode adds the light-status-bar flag to those already set.
 */
package com.comm.lib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class QMUIStatusBarHelper {
  public static void translucent(Activity activity) {
    // Replaces every system UI flag, so a light-mode flag set earlier is lost; call
    // setStatusBarLightMode after this one.
    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
  }

  public static void setStatusBarLightMode(Activity activity) {
    View decorView = activity.getWindow().getDecorView();
    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }
}
