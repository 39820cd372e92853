/*
 * Stand-in for Aria (com.arialyy.aria, the download library), which no registry serves.
 * It really downloads over HTTP (java.net, one background thread per task, resumed with a Range header),
 * keeps its tasks in SharedPreferences "aria_stand_in", and tells the registered
 * <target class>$$DownloadListenerProxy classes on the main Looper.
 */
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    /** obj: the Context (an activity) that registers its listener proxy; the first call must pass a Context. */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
