/*
 * Stand-in for Aria's AptNormalTaskListener (see com.arialyy.aria.core.Aria): the base of the
 * committed $$DownloadListenerProxy classes, which Aria.download(obj).register() loads by name.
 */
package com.arialyy.aria.core.scheduler;

public abstract class AptNormalTaskListener<TASK> {

    public abstract void onPre(TASK task);

    public abstract void onTaskStart(TASK task);

    public abstract void onTaskRunning(TASK task);

    public abstract void onTaskStop(TASK task);

    public abstract void onTaskCancel(TASK task);

    public abstract void onTaskFail(TASK task, Exception e);

    public abstract void onTaskComplete(TASK task);

    public abstract void setListener(Object target);
}
