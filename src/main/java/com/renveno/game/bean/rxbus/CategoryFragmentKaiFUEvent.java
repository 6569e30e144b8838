/*
 * Bus event with a fixed index, passed on from a ListTabKaiFuRefreshEvent's index in the bus test.
 */
package com.renveno.game.bean.rxbus;

public class CategoryFragmentKaiFUEvent {
  public final int index;

  public CategoryFragmentKaiFUEvent(int index) {
    this.index = index;
  }
}
