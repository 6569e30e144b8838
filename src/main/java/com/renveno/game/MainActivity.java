package com.renveno.game;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.comm.lib.app.AppManager;
import com.comm.lib.app.BaseApplication;
import com.comm.lib.app.BaseProvider;
import com.comm.lib.bean.SDKDataBean;
import com.comm.lib.comm.KRxBus;
import com.comm.lib.utils.QMUIStatusBarHelper;
import com.comm.lib.utils.ThreadUtil;
import com.comm.lib.view.base.BaseActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.renveno.game.app.SApplication;
import com.renveno.game.bean.TabEntity;
import com.renveno.game.bean.emums.GameAdInfoType;
import com.renveno.game.bean.emums.GameCardStatusType;
import com.renveno.game.bean.rxbus.CategoryFragmentEvent;
import com.renveno.game.bean.rxbus.CategoryFragmentKaiFUEvent;
import com.renveno.game.bean.rxbus.ListTabKaiFuRefreshEvent;
import com.renveno.game.bean.rxbus.ListTabRefreshEvent;
import com.renveno.game.bean.rxbus.MainTabRefreshEvent;
import com.renveno.game.bean.rxbus.MobileLoginEvent;
import com.renveno.game.comm.ChannelHelper;
import com.renveno.game.comm.OthersModelImpl;
import com.renveno.game.comm.UserManager;
import com.renveno.game.comm.ViewUiManager;
import com.renveno.game.event.IConfigListener;
import com.renveno.game.receiver.InstallAppBroadcastReceiver;
import com.renveno.game.utils.ApkUtils;
import com.renveno.game.utils.StatusBarUtil;
import com.renveno.game.view.activity.game.BuyVoucherActivity;
import com.renveno.game.view.activity.game.Home648ActivitysActivity;
import com.renveno.game.view.activity.platform.SavingMoneyCardActivity;
import com.renveno.game.view.activity.platform.SavingMoneyCardBuyActivity;
import com.renveno.game.view.activity.user.CouponRedemptionActivity;
import com.renveno.game.view.activity.user.LoginActivity;
import com.renveno.game.view.fragment.CustomerFragment;
import com.renveno.game.view.hybrid.JumpUtils;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity {


    @BindView(R.id.mTabLayout_2)
    public CommonTabLayout mTabLayout_2;


    @BindView(R.id.fl_change)
    public FrameLayout fl_change;


    /**
     * Titles, unselected icons and selected icons line up by index. initBottomBar reads element i
     * of each list, so all three must keep the same order, and the icon lists need at least as
     * many entries as mTitles.
     */
    private String[] mTitles = {"首页", "分类", "客服", "我的"};
    public List<Integer> mIconUnselectIds =
            Arrays.asList(R.drawable.home_default,
                    R.drawable.category_default,
                    R.drawable.customer_default,
                    R.drawable.me_default);
    public List<Integer> mIconSelectIds =
            Arrays.asList(R.drawable.home_selected,
                    R.drawable.category_selected,
                    R.drawable.customer_selected,
                    R.drawable.me_selected);
    /**
     * Appended to in initBottomBar without clearing, so a second call would duplicate the tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    public InstallAppBroadcastReceiver mInstallAppBroadcastReceiver;

    /**
     * Covers packages that are added, replaced or removed. The "package" data scheme is needed
     * because these broadcasts carry a package: URI, and a filter without that scheme would not
     * match them.
     */
    private void registerInstallAppBroadcastReceiver() {
        IntentFilter intent_filter = new IntentFilter();
        intent_filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intent_filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intent_filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intent_filter.addDataScheme("package");
        registerReceiver(mInstallAppBroadcastReceiver, intent_filter);
    }


    /**
     * Always lays content out under the status bar. From API 23 it picks dark icons through
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, clears the translucent flag and sets a transparent bar
     * colour, which needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect. Below API 23 only the
     * layout flag is set.
     */
    public static void setStatusTransparentStyle(Window window, boolean isDarkIcon) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDarkIcon) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置状态栏
     * <p>
     * true 时全屏并透明，false 时白色背景、深色字体
     *
     * @param isDarkWord
     */
    public static void statusBarColor(boolean isDarkWord, Activity context) {
        // Below API 21 nothing changes, since setStatusBarColor needs API 21. Each branch replaces
        // the whole visibility value, so the false branch also drops the fullscreen layout flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = context.getWindow().getDecorView();
            if (isDarkWord) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                context.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                context.getWindow().setStatusBarColor(Color.WHITE);
            }
        }
    }

    @Override
    public void SwitchAccount(SDKDataBean dataBean) {
        super.SwitchAccount(dataBean);
        //判断是否登录
        UserManager.getInstance().isUserLogined();
        // Tries a token login with the bean's token and game id. On failure it falls back to
        // routing the same bean through goTypeInfo2. On success it only shows a toast.
        OthersModelImpl.getInstance().getTokenSDKLogin(getActivity(), new IConfigListener() {
            @Override
            public void Error() {
                goTypeInfo2(dataBean);
            }

            @Override
            public void Success() {
                BaseProvider.provideToast().show(getActivity(), "登录成功");
            }
        }, dataBean.getToken(), dataBean.getGameId());
    }

    //登录sdk
    @Override
    public void SwitchNoAccount(SDKDataBean bean) {
        super.SwitchNoAccount(bean);
        // With no account data the user is sent straight to the login screen.
        LoginActivity.enter(getActivity(), true);
    }

    @Override
    public void TODO(Bundle savedInstanceState) {
        initBottomBar();
        //安装广播
        mInstallAppBroadcastReceiver = new InstallAppBroadcastReceiver();
        registerInstallAppBroadcastReceiver();
        // Registers this activity with Aria so that taskComplete, marked @Download.onTaskComplete,
        // receives finished downloads. onDestroy unregisters it.
        Aria.download(this).register();


        //初始话弹窗信息
        if (SApplication.getInstance().AdResponse != null) {
            // A pending ad is opened after a 2000 ms wait on a background thread, and the
            // navigation itself runs on the UI thread. A GAME type opens game detail with the
            // target as game_id. Any other type opens the target in the in-app browser. Setting
            // AdResponse to null afterwards means the ad opens only once.
            new Thread(() -> {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                }
                runOnUiThread(() -> {
                    if (SApplication.getInstance().AdResponse.getType() == GameAdInfoType.GAME) {
                        Bundle bundle = new Bundle();
                        bundle.putString("game_id", SApplication.getInstance().AdResponse.getTargetInfo());
                        ViewUiManager.getInstance().goGameDetailInfoActivity(getActivity(), bundle);
                    } else {
                        JumpUtils.jump2CommBrowserActivity(getActivity(), "", SApplication.getInstance().AdResponse.getTargetInfo(), true);
                    }
                    SApplication.getInstance().AdResponse = null;
                });
            }).start();
        }


        initFloatView();

        try {
            ContentValues values = new ContentValues();
            values.put("name", ChannelHelper.getChannel(this));
            //1.将头部id 为uri
            Uri uri = Uri.parse("content://" + "com.renveno.game.sdkdeviceid" + "/" + "user");
            Cursor cursor = getContentResolver().query(uri, null, null, null, null, null);
            //2.判断是否有数据
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    if (TextUtils.isEmpty(name)) {
                        getContentResolver().insert(uri, values);
                    }
                } else {
                    getContentResolver().insert(uri, values);
                }
                cursor.close();
            } else {
                getContentResolver().insert(uri, values);
            }
        } catch (Exception e) {
            Log.e("zq_sdk", "渠道写入失败");
        }
    }

    @Override
    public void goTypeInfo2(SDKDataBean dataBean) {
        super.goTypeInfo2(dataBean);
        // A null bean does nothing. getType() must be non-null because it is compared with equals.
        // Unknown types and POINT_MENU lead nowhere.
        if (dataBean != null) {
            Class<?> cls = null;
            Bundle bundle = null;
            if (dataBean.getType().equals("MEMBER_CARD")) {//省钱卡
                // Card status USERED opens SavingMoneyCardBuyActivity, and any other status opens
                // SavingMoneyCardActivity.
                if (UserManager.getInstance().getUserInfo().getMemberCardStatus() == GameCardStatusType.USERED) {//是省钱卡
                    cls = SavingMoneyCardBuyActivity.class;
                } else {
                    cls = SavingMoneyCardActivity.class;
                }
            } else if (dataBean.getType().equals("COUPON_CENTER")) {//兑换中心
                cls = CouponRedemptionActivity.class;
            } else if (dataBean.getType().equals("RANKING_LIST")) {//排行榜
                ViewUiManager.getInstance().goV1RankingControllerListActivity(getActivity());
            } else if (dataBean.getType().equals("NAV_THEME")) {//主题列表
                bundle = new Bundle();
                bundle.putString("title", dataBean.getTitle());
                bundle.putString("themeId", dataBean.getTypeId());
                ViewUiManager.getInstance().goGameListMultiDataActivity(getActivity(), bundle);
            } else if (dataBean.getType().equals("GAME_CATEGORY")) {//分类列表
                // Category requests go through the bus. The ListTabRefreshEvent handler in
                // setUpRxBus switches to tab 1 and then forwards a CategoryFragmentEvent.
                KRxBus.post(new ListTabRefreshEvent());
            } else if (dataBean.getType().equals("GAME_ACCOUNT_RECOVERY")) {//小号回收
                // Account recovery and, below, coupon purchase require a logged-in user. Otherwise
                // the login screen opens instead.
                if (UserManager.getInstance().isUserLogined()) {
                    ViewUiManager.getInstance().goXiaoHaoLayActivity(getActivity());
                } else {
                    LoginActivity.enter(getActivity(), true);
                }
            } else if (dataBean.getType().equals("MOVE_GAME_WELFARE")) {//游戏福利
                ViewUiManager.getInstance().goZhuanYouCenterActivity(getActivity());
            } else if (dataBean.getType().equals("POINT_GAMES") || dataBean.getType().equals("GAME")) {//游戏详情
                bundle = new Bundle();
                bundle.putString("game_id", dataBean.getTypeId());
                ViewUiManager.getInstance().goGameDetailInfoActivity(getActivity(), bundle);
            } else if (dataBean.getType().equals("POINT_THEME")) {//专题详情
                bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("themeId", dataBean.getTypeId());
                ViewUiManager.getInstance().goGameListMultiDataActivity(getActivity(), bundle);
            } else if (dataBean.getType().equals("POINT_MENU")) {

            } else if (dataBean.getType().equals("THEME_GIFT_PACK")) {//礼包
                startActivity(new Intent(this, Home648ActivitysActivity.class));
            } else if (dataBean.getType().equals("BUY_COUPON_PACK")) {//兑换券
                if (!UserManager.getInstance().isUserLogined()) {
                    LoginActivity.enter(MainActivity.this, true);
                    return;
                }
                startActivity(new Intent(this, BuyVoucherActivity.class));
            }

            // Only the card and coupon-center branches set cls. Every other branch navigates
            // directly and leaves it null.
            if (cls != null) {
                baseStartActivity(cls);
            }
        }
    }

    public void initBottomBar() {
        // Applies the same status bar style that onTabSelect uses for every tab except index 2.
        StatusBarUtil.barActivityWithKeyboard(this, R.color.white, false);
        QMUIStatusBarHelper.translucent(this);
        mFragments.add(ViewUiManager.getInstance().goHomeFragment());
        mFragments.add(ViewUiManager.getInstance().getCategoryFragment());
        mFragments.add(new CustomerFragment());
        mFragments.add(ViewUiManager.getInstance().getMeFragment());

        // One TabEntity is made per title. The loop runs to mTitles.length, so a shorter icon list
        // would throw IndexOutOfBoundsException.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds.get(i),
                    mIconUnselectIds.get(i)));
        }

        // The container id and fragment list are passed along, so selecting a tab also swaps the
        // fragment shown in fl_change. mFragments holds home, category, CustomerFragment and me,
        // in that order, matching the titles.
        mTabLayout_2.setTabData(mTabEntities, this, R.id.fl_change, mFragments);

        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Index 2 is the third title and skips the translucent call. Every tab then gets
                // light status bar mode.
                if (position == 2) {
                    StatusBarUtil.barActivityWithKeyboard(MainActivity.this, R.color.white, true);
                } else {
                    StatusBarUtil.barActivityWithKeyboard(MainActivity.this, R.color.white, false);
                    QMUIStatusBarHelper.translucent(MainActivity.this);
                }
                QMUIStatusBarHelper.setStatusBarLightMode(MainActivity.this);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows it.
     */
    private long mExitTime = 0;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public void onBackPressedSupport() {
        // For example, a press at 10000 ms shows the toast and stores 10000. A second press at
        // 11500 is 1500 ms later, not over 2000, so the app exits. A press at 12500 instead would
        // show the toast again and restart the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            BaseProvider.provideToast().show(this, "再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
            super.onBackPressedSupport();
        }
    }

    @Download.onTaskComplete
    public void taskComplete(final DownloadTask task) {
        // Aria's completion callback is moved to the main thread. The static installApk flag is
        // set before the downloaded file at task.getFilePath() is handed to ApkUtils.installApk.
        ThreadUtil.getMainThreadHandler().post(() -> {
            ApkUtils.installApk = true;
            ApkUtils.installApk(new File(task.getFilePath()));
        });

    }

    @Override
    public int returnLayoutID() {
        // Each call also styles the window as a side effect: a transparent status bar with
        // fullscreen layout, plus FLAG_LAYOUT_IN_SCREEN.
        statusBarColor(true, MainActivity.this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        return R.layout.activity_main;
    }

    @Override
    public void onDestroy() {
        if (mInstallAppBroadcastReceiver != null) {
            unregisterReceiver(mInstallAppBroadcastReceiver);
        }
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Set by the first MobileLoginEvent and never reset in this class, so only that first event
     * routes BaseApplication.dataSDK through goTypeInfo2.
     */
    private boolean isLogin = false;

    @Override
    public void setUpRxBus() {
        // Each handler posts its work to the main-thread handler before touching the tab layout,
        // since views must be changed on the UI thread.
        KRxBus.subscribe(this, MainTabRefreshEvent.class, event -> {
            ThreadUtil.getMainThreadHandler().post(() -> {
                mTabLayout_2.setCurrentTab(0);
            });
        });

        // Switches to tab 1 at once. A background thread then waits 1000 ms and posts a
        // CategoryFragmentEvent carrying the incoming themeId from the UI thread, so the event
        // follows the tab switch by about a second.
        KRxBus.subscribe(this, ListTabRefreshEvent.class, event -> {
            ThreadUtil.getMainThreadHandler().post(() -> {
                mTabLayout_2.setCurrentTab(1);
                new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {

                    }
                    runOnUiThread(() -> {
                        CategoryFragmentEvent event2 = new CategoryFragmentEvent();
                        event2.themeId = event.themeId;
                        KRxBus.post(event2);
                    });
                }).start();
            });
        });

        // Same pattern with a 500 ms wait, forwarding event.index in a CategoryFragmentKaiFUEvent.
        KRxBus.subscribe(this, ListTabKaiFuRefreshEvent.class, event -> {
            ThreadUtil.getMainThreadHandler().post(() -> {
                mTabLayout_2.setCurrentTab(1);
                new Thread(() -> {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {

                    }
                    runOnUiThread(() -> {
                        KRxBus.post(new CategoryFragmentKaiFUEvent(event.index));
                    });
                }).start();
            });
        });

        KRxBus.subscribe(this, MobileLoginEvent.class, event -> {
            ThreadUtil.getMainThreadHandler().post(() -> {
                if (!isLogin) {
                    isLogin = true;
                    // dataSDK is read when the event arrives. If it is null nothing is routed, and
                    // because isLogin is already true, a later event will not try again.
                    SDKDataBean dataBean = BaseApplication.dataSDK;
                    if (dataBean != null) {
                        goTypeInfo2(dataBean);
                    }
                }
            });
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any Jzvd video player whenever the activity goes to the background.
        Jzvd.goOnPlayOnPause();
    }


}
