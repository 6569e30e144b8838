/*
 * Starts the system package installer for an APK, shared through this app's FileProvider authority
 * with read permission granted. The static installApk flag is shared state that the install
 * receiver clears.
 */
package com.renveno.game.utils;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.renveno.game.BuildConfig;
import com.renveno.game.app.SApplication;

import java.io.File;

public class ApkUtils {
  public static boolean installApk;

  public static void installApk(File apk) {
    SApplication context = SApplication.getInstance();
    // NEW_TASK is needed because the start comes from the application context, not an activity.
    context.startActivity(new Intent(Intent.ACTION_VIEW)
        .setDataAndType(FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".fileprovider", apk),
            "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
  }
}
