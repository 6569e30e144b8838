/*
 * Loads the turn list for the centre screen: tells the view the load started, then on the main
 * thread passes either a parsed HomeTurnListResponse or the error text. view must be set before
 * homeTurnList is called.
 */
package com.renveno.game.presenter;

import com.comm.lib.view.base.BasePresenter;
import com.renveno.game.bean.response.HomeTurnListResponse;
import com.renveno.game.comm.ApiClient;
import com.renveno.game.contract.ZhuanYouCenterContract;

public class ZhuanYouCenterPresenter extends BasePresenter<ZhuanYouCenterContract.View> {
  public void homeTurnList() {
    view.homeTurnListStart();
    ApiClient.get("turn/home", (data, error) -> {
      if (data == null) {
        view.getHomeTurnListError(error);
      } else {
        view.getHomeTurnListSuccess(new HomeTurnListResponse(data));
      }
    });
  }
}
