/*
 * Handles callbacks from the WeChat open SDK. The first intent and any later intent delivered to
 * this instance both go to handleIntent, which calls back onResp. A mini-program launch response
 * posts a PaySuccessEvent. A successful auth response posts a WeChatLoginEvent carrying the auth
 * code, and a cancelled, denied or failed auth shows a failure toast. The activity finishes after
 * these handled cases but stays open on any other error code.
 */
package com.dorteza.game.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.comm.lib.app.BaseProvider;
import com.comm.lib.comm.KRxBus;
import com.comm.lib.view.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.renveno.game.bean.rxbus.PaySuccessEvent;
import com.renveno.game.bean.rxbus.WeChatLoginEvent;
import com.renveno.game.comm.WechatManager;

import f.b0.a.LogUtils;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
  public void TODO(Bundle savedInstanceState) {
    WechatManager.getInstance().getIwxapi(this).handleIntent(getIntent(), this);
  }

  public int returnLayoutID() {
    return 0;
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent lets later getIntent calls see this callback instead of the
    // launch intent.
    setIntent(intent);
    WechatManager.getInstance().getIwxapi(this).handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq baseReq) {
  }

  @Override
  public void onResp(BaseResp resp) {
    // Mini-program responses post PaySuccessEvent without checking errCode.
    if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
      WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
      LogUtils.log(launchMiniProgramResp.extMsg); // 对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性

      KRxBus.post(new PaySuccessEvent());
    }else{
      switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
          // ERR_OK on a request type other than auth finishes without posting anything.
          if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            //发送成功
            String code = ((SendAuth.Resp) resp).code;
            LogUtils.log("wechat code :" + code);
            //登录成功
            KRxBus.post(new WeChatLoginEvent(code));
          }
          break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
        case BaseResp.ErrCode.ERR_COMM:
          //发送取消
          //发送被拒绝
          //一般错误
          if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // For these codes a non-auth request finishes silently.
            BaseProvider.provideToast().show(this, "登录失败");
          }
          break;
        default:
          // 其他错误码不关闭页面
          return;
      }
    }

    finish();
  }
}
