/*
 * Creates the subclass's presenter during setup, points it back at this activity, then runs the
 * subclass's own setup.
 */
package com.comm.lib.view.base;

import android.os.Bundle;

public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity {
  public P presenter;

  public abstract P createPresenter();

  public abstract void TODO_MVP(Bundle savedInstanceState);

  @Override
  public void TODO(Bundle savedInstanceState) {
    presenter = createPresenter();
    presenter.view = this;
    // Runs last, so the subclass's setup can already use a presenter wired to this view.
    TODO_MVP(savedInstanceState);
  }
}
