/*
 * Robolectric tests that drive the app's screens through ActivityController, point ApiClient at a
 * GameServer via the game.host property, and record bus events and dialog callbacks in posted.
 * Each screen is started through start, which keeps its controller so stopAll can destroy those
 * still alive, drop this test's subscriptions and stop the server. Network replies are handed to
 * the main looper from a background thread, so tests poll with waitFor, which idles the looper
 * until a condition holds or five seconds pass. Started screens are read back as short names
 * through nextScreen.
 */
package com.renveno.game;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.comm.lib.app.BaseApplication;
import com.comm.lib.bean.SDKDataBean;
import com.comm.lib.comm.KRxBus;
import com.dorteza.game.wxapi.*;
import com.renveno.game.app.SApplication;
import com.renveno.game.bean.emums.GameAdInfoType;
import com.renveno.game.bean.response.*;
import com.renveno.game.bean.rxbus.*;
import com.renveno.game.comm.UserManager;
import com.renveno.game.utils.ApkUtils;
import com.renveno.game.view.activity.user.*;
import com.renveno.game.view.widget.dialog.PermissionsDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.jzvd.*;
import gameserver.GameServer;

import java.io.File;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The jobs, each started as the app starts it, against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class AppTest implements PermissionsDialog.PermissionsDialogListener {
  /**
   * Seeded in the constructor; tests change its data to steer later replies.
   */
  private final GameServer server = new GameServer();
  /**
   * Controllers of every screen a test started, in order, so started.get(0) is the first.
   */
  private final List<ActivityController<?>> started = new ArrayList<>();
  /**
   * Events of the subscribed types plus agree or disagree from the permission dialog, in arrival
   * order.
   */
  private final List<Object> posted = new ArrayList<>();
  /**
   * Content URI whose provider holds the channel name that the channel test reads and writes.
   */
  private static final Uri CHANNEL = Uri.parse("content://com.renveno.game.sdkdeviceid/user");

  /**
   * Seeds user t1 with 120 points and 3 unclaimed gifts, a single turn play, and the rule tip the
   * rules screen later shows.
   */
  public AppTest() throws Exception {
    server.users.put("t1", new JSONObject(Map.of("token", "t1", "totalIntegral", 120, "unclaimedGifts", 3)));
    server.turnPlays.put(new JSONObject(Map.of("name", "转盘")));
    server.ruleTip = "每日可领";
  }

  @Before
  public void pointAtServer() {
    // Set before any screen starts; ApiClient reads the property on every request, so tests may
    // change it mid-way.
    System.setProperty("game.host", server.url());
    // Only these four types are recorded, so tests can post MobileLoginEvent and the refresh
    // events without filling posted.
    for (Class<?> type : new Class<?>[]{CategoryFragmentEvent.class, CategoryFragmentKaiFUEvent.class,
        WeChatLoginEvent.class, PaySuccessEvent.class}) {
      KRxBus.subscribe(this, type, posted::add);
    }
  }

  /**
   * PermissionsDialog listener callbacks, recorded as markers in posted.
   */
  @Override
  public void success() {
    posted.add("agree");
  }

  @Override
  public void close() {
    posted.add("disagree");
  }

  @After
  public void stopAll() throws Exception {
    // Skips screens a test already destroyed; destroying the rest runs their onDestroy and ends
    // their bus subscriptions.
    started.stream().filter(c -> !c.get().isDestroyed()).forEach(ActivityController::destroy);
    // KRxBus is static, so this drops what pointAtServer subscribed before the next test's
    // instance subscribes again.
    KRxBus.unsubscribe(this);
    server.stop();
  }

  private <T extends Activity> T start(Class<T> cls, Intent intent) {
    // setup runs create through resume and makes the screen visible; the intent is retargeted to
    // cls, so callers may pass an empty one.
    started.add(Robolectric.buildActivity(cls, intent.setClass(getApplication(), cls)).setup());
    // Unchecked cast back to the type just built.
    return (T) started.get(started.size() - 1).get();
  }

  private MainActivity main(String token, String type) {
    Intent intent = new Intent();
    // A null type starts MainActivity with no SDK data; otherwise the bean uses game id g, title T
    // and type id 9.
    return start(MainActivity.class, type == null ? intent : intent.putExtra(SDKDataBean.KEY, new SDKDataBean(token, "g", type, "T", "9")));
  }

  private static void idle() {
    // Runs queued main-looper tasks, including ApiClient callbacks already posted.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static Intent nextStarted() {
    idle();
    // Takes and removes the oldest recorded start, so successive calls walk through starts in
    // order.
    return shadowOf(getApplication()).getNextStartedActivity();
  }

  private static String nextScreen() {
    Intent intent = nextStarted();
    // Drops the package, any outer class and the Activity suffix, e.g.
    // .comm.ViewUiManager$XiaoHaoLayActivity gives XiaoHaoLay; no start gives -.
    return intent == null ? "-" : intent.getComponent().getShortClassName().replaceAll(".*[.$]|Activity$", "");
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Polls every 20 ms for at most 5 seconds, idling the main looper each round so posted
    // callbacks can run.
    for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      idle();
    }
  }

  private static void assertTab(MainActivity main, int tab) {
    idle();
    // Checks the selected tab and that the fragment at the same index is shown, which needs
    // fragments added in tab order.
    assertEquals(tab, main.mTabLayout_2.getCurrentTab());
    assertFalse(main.getSupportFragmentManager().getFragments().get(tab).isHidden());
  }

  /** The start: the manifest's launcher opens with four tabs, and taps switch them. */
  @Test
  public void launcherOpensFourTabs() throws Exception {
    // Resolves the launcher from the manifest; the cast then requires it to be MainActivity.
    Intent launcher = getApplication().getPackageManager().getLaunchIntentForPackage("com.renveno.game");
    MainActivity main = (MainActivity) start(Class.forName(launcher.getComponent().getClassName())
        .asSubclass(Activity.class), launcher);
    for (int i = 0; i < 4; i++) {
      // Titles are two characters each, so tab i reads characters 2i to 2i+2 of the joined string,
      // e.g. tab 1 is 分类.
      assertEquals("首页分类客服我的".substring(2 * i, 2 * i + 2), main.mTabLayout_2.getTitleView(i).getText());
    }
    assertTab(main, 0);
    View decor = main.getWindow().getDecorView();
    // Taps the third and fourth tab views inside the tab strip's first child; only tab 2 should
    // drop the full-screen layout flag.
    for (int tab = 2; tab < 4; tab++) {
      ((ViewGroup) main.mTabLayout_2.getChildAt(0)).getChildAt(tab).performClick();
      assertTab(main, tab);
      assertEquals(tab == 2, (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0);
    }
    // After the last tap the window is expected to resize for the soft keyboard.
    assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, main.getWindow().getAttributes().softInputMode);
  }

  @Test
  public void secondBackExitsEveryScreen() {
    MainActivity main = main(null, null);
    Activity login = start(LoginActivity.class, new Intent());
    main.onBackPressed();
    assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    assertFalse(main.isFinishing());
    main.onBackPressed();
    assertTrue(main.isFinishing() && login.isFinishing());
  }

  @Test
  public void busEventsSelectTabsAndPassOn() throws Exception {
    MainActivity main = main(null, null);
    // Leaves tab 0 first so the refresh event's switch back can be seen.
    main.mTabLayout_2.setCurrentTab(3);
    KRxBus.post(new MainTabRefreshEvent());
    assertTab(main, 0);
    ListTabRefreshEvent theme = new ListTabRefreshEvent();
    theme.themeId = "t7";
    KRxBus.post(theme);
    ListTabKaiFuRefreshEvent kaiFu = new ListTabKaiFuRefreshEvent();
    kaiFu.index = 2;
    KRxBus.post(kaiFu);
    assertTab(main, 1);
    waitFor(() -> posted.size() == 2);
    assertEquals(2, ((CategoryFragmentKaiFUEvent) posted.get(0)).index);
    assertEquals("t7", ((CategoryFragmentEvent) posted.get(1)).themeId);
  }

  @Test
  public void pausePausesTheVideo() {
    JzvdStd video = new JzvdStd(main(null, null));
    JZMediaSystem media = new JZMediaSystem(video);
    media.mMediaHandler = new Handler(Looper.getMainLooper());
    media.mediaPlayer = new MediaPlayer();
    video.mediaInterface = media;
    video.state = Jzvd.STATE_PLAYING;
    Jzvd.setCurrentJzvd(video);
    started.get(0).pause();
    assertEquals(Jzvd.STATE_PAUSE, video.state);
  }

  @Test
  public void sdkTokenLogsInAndRoutesOnceOrRoutesAnyway() throws Exception {
    main("t1", "COUPON_CENTER");
    // Awaited because the login reply comes back through the main looper after a background
    // request.
    waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("CouponRedemption", nextScreen());
    KRxBus.post(new MobileLoginEvent());
    assertEquals("-", nextScreen());
    main("bad", "COUPON_CENTER");
    // Waits for the start itself, since a failed login shows no success toast to wait on.
    waitFor(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
    assertEquals("CouponRedemption", nextScreen());
  }

  @Test
  public void sdkDataWithoutTokenOpensLogin() {
    main("", "COUPON_CENTER");
    assertEquals("Login", nextScreen());
  }

  @Test
  public void typesRouteToTheirScreens() throws Exception {
    MainActivity main = main(null, null);
    String screens = "";
    for (String type : ("MEMBER_CARD COUPON_CENTER RANKING_LIST GAME_ACCOUNT_RECOVERY MOVE_GAME_WELFARE THEME_GIFT_PACK "
        + "BUY_COUPON_PACK POINT_MENU GAME_CATEGORY login MEMBER_CARD GAME_ACCOUNT_RECOVERY BUY_COUPON_PACK").split(" ")) {
      if (type.equals("login")) {
        // Marks a user as logged in mid-loop; the saved JSON has no token field.
        UserManager.getInstance().saveUser(new JSONObject(Map.of("memberCardStatus", "USERED")));
      } else {
        main.goTypeInfo2(new SDKDataBean(null, "g", type, "T", "9"));
        screens += nextScreen() + " ";
      }
    }
    // POINT_MENU and GAME_CATEGORY open nothing; GAME_CATEGORY selects tab 1, checked next.
    assertEquals("SavingMoneyCard CouponRedemption V1RankingControllerList Login ZhuanYouCenter Home648Activitys Login "
        + "- - SavingMoneyCardBuy XiaoHaoLay BuyVoucher ", screens);
    assertTab(main, 1);
    // Each entry is a type and its expected title plus id: NAV_THEME gives title T and themeId 9,
    // read as T9, and GAME has no title extra, so concatenation yields null9.
    for (String type : new String[]{"NAV_THEME T9", "POINT_THEME 9", "GAME null9"}) {
      main.goTypeInfo2(new SDKDataBean(null, "g", type.split(" ")[0], "T", "9"));
      Bundle extras = nextStarted().getExtras();
      assertEquals(type.split(" ")[1], extras.getString("title") + extras.getString(type.contains("THEME") ? "themeId" : "game_id"));
    }
    // Waits until one recorded bus event has come from these routes.
    waitFor(() -> posted.size() == 1);
  }

  @Test
  public void launchAdOpensTwoSecondsAfterStart() throws Exception {
    // A two-character target is sent as a GAME id and the longer one as a LINK; MainActivity must
    // not open the ad at once, but later clears AdResponse and opens it.
    for (String target : new String[]{"42", "http://127.0.0.1/ad"}) {
      SApplication.getInstance().AdResponse = new GameAdInfoResponse(target.length() == 2 ? GameAdInfoType.GAME : GameAdInfoType.LINK, target);
      main(null, null);
      assertEquals("-", nextScreen());
      waitFor(() -> SApplication.getInstance().AdResponse == null);
      // The game id is expected under game_id, the link under url.
      assertEquals(target, nextStarted().getStringExtra(target.length() == 2 ? "game_id" : "url"));
    }
  }

  private static String channel() {
    // try-with-resources closes the cursor; a cursor with no row means no name is stored.
    try (Cursor cursor = getApplication().getContentResolver().query(CHANNEL, null, null, null, null)) {
      return cursor.moveToNext() ? cursor.getString(0) : null;
    }
  }

  @Test
  public void channelIsWrittenWhenNoNameIsThere() {
    main(null, null);
    assertEquals("official", channel());
    ContentValues values = new ContentValues();
    values.put("name", "other");
    getApplication().getContentResolver().insert(CHANNEL, values);
    main(null, null);
    assertEquals("other", channel());
  }

  @Test
  public void installReceiverAndBusLiveWithMainActivity() {
    main(null, null);
    for (boolean alive : new boolean[]{true, false}) {
      ApkUtils.installApk = true;
      // A package addition is not a removal, so a live receiver clears the flag.
      getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:x")));
      idle();
      assertEquals(alive, !ApkUtils.installApk);
      if (alive) {
        // Destroyed after the first round, so the second round runs without the screen.
        started.get(0).destroy();
      }
    }
    BaseApplication.dataSDK = new SDKDataBean("t1", "g", "COUPON_CENTER", "T", "9");
    KRxBus.post(new MobileLoginEvent());
    assertEquals("-", nextScreen());
  }

  @Test
  public void finishedDownloadStartsTheInstaller() throws Exception {
    // Three bytes to serve, so the saved file's length shows the download completed.
    server.files.put("game.apk", new byte[]{1, 2, 3});
    MainActivity main = main(null, null);
    File apk = new File(main.getFilesDir(), "game.apk");
    // Gives the files directory non-zero StatFs figures and grants network and storage permissions
    // before the download starts.
    ShadowStatFs.registerStats(main.getFilesDir(), 100, 100, 100);
    shadowOf(getApplication()).grantPermissions(Manifest.permission.INTERNET,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Aria downloads on its own threads; the test then awaits the installer intent and expects
    // installApk set.
    Aria.download(main).load(server.url() + "/files/game.apk").setFilePath(apk.getPath()).create();
    waitFor(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
    assertEquals("application/vnd.android.package-archive", nextStarted().getType());
    assertTrue(ApkUtils.installApk && apk.length() == 3);
  }

  private ZhuanYouCenterActivity loggedInCentre() throws Exception {
    // Saved before the screen starts, so its first request already carries token t1.
    UserManager.getInstance().saveUser(server.users.get("t1"));
    ZhuanYouCenterActivity centre = start(ZhuanYouCenterActivity.class, new Intent());
    waitFor(() -> centre.getHomeTurnListResponse() != null);
    return centre;
  }

  /** The page state shown in the list's place, tapped if asked, or "" while the list shows. */
  private static String state(Activity centre, boolean tap) {
    // The state text view is expected directly after the list in the same parent.
    ViewGroup parent = (ViewGroup) centre.findViewById(R.id.zhuanyouList).getParent();
    TextView state = (TextView) parent.getChildAt(parent.indexOfChild(centre.findViewById(R.id.zhuanyouList)) + 1);
    // With tap, a handled click gives an empty result; otherwise a hidden view gives an empty
    // result and a shown one its text.
    return tap && state.performClick() || state.getVisibility() == View.GONE ? "" : state.getText().toString();
  }

  @Test
  public void centreShowsPointsGiftsAndList() throws Exception {
    ZhuanYouCenterActivity centre = loggedInCentre();
    assertEquals("120", ((TextView) centre.findViewById(R.id.zhuanyoudian)).getText());
    waitFor(() -> ((TextView) centre.findViewById(R.id.libao)).getText().equals("3"));
    assertEquals(View.VISIBLE, centre.findViewById(R.id.lingqu).getVisibility());
    assertEquals(View.GONE, centre.findViewById(R.id.denglu).getVisibility());
    assertEquals(1, centre.getZhuanYouCenterActivityAdapter().getItemCount());
    assertEquals("", state(centre, false));
  }

  @Test
  public void loggedOutCentreShowsEmptyAndErrorStatesRetriesAndGatesTaps() throws Exception {
    // Empties the turn list so the first successful load returns no rows.
    server.turnPlays.remove(0);
    // Nothing answers on port 1 here, so the first load is expected to fail with the network error
    // text.
    System.setProperty("game.host", "http://127.0.0.1:1");
    ZhuanYouCenterActivity centre = start(ZhuanYouCenterActivity.class, new Intent());
    waitFor(() -> state(centre, false).startsWith("网络错误"));
    centre.findViewById(R.id.guizheshuoming).performClick();
    // Logged out and with nothing loaded, this tap opens nothing.
    assertEquals("-", nextScreen());
    centre.findViewById(R.id.denglu).performClick();
    assertEquals("Login", nextScreen());
    System.setProperty("game.host", server.url());
    // Tapping the state view retries the load, now against the server.
    state(centre, true);
    waitFor(() -> state(centre, false).startsWith("自定义的空msg"));
    waitFor(() -> centre.findViewById(R.id.denglu).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, centre.findViewById(R.id.lingqu).getVisibility());
    // Restores one row so the next retry shows the list.
    server.turnPlays.put(new JSONObject(Map.of("name", "转盘")));
    state(centre, true);
    waitFor(() -> state(centre, false).isEmpty());
    assertEquals(1, centre.getZhuanYouCenterActivityAdapter().getItemCount());
    // Logged out, the duihuandian tap is expected to open LoginActivity.
    centre.findViewById(R.id.duihuandian).performClick();
    assertEquals("Login", nextScreen());
    centre.findViewById(R.id.guizheshuoming).performClick();
    // Once data has loaded, the rules tap opens ZhuanYouRulesActivity.
    assertEquals("ZhuanYouRules", nextScreen());
  }

  @Test
  public void tapsOpenTheirScreens() throws Exception {
    ZhuanYouCenterActivity centre = loggedInCentre();
    View row = ((RecyclerView) centre.findViewById(R.id.zhuanyouList)).getChildAt(0);
    String screens = "";
    for (View view : new View[]{centre.findViewById(R.id.duihuandian), centre.findViewById(R.id.zhuanyoulibao),
        centre.findViewById(R.id.jilulingqu), centre.findViewById(R.id.chakanxiangqing), row.findViewById(R.id.jilulingqu)}) {
      view.performClick();
      screens += nextScreen() + " ";
    }
    assertEquals("ZhuanYouExchange V1ZhuanYouGifs V1ZhuanYouGifs V1ZhuanYouDetail V1ZhuanYouGifs ", screens);
    centre.findViewById(R.id.guizheshuoming).performClick();
    // The rules screen receives the server's rule tip as its data extra.
    assertEquals("每日可领", nextStarted().getStringExtra("data"));
    row.performClick();
    Bundle details = nextStarted().getExtras();
    // A row tap passes the total points as acount and the tapped TurnPlay as data, here 120 and
    // 转盘.
    assertEquals("120 转盘", details.getInt("acount") + " " + ((HomeTurnListResponse.TurnPlay) details.get("data")).name());
    centre.findViewById(R.id.back2).performClick();
    // back2 finishes the centre screen.
    assertTrue(centre.isFinishing());
  }

  @Test
  public void permissionButtonsReachTheListenerAndDismiss() {
    for (int id : new int[]{R.id.dialog_permission_agree_yes, R.id.dialog_permission_agree_no}) {
      PermissionsDialog dialog = new PermissionsDialog(start(LoginActivity.class, new Intent()), this);
      dialog.show();
      dialog.findViewById(id).performClick();
      assertFalse(dialog.dialog.isShowing());
    }
    assertEquals("[agree, disagree]", posted.toString());
  }

  /** Starts WXEntryActivity as WeChat does, with this response; tells whether it finishes. */
  private boolean wechat(BaseResp resp, int errCode) {
    // toBundle writes the response fields, errCode included, into the extras the entry screen
    // reads back.
    resp.errCode = errCode;
    Bundle extras = new Bundle();
    resp.toBundle(extras);
    return start(WXEntryActivity.class, new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, "com.tencent.mm"))).isFinishing();
  }

  @Test
  public void wechatResponsesPostToastAndFinish() {
    SendAuth.Resp auth = new SendAuth.Resp();
    auth.code = "c1";
    assertTrue(wechat(auth, BaseResp.ErrCode.ERR_OK));
    assertEquals("c1", ((WeChatLoginEvent) posted.get(0)).code);
    assertTrue(wechat(auth, BaseResp.ErrCode.ERR_AUTH_DENIED));
    assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    assertFalse(wechat(auth, BaseResp.ErrCode.ERR_SENT_FAILED));
    assertTrue(wechat(new WXLaunchMiniProgram.Resp(), BaseResp.ErrCode.ERR_OK));
    assertTrue(posted.get(1) instanceof PaySuccessEvent);
  }

  @Test
  public void payResultPostsOnSuccessAndFinishes() {
    assertTrue(start(PluginPayEntryActivity.class, new Intent().putExtra("pay_result", 1)).isFinishing());
    assertEquals(0, posted.size());
    PluginPayEntryActivity pay = start(PluginPayEntryActivity.class, new Intent().putExtra("pay_result", 0));
    assertTrue(pay.isFinishing());
    pay.onNewIntent(new Intent().putExtra("pay_result", 0));
    assertEquals(2, posted.size());
  }
}
