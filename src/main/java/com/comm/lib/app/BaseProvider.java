/*
 * Supplies a way to show text through ToastProvider; the default shows a short Android toast.
 */
package com.comm.lib.app;

import android.content.Context;
import android.widget.Toast;

public class BaseProvider {
  public interface ToastProvider {
    void show(Context context, String text);
  }

  public static ToastProvider provideToast() {
    return (context, text) -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }
}
