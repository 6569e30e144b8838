/*
 * Immutable, serializable launch data carried in an intent extra under KEY; BaseActivity reads it,
 * stores it in BaseApplication.dataSDK and branches on whether its token is empty.
 */
package com.comm.lib.bean;

import java.io.Serializable;

public class SDKDataBean implements Serializable {
  public static final String KEY = "sdk_data";
  private final String token, gameId, type, title, typeId;

  public SDKDataBean(String token, String gameId, String type, String title, String typeId) {
    this.token = token;
    this.gameId = gameId;
    this.type = type;
    this.title = title;
    this.typeId = typeId;
  }

  public String getToken() {
    return token;
  }

  public String getGameId() {
    return gameId;
  }

  public String getType() {
    return type;
  }

  public String getTitle() {
    return title;
  }

  public String getTypeId() {
    return typeId;
  }
}
