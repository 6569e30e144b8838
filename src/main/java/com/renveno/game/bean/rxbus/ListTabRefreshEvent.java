/*
 * Bus event with a theme id; the test expects it to select tab 1 and be passed on.
 */
package com.renveno.game.bean.rxbus;

public class ListTabRefreshEvent {
  public String themeId;
}
