/*
 * Opens CommBrowserActivity with title, url and flag extras; that screen reads only url.
 */
package com.renveno.game.view.hybrid;

import android.app.Activity;
import android.content.Intent;

public class JumpUtils {
  public static void jump2CommBrowserActivity(Activity activity, String title, String url, boolean flag) {
    activity.startActivity(new Intent(activity, CommBrowserActivity.class)
        .putExtra("title", title).putExtra("url", url).putExtra("flag", flag));
  }
}
