/*
 * Lazily creates one WeChat API object on first request, from the application context, and
 * registers APP_ID with it; later calls return that same object whatever context they pass.
 */
package com.renveno.game.comm;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatManager {
  public static final String APP_ID = "YOUR_WECHAT_APP_ID";
  private static final WechatManager instance = new WechatManager();
  private IWXAPI iwxapi;

  public static WechatManager getInstance() {
    return instance;
  }

  public IWXAPI getIwxapi(Context context) {
    if (iwxapi == null) {
      iwxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
      iwxapi.registerApp(APP_ID);
    }
    return iwxapi;
  }
}
