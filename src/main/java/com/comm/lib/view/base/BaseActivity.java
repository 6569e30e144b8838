/*
 * Base screen that registers itself with AppManager, inflates and binds an optional layout, runs
 * the subclass hooks and then reads SDK launch data from the intent. SDK data arriving in onCreate
 * or onNewIntent is stored in BaseApplication.dataSDK and routed to SwitchNoAccount when its token
 * is empty, otherwise to SwitchAccount. onDestroy drops the screen's bus subscriptions and its
 * AppManager entry. The hook methods are empty here, so subclasses override only those they need.
 */
package com.comm.lib.view.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.comm.lib.app.AppManager;
import com.comm.lib.app.BaseApplication;
import com.comm.lib.bean.SDKDataBean;
import com.comm.lib.comm.KRxBus;
import com.comm.lib.utils.QMUIStatusBarHelper;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
  public f.q.a.PageStateManager pageStateManager;

  /**
   * Subclass setup, run after the layout is bound and setUpRxBus has run, and before any SDK data
   * is read.
   */
  public abstract void TODO(Bundle savedInstanceState);

  /**
   * Layout resource to inflate; 0 skips both setContentView and ButterKnife binding, leaving the
   * subclass to set its own content.
   */
  public abstract int returnLayoutID();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppManager.getInstance().addActivity(this);
    int layoutID = returnLayoutID();
    if (layoutID != 0) {
      setContentView(layoutID);
      ButterKnife.bind(this);
    }
    setUpRxBus();
    TODO(savedInstanceState);
    // Read last, so SwitchAccount or SwitchNoAccount runs on a fully set-up screen.
    readSDKData(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    readSDKData(intent);
  }

  private void readSDKData(Intent intent) {
    // Without the extra nothing happens; with it, the bean replaces any dataSDK stored earlier.
    SDKDataBean bean = (SDKDataBean) intent.getSerializableExtra(SDKDataBean.KEY);
    if (bean != null) {
      BaseApplication.dataSDK = bean;
      // Null and the empty string both count as no token.
      if (TextUtils.isEmpty(bean.getToken())) {
        SwitchNoAccount(bean);
      } else {
        SwitchAccount(bean);
      }
    }
  }

  public void SwitchAccount(SDKDataBean dataBean) {
  }

  public void SwitchNoAccount(SDKDataBean bean) {
  }

  public void goTypeInfo2(SDKDataBean dataBean) {
  }

  public void setUpRxBus() {
  }

  public void initFloatView() {
  }

  public Activity getActivity() {
    return this;
  }

  public void baseStartActivity(Class<?> cls) {
    startActivity(new Intent(this, cls));
  }

  public void baseStartActivity(Class<?> cls, Bundle bundle) {
    startActivity(new Intent(this, cls).putExtras(bundle));
  }

  public void hideActionBar() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }
  }

  public void setStatusBarTransparent() {
    QMUIStatusBarHelper.translucent(this);
  }

  @Override
  public void onBackPressed() {
    // Routed through onBackPressedSupport, so subclasses override that; its default keeps the
    // normal back handling.
    onBackPressedSupport();
  }

  public void onBackPressedSupport() {
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    // Ends every bus subscription made with this activity as owner.
    KRxBus.unsubscribe(this);
    AppManager.getInstance().removeActivity(this);
    super.onDestroy();
  }
}
