/*
 * Part of the Aria stand-in (see com.arialyy.aria.core.Aria): the task list, its persistence,
 * the download threads and the dispatch of task events to the registered listener proxies.
 */
package com.arialyy.aria.core.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

final class DownloadQueue implements IEntity {
    private static final int PRE = 0, START = 1, RUNNING = 2, STOP = 3, CANCEL = 4, FAIL = 5, COMPLETE = 6;

    private static SharedPreferences sp;
    private static Context app;
    private static final List<DownloadEntity> entities = new ArrayList<>();
    private static final Map<Long, Worker> workers = new HashMap<>();
    private static final Map<Object, AptNormalTaskListener<DownloadTask>> listeners = new IdentityHashMap<>();

    static synchronized void attach(Context context) {
        Context c = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (c == app) return;
        app = c;
        sp = c.getSharedPreferences("aria_stand_in", Context.MODE_PRIVATE);
        for (Worker w : workers.values()) w.halted = true;
        workers.clear();
        listeners.clear();
        entities.clear();
        List<DownloadEntity> saved = new Gson().fromJson(sp.getString("tasks", "[]"),
                new TypeToken<List<DownloadEntity>>() {}.getType());
        for (DownloadEntity e : saved) {
            if (e.state >= STATE_WAIT) e.state = STATE_STOP;
            entities.add(e);
        }
    }

    @SuppressWarnings("unchecked")
    static synchronized void register(Object target) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                AptNormalTaskListener<DownloadTask> proxy = (AptNormalTaskListener<DownloadTask>)
                        Class.forName(c.getName() + "$$DownloadListenerProxy").getDeclaredConstructor().newInstance();
                proxy.setListener(target);
                listeners.put(target, proxy);
                return;
            } catch (ClassNotFoundException ignored) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static synchronized void unRegister(Object target) {
        listeners.remove(target);
    }

    static synchronized List<DownloadEntity> list() {
        return new ArrayList<>(entities);
    }

    static synchronized DownloadEntity find(String url) {
        for (DownloadEntity e : entities) {
            if (e.url != null && e.url.equals(url)) return e;
        }
        return null;
    }

    private static DownloadEntity get(long id) {
        for (DownloadEntity e : entities) {
            if (e.id == id) return e;
        }
        return null;
    }

    static synchronized long create(String url, String filePath, String extend) {
        DownloadEntity e = find(url);
        if (e == null) {
            e = new DownloadEntity();
            for (DownloadEntity o : entities) e.id = Math.max(e.id, o.id);
            e.id++;
            e.url = url;
            entities.add(e);
        } else if (workers.containsKey(e.id)) {
            return e.id;
        }
        e.filePath = filePath;
        e.str = extend;
        e.fileSize = 0;
        e.currentProgress = 0;
        if (filePath != null) new File(filePath).delete();
        start(e);
        return e.id;
    }

    static synchronized void stop(long id) {
        Worker w = workers.remove(id);
        DownloadEntity e = get(id);
        if (w == null || e == null) return;
        w.halted = true;
        e.state = STATE_STOP;
        e.speed = 0;
        save();
        post(STOP, e, null);
    }

    static synchronized void resume(long id) {
        DownloadEntity e = get(id);
        if (e != null && !workers.containsKey(id) && e.state != STATE_COMPLETE) start(e);
    }

    static synchronized void cancel(long id, boolean removeFile) {
        Worker w = workers.remove(id);
        DownloadEntity e = get(id);
        if (w != null) w.halted = true;
        if (e == null) return;
        entities.remove(e);
        e.state = STATE_CANCEL;
        e.speed = 0;
        if (removeFile && e.filePath != null) new File(e.filePath).delete();
        save();
        post(CANCEL, e, null);
    }

    private static void start(DownloadEntity e) {
        e.state = STATE_PRE;
        Worker w = new Worker(e);
        workers.put(e.id, w);
        save();
        post(PRE, e, null);
        w.start();
    }

    private static void save() {
        sp.edit().putString("tasks", new Gson().toJson(entities)).apply();
    }

    private static void post(int event, DownloadEntity e, Exception ex) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<AptNormalTaskListener<DownloadTask>> ls;
            synchronized (DownloadQueue.class) {
                ls = new ArrayList<>(listeners.values());
            }
            DownloadTask task = new DownloadTask(e);
            for (AptNormalTaskListener<DownloadTask> l : ls) {
                switch (event) {
                    case PRE: l.onPre(task); break;
                    case START: l.onTaskStart(task); break;
                    case RUNNING: l.onTaskRunning(task); break;
                    case STOP: l.onTaskStop(task); break;
                    case CANCEL: l.onTaskCancel(task); break;
                    case FAIL: l.onTaskFail(task, ex); break;
                    default: l.onTaskComplete(task); break;
                }
            }
        });
    }

    /** ends the task unless it was stopped or cancelled meanwhile */
    private static synchronized void finish(Worker w, int state, Exception ex) {
        if (w.halted) return;
        DownloadEntity e = w.entity;
        workers.remove(e.id);
        e.state = state;
        e.speed = 0;
        if (state == STATE_COMPLETE && e.fileSize <= 0) e.fileSize = e.currentProgress;
        save();
        post(state == STATE_COMPLETE ? COMPLETE : FAIL, e, ex);
    }

    private static class Worker extends Thread {
        final DownloadEntity entity;
        volatile boolean halted;

        Worker(DownloadEntity entity) {
            this.entity = entity;
        }

        /** writes happen under the entity's lock, so a resumed worker sees the file a stopped one left */
        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                File file = new File(entity.filePath);
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                long start;
                synchronized (entity) {
                    start = file.exists() ? file.length() : 0;
                }
                conn = (HttpURLConnection) new URL(entity.url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (start > 0) conn.setRequestProperty("Range", "bytes=" + start + "-");
                int code = conn.getResponseCode();
                if (code >= 400) throw new IOException("HTTP " + code);
                if (code != HttpURLConnection.HTTP_PARTIAL) start = 0;
                long len = conn.getContentLengthLong();
                synchronized (DownloadQueue.class) {
                    if (halted) return;
                    entity.currentProgress = start;
                    entity.fileSize = len >= 0 ? start + len : 0;
                    entity.state = STATE_RUNNING;
                    save();
                    post(START, entity, null);
                }
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                    byte[] buf = new byte[8192];
                    long mark = System.currentTimeMillis(), markBytes = start;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        synchronized (entity) {
                            if (halted) return;
                            out.write(buf, 0, n);
                            entity.currentProgress += n;
                        }
                        long now = System.currentTimeMillis();
                        if (now - mark >= 1000) {
                            entity.speed = (entity.currentProgress - markBytes) * 1000 / (now - mark);
                            mark = now;
                            markBytes = entity.currentProgress;
                            synchronized (DownloadQueue.class) {
                                if (halted) return;
                                save();
                                post(RUNNING, entity, null);
                            }
                        }
                    }
                }
                finish(this, STATE_COMPLETE, null);
            } catch (Exception e) {
                finish(this, STATE_FAIL, e);
            } finally {
                if (conn != null) conn.disconnect();
            }
        }
    }
}
