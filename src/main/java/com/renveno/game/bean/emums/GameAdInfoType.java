/*
 * Kinds of ad target; the launch-ad test pairs GAME with a game id and LINK with a URL.
 */
package com.renveno.game.bean.emums;

public enum GameAdInfoType {
  GAME, LINK
}
