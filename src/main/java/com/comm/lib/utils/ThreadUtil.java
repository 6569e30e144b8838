/*
 * Returns a new Handler bound to the main looper on each call.
 */
package com.comm.lib.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
  public static Handler getMainThreadHandler() {
    return new Handler(Looper.getMainLooper());
  }
}
