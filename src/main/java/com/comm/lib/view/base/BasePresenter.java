/*
 * Presenter base holding the view it drives; BaseMVPActivity sets view before subclass setup runs.
 */
package com.comm.lib.view.base;

public abstract class BasePresenter<V> {
  public V view;
}
