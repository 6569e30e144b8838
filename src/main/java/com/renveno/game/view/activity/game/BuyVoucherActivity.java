/*
 * Empty screen; the routing test expects BUY_COUPON_PACK to open it once a user is logged in.
 */
package com.renveno.game.view.activity.game;

import com.renveno.game.view.activity.BlankActivity;

public class BuyVoucherActivity extends BlankActivity {
}
