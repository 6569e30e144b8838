/*
 * Immutable ad description; the type decides how targetInfo is read, as a game id or a URL.
 */
package com.renveno.game.bean.response;

import com.renveno.game.bean.emums.GameAdInfoType;

public class GameAdInfoResponse {
  private final GameAdInfoType type;
  private final String targetInfo;

  public GameAdInfoResponse(GameAdInfoType type, String targetInfo) {
    this.type = type;
    this.targetInfo = targetInfo;
  }

  public GameAdInfoType getType() {
    return type;
  }

  public String getTargetInfo() {
    return targetInfo;
  }
}
