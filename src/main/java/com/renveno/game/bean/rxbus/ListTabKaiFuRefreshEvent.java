/*
 * Bus event with an index; the bus test expects it to select tab 1.
 */
package com.renveno.game.bean.rxbus;

public class ListTabKaiFuRefreshEvent {
  public int index;
}
