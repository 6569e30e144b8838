/*
 * Empty screen; the routing test expects MEMBER_CARD to open it before any user is saved.
 */
package com.renveno.game.view.activity.platform;

import com.renveno.game.view.activity.BlankActivity;

public class SavingMoneyCardActivity extends BlankActivity {
}
