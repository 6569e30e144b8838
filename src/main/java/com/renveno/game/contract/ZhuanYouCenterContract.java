/*
 * The screen side of the centre page: a load-start notice, then either the parsed turn list or an
 * error message.
 */
package com.renveno.game.contract;

import com.renveno.game.bean.response.HomeTurnListResponse;

public interface ZhuanYouCenterContract {
  interface View {
    void homeTurnListStart();

    void getHomeTurnListSuccess(HomeTurnListResponse response);

    void getHomeTurnListError(String error);
  }
}
