package com.renveno.game.view.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.comm.lib.view.base.BaseMVPActivity;
import com.dorteza.game.R;
import com.renveno.game.bean.aop.LoginVerify;
import com.renveno.game.bean.response.HomeTurnListResponse;
import com.renveno.game.comm.UserManager;
import com.renveno.game.comm.ViewUiManager;
import com.renveno.game.contract.ZhuanYouCenterContract;
import com.renveno.game.presenter.ZhuanYouCenterPresenter;
import com.renveno.game.view.adapter.ZhuanYouCenterActivityAdapter;

public class ZhuanYouCenterActivity extends BaseMVPActivity<ZhuanYouCenterPresenter> implements ZhuanYouCenterContract.View {


    @Override
    public void TODO_MVP(Bundle savedInstanceState) {
        hideActionBar();
        setStatusBarTransparent();
        // The list uses a vertical linear layout; the adapter is kept in a field because the
        // success callback later swaps its data with replaceData.
        RecyclerView refreshRecyclerView = findViewById(R.id.zhuanyouList);
        assert refreshRecyclerView != null;
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        zhuanYouCenterActivityAdapter = new ZhuanYouCenterActivityAdapter(R.layout.item_activity_zhaunyoucenter);
        refreshRecyclerView.setAdapter(zhuanYouCenterActivityAdapter);
        // Logged-in users open the detail screen with the last loaded total under "acount" and the
        // tapped entry under "data"; position indexes getData(), the same list replaceData filled.
        // Other users go to LoginActivity instead.
        zhuanYouCenterActivityAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (UserManager.getInstance().isUserLogined()) {
                Bundle bundle = new Bundle();
                assert homeTurnListResponse != null;
                bundle.putInt("acount", homeTurnListResponse.getTotalIntegral());
                assert zhuanYouCenterActivityAdapter != null;
                bundle.putSerializable("data", zhuanYouCenterActivityAdapter.getData().get(position));
                ViewUiManager.getInstance().goZhuanYouLingQuDetailsActivity(this, bundle);
            } else {
                LoginActivity.enter(getActivity(), true);
            }
        });
        // The jilulingqu child view inside an item opens the gifts screen directly, without going
        // through onClicked.
        zhuanYouCenterActivityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.jilulingqu:
                    ViewUiManager.getInstance().goV1ZhuanYouGifsActivity(getActivity());
                    break;
            }
        });
        // The wrapper covers the list view; onRetry repeats the same request as onResume.
        // isFirstStateLoading returns false, so loading is shown by the explicit showLoading call
        // below instead.
        pageStateManager = f.q.a.PageStateManager.init(findViewById(R.id.zhuanyouList), new f.q.a.PageListener() {
            @Override
            public String emptyMsg() {
                return "自定义的空msg\n你可以点击重试一下";
            }

            @Override
            public void onRetry(@NonNull View retryView) {
                presenter.homeTurnList();
            }

            @Override
            public void onEmtptyViewClicked(@NonNull View emptyView) {
                super.onEmtptyViewClicked(emptyView);
            }

            @Override
            public boolean isFirstStateLoading() {
                return false;
            }

        });

        pageStateManager.showLoading();
        // Each listener passes its own view to onClicked, whose switch on the view id picks the
        // action.
        findViewById(R.id.chakanxiangqing).setOnClickListener(v -> onClicked(findViewById(R.id.chakanxiangqing)));
        findViewById(R.id.duihuandian).setOnClickListener(v -> onClicked(findViewById(R.id.duihuandian)));
        findViewById(R.id.zhuanyoulibao).setOnClickListener(v -> onClicked(findViewById(R.id.zhuanyoulibao)));
        findViewById(R.id.denglu).setOnClickListener(v -> onClicked(findViewById(R.id.denglu)));
        findViewById(R.id.back2).setOnClickListener(v -> onClicked(findViewById(R.id.back2)));
        findViewById(R.id.guizheshuoming).setOnClickListener(v -> onClicked(findViewById(R.id.guizheshuoming)));
        findViewById(R.id.zhuanyoulibao).setOnClickListener(v -> onClicked(findViewById(R.id.zhuanyoulibao)));
        findViewById(R.id.jilulingqu).setOnClickListener(v -> onClicked(findViewById(R.id.jilulingqu)));
        // Sets the first visibility of the login button; getHomeTurnListSuccess sets it again
        // after each load.
        if (UserManager.getInstance().isUserLogined()) {
            findViewById(R.id.denglu).setVisibility(View.GONE);
        } else {
            findViewById(R.id.denglu).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after login or after claiming a gift, so
        // the total and the list refresh.
        presenter.homeTurnList();
    }

    @Override
    public int returnLayoutID() {
        return R.layout.activity_zhaunyoucenter;
    }

    private boolean isNO1 = true;

    /**
     * back2, denglu and guizheshuoming are the handled ids left out of this LoginVerify list.
     */
    @LoginVerify({R.id.duihuandian, R.id.zhuanyoulibao, R.id.jilulingqu, R.id.chakanxiangqing})
    public final void onClicked(@NonNull View v) {
        // zhuanyoulibao and jilulingqu fall through to the same gifts screen.
        switch (v.getId()) {
            case R.id.duihuandian:
                ViewUiManager.getInstance().goZhuanYouExchangeActivity(getActivity());
                break;
            case R.id.zhuanyoulibao://我的礼物
            case R.id.jilulingqu:
                ViewUiManager.getInstance().goV1ZhuanYouGifsActivity(getActivity());
                break;
            case R.id.back2:
                finish();
                break;
            case R.id.denglu:
                LoginActivity.enter(getActivity(), true);
                break;
            case R.id.chakanxiangqing:
                ViewUiManager.getInstance().goV1ZhuanYouDetailActivity(getActivity());
                break;
            case R.id.guizheshuoming:
                // The rules text comes from the loaded response, so a tap before the first
                // successful load does nothing.
                if (homeTurnListResponse == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("data", homeTurnListResponse.getRuleTip());
                baseStartActivity(ZhuanYouRulesActivity.class, bundle);
                break;
        }
    }


    //创建presenter
    @Override
    public ZhuanYouCenterPresenter createPresenter() {
        return new ZhuanYouCenterPresenter();
    }

    @Override
    public void homeTurnListStart() {
    }

    /**
     * Set only by getHomeTurnListSuccess with a non-null response, and read by the item click and
     * the rules button.
     */
    private HomeTurnListResponse homeTurnListResponse;

    public final HomeTurnListResponse getHomeTurnListResponse() {
        return homeTurnListResponse;
    }

    public final void setHomeTurnListResponse(HomeTurnListResponse homeTurnListResponse) {
        this.homeTurnListResponse = homeTurnListResponse;
    }

    @Override
    public void getHomeTurnListSuccess(HomeTurnListResponse response) {
        // Every view update runs on the UI thread. A null response is ignored, so the page stays
        // in whatever state it was in, such as loading.
        runOnUiThread(() -> {
            if (null != response) {
                this.homeTurnListResponse = response;
                ((TextView) findViewById(R.id.zhuanyoudian)).setText(response.getTotalIntegral() + "");
                // A background thread waits 500 ms and then updates the login button and the gift
                // badge on the UI thread. An interrupt only ends the wait early.
                new Thread(() -> {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                    runOnUiThread(() -> {
                        if (UserManager.getInstance().isUserLogined()) {
                            findViewById(R.id.denglu).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.denglu).setVisibility(View.VISIBLE);
                        }
                        // For example, 3 unclaimed gifts shows the lingqu badge with the text "3".
                        // A count of 0 or less hides it.
                        if (response.getUnclaimedGifts() > 0) {
                            findViewById(R.id.lingqu).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.libao)).setText(response.getUnclaimedGifts() + "");
                        } else {
                            findViewById(R.id.lingqu).setVisibility(View.GONE);
                        }
                    });
                }).start();
                // For an empty list, the adapter keeps its previous rows and only the empty state
                // is shown. Otherwise the rows are replaced before the content is shown.
                if (response.getTurnPlays().size() == 0) {
                    pageStateManager.showEmpty();
                    findViewById(R.id.noData).setVisibility(View.GONE);
                } else {
                    assert zhuanYouCenterActivityAdapter != null;
                    zhuanYouCenterActivityAdapter.replaceData(response.getTurnPlays());
                    pageStateManager.showContent();
                    findViewById(R.id.noData).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void getHomeTurnListError(String error) {
        // Shows the error text through the page-state wrapper, where retry calls homeTurnList
        // again.
        pageStateManager.showError(error);
        findViewById(R.id.noData).setVisibility(View.GONE);
    }

    private ZhuanYouCenterActivityAdapter zhuanYouCenterActivityAdapter;

    public final ZhuanYouCenterActivityAdapter getZhuanYouCenterActivityAdapter() {
        return zhuanYouCenterActivityAdapter;
    }

    public final void setZhuanYouCenterActivityAdapter(ZhuanYouCenterActivityAdapter zhuanYouCenterActivityAdapter) {
        this.zhuanYouCenterActivityAdapter = zhuanYouCenterActivityAdapter;
    }


}
