package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** Stand-in for XPopup's CenterPopupView (not served): show() inflates the popup's layout into a dialog. */
public abstract class CenterPopupView extends FrameLayout {
  public Dialog dialog;

  public CenterPopupView(Context context) {
    super(context);
  }

  public abstract int getImplLayoutId();

  public void onCreate() {
  }

  public void show() {
    LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this);
    onCreate();
    dialog = new Dialog(getContext());
    dialog.setContentView(this);
    dialog.show();
  }
}
