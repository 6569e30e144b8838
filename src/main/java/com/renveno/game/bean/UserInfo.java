/*
 * Reads fields on demand from the user JSON that UserManager stores.
 */
package com.renveno.game.bean;

import com.renveno.game.bean.emums.GameCardStatusType;

import org.json.JSONObject;

public class UserInfo {
  private final JSONObject json;

  public UserInfo(JSONObject json) {
    this.json = json;
  }

  public String getToken() {
    return json.optString("token");
  }

  public GameCardStatusType getMemberCardStatus() {
    // A missing status reads as NONE; a value that names no enum constant makes valueOf throw
    // IllegalArgumentException.
    return GameCardStatusType.valueOf(json.optString("memberCardStatus", "NONE"));
  }
}
