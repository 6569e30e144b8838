/*
 * One shared instance that builds intents for the app's screens and starts them from a caller
 * activity; the nested classes are empty BlankActivity subclasses used as intent targets. Openers
 * taking a Bundle copy its entries into the intent as extras, while the rest pass Bundle.EMPTY,
 * which adds none. The fragment getters return a fresh plain Fragment on every call.
 */
package com.renveno.game.comm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renveno.game.view.activity.BlankActivity;
import com.renveno.game.view.activity.user.ZhuanYouCenterActivity;

/** Opens the app's screens; those that no file describes are nested here. */
public class ViewUiManager {
  /**
   * Each nested class only names a target screen and inherits BlankActivity's empty behaviour.
   */
  public static class GameDetailInfoActivity extends BlankActivity {
  }

  public static class GameListMultiDataActivity extends BlankActivity {
  }

  public static class V1RankingControllerListActivity extends BlankActivity {
  }

  public static class XiaoHaoLayActivity extends BlankActivity {
  }

  public static class ZhuanYouLingQuDetailsActivity extends BlankActivity {
  }

  public static class V1ZhuanYouGifsActivity extends BlankActivity {
  }

  public static class ZhuanYouExchangeActivity extends BlankActivity {
  }

  public static class V1ZhuanYouDetailActivity extends BlankActivity {
  }

  private static final ViewUiManager instance = new ViewUiManager();

  public static ViewUiManager getInstance() {
    return instance;
  }

  /**
   * A new instance per call, so a caller keeping one fragment per tab has to hold on to it.
   */
  public Fragment goHomeFragment() {
    return new Fragment();
  }

  public Fragment getCategoryFragment() {
    return new Fragment();
  }

  public Fragment getMeFragment() {
    return new Fragment();
  }

  /**
   * putExtras copies the bundle's entries, so later changes to the bundle do not reach the started
   * screen.
   */
  private void start(Activity activity, Class<?> cls, Bundle bundle) {
    activity.startActivity(new Intent(activity, cls).putExtras(bundle));
  }

  public void goGameDetailInfoActivity(Activity activity, Bundle bundle) {
    start(activity, GameDetailInfoActivity.class, bundle);
  }

  public void goGameListMultiDataActivity(Activity activity, Bundle bundle) {
    start(activity, GameListMultiDataActivity.class, bundle);
  }

  public void goZhuanYouLingQuDetailsActivity(Activity activity, Bundle bundle) {
    start(activity, ZhuanYouLingQuDetailsActivity.class, bundle);
  }

  public void goV1RankingControllerListActivity(Activity activity) {
    start(activity, V1RankingControllerListActivity.class, Bundle.EMPTY);
  }

  public void goXiaoHaoLayActivity(Activity activity) {
    start(activity, XiaoHaoLayActivity.class, Bundle.EMPTY);
  }

  /**
   * The one opener here whose target lives outside this class.
   */
  public void goZhuanYouCenterActivity(Activity activity) {
    start(activity, ZhuanYouCenterActivity.class, Bundle.EMPTY);
  }

  public void goV1ZhuanYouGifsActivity(Activity activity) {
    start(activity, V1ZhuanYouGifsActivity.class, Bundle.EMPTY);
  }

  public void goZhuanYouExchangeActivity(Activity activity) {
    start(activity, ZhuanYouExchangeActivity.class, Bundle.EMPTY);
  }

  public void goV1ZhuanYouDetailActivity(Activity activity) {
    start(activity, V1ZhuanYouDetailActivity.class, Bundle.EMPTY);
  }
}
