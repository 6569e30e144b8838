/*
 * Empty screen whose enter starts it from any activity, passing the boolean as the flag extra.
 */
package com.renveno.game.view.activity.user;

import android.app.Activity;
import android.content.Intent;

import com.renveno.game.view.activity.BlankActivity;

public class LoginActivity extends BlankActivity {
  public static void enter(Activity activity, boolean flag) {
    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("flag", flag));
  }
}
