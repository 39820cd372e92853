/*
 * Process-wide bus mapping string keys to LiveData channels, each created on first use. A key
 * always returns the same channel whatever type is requested, so the type argument only drives an
 * unchecked cast. Each channel counts its setValue calls and wraps observers, so an observer added
 * late does not get the value already stored, only later ones.
 */
package com.welvivel.jy.event;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字分发的事件总线：观察者只收到订阅之后发出的事件
 */
public class LiveDataBus {

    private static final LiveDataBus bus = new LiveDataBus();
    private final Map<String, BusLiveData<Object>> map = new HashMap<>();

    protected LiveDataBus() {
    }

    public static LiveDataBus get() {
        return bus;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!map.containsKey(key)) {
            map.put(key, new BusLiveData<>());
        }
        return (MutableLiveData<T>) map.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        /**
         * Number of setValue calls on this channel so far.
         */
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Version at subscription time. LiveData replays the stored value to a new observer,
            // and the check below drops that replay. Example: after two posts version is 2; a new
            // observer records 2 and skips the replay; a third post makes 3 > 2 and is delivered.
            final int start = version;
            super.observe(owner, t -> {
                if (version > start) {
                    observer.onChanged(t);
                }
            });
        }
    }
}
