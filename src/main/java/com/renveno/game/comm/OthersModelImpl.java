/*
 * Logs in with an SDK token: calls user/tokenLogin with the token and game id URL-encoded, and on
 * success saves the returned user, posts MobileLoginEvent and calls listener.Success; on any error
 * it calls listener.Error only.
 */
package com.renveno.game.comm;

import android.app.Activity;
import android.net.Uri;

import com.comm.lib.comm.KRxBus;
import com.renveno.game.bean.rxbus.MobileLoginEvent;
import com.renveno.game.event.IConfigListener;

public class OthersModelImpl {
  private static final OthersModelImpl instance = new OthersModelImpl();

  public static OthersModelImpl getInstance() {
    return instance;
  }

  public void getTokenSDKLogin(Activity activity, IConfigListener listener, String token, String gameId) {
    ApiClient.get("user/tokenLogin?token=" + Uri.encode(token) + "&gameId=" + Uri.encode(gameId), (data, error) -> {
      if (data == null) {
        listener.Error();
        return;
      }
      // Saved before the event is posted, so subscribers already see the user as logged in.
      UserManager.getInstance().saveUser(data);
      KRxBus.post(new MobileLoginEvent());
      listener.Success();
    });
  }
}
