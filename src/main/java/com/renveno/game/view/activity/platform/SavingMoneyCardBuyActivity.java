/*
 * Empty screen; MEMBER_CARD opens it once the saved user's card status is USERED.
 */
package com.renveno.game.view.activity.platform;

import com.renveno.game.view.activity.BlankActivity;

public class SavingMoneyCardBuyActivity extends BlankActivity {
}
