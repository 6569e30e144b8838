/*
 * Reads the CHANNEL string from this application's manifest meta-data, returning null when the key
 * is absent.
 */
package com.renveno.game.comm;

import android.content.Context;
import android.content.pm.PackageManager;

public class ChannelHelper {
  public static String getChannel(Context context) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
        .metaData.getString("CHANNEL");
  }
}
