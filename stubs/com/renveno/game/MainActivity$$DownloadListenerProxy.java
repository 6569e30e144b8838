package com.renveno.game;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/** Stand-in for the code that Aria's annotation processor (not served) generates: register() finds it by name. */
public final class MainActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private MainActivity obj;

  @Override
  public void setListener(Object obj) {
    this.obj = (MainActivity) obj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }
}
