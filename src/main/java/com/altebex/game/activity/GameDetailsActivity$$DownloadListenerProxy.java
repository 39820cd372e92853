/*
 * Receives Aria download-task callbacks and forwards each one to the matching package-private
 * handler on GameDetailsActivity. The exception passed to onTaskFail is dropped, so only the task
 * reaches the activity.
 */
package com.altebex.game.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class GameDetailsActivity$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  private GameDetailsActivity activity;

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    activity.taskFail(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    activity.taskStart(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    activity.taskComplete(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    activity.taskStop(task);
  }

  @Override
  public void onPre(DownloadTask task) {
    activity.onPre(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    activity.running(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    activity.taskCancel(task);
  }

  @Override
  public void setListener(Object target) {
    // The target must be a GameDetailsActivity. Every callback dereferences this field, so
    // setListener has to run before the first callback arrives.
    this.activity = (GameDetailsActivity) target;
  }
}
