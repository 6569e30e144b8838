/*
 * Colours the status bar from a colour resource; with withKeyboard it also clears all system UI
 * flags, undoing a translucent layout, and makes the window resize for the soft keyboard.
 */
package com.renveno.game.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarUtil {
  public static void barActivityWithKeyboard(Activity activity, int colorRes, boolean withKeyboard) {
    activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    if (withKeyboard) {
      activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
      activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
  }
}
