/*
 * Shows a centered popup built from the permissions layout, with two buttons. The agree button
 * calls success and the decline button calls close on the listener given to the constructor. Each
 * click then dismisses the dialog.
 */
package com.renveno.game.view.widget.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.renveno.game.R;

public class PermissionsDialog extends CenterPopupView {

    public PermissionsDialogListener listener;

    public PermissionsDialog(Context context, PermissionsDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_permissions;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.dialog_permission_agree_yes)
                .setOnClickListener((View v) -> {
                    // The listener is called before the dismiss, so the callback runs while the
                    // popup is still showing.
                    listener.success();
                    dialog.dismiss();
                });


        findViewById(R.id.dialog_permission_agree_no)
                .setOnClickListener((View v) -> {
                    listener.close();
                    dialog.dismiss();
                });
    }


    /**
     * Callers implement this to learn which button was pressed. Each click runs exactly one of the
     * two methods.
     */
    public interface PermissionsDialogListener{

        void success();

        void close();
    }

}
