/*
 * Bus event carrying a theme id; the bus test expects MainActivity to post it after a
 * ListTabRefreshEvent.
 */
package com.renveno.game.bean.rxbus;

public class CategoryFragmentEvent {
  public String themeId;
}
