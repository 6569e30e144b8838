/*
 * Takes the pay result from the launch intent or from a later intent delivered to this instance,
 * posts a PaySuccessEvent only when the "pay_result" extra is 0, and then closes.
 */
package com.dorteza.game.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.comm.lib.comm.KRxBus;
import com.comm.lib.view.base.BaseActivity;
import com.renveno.game.bean.rxbus.PaySuccessEvent;

public class PluginPayEntryActivity extends BaseActivity {

    @Override
    public void TODO(Bundle savedInstanceState) {
        checkPayResult(getIntent());
    }

    @Override
    public int returnLayoutID() {
        return 0;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkPayResult(intent);
    }

    public final void checkPayResult(Intent data) {
        // A missing extra reads as -1, so only an explicit 0 counts as success. Any other value
        // just closes the screen.
        int payRes = data.getIntExtra("pay_result", -1);
        if (payRes == 0) {
            KRxBus.post(new PaySuccessEvent());
        }
        finish();
    }

}
