/*
 * Application class that records itself in a static during onCreate, so getInstance returns null
 * before then; AdResponse holds ad data shared across screens.
 */
package com.renveno.game.app;

import com.comm.lib.app.BaseApplication;
import com.renveno.game.bean.response.GameAdInfoResponse;

public class SApplication extends BaseApplication {
  private static SApplication instance;
  public GameAdInfoResponse AdResponse;

  public static SApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }
}
