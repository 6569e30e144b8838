/*
 * Empty screen; COUPON_CENTER leads here whether or not the token login succeeds.
 */
package com.renveno.game.view.activity.user;

import com.renveno.game.view.activity.BlankActivity;

public class CouponRedemptionActivity extends BlankActivity {
}
