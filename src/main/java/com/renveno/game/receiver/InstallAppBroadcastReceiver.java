/*
 * Clears ApkUtils.installApk on every broadcast it receives except a package removal; the tests
 * expect it to be active only while MainActivity lives.
 */
package com.renveno.game.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renveno.game.utils.ApkUtils;

public class InstallAppBroadcastReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (!Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
      ApkUtils.installApk = false;
    }
  }
}
