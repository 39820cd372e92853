/*
 * A singleton subclass of the shared bus type; get() returns one instance that is created eagerly.
 */
package com.altebex.game.event;

/**
 * 游戏盒自己的事件总线，与交易模块的总线分开
 */
public class LiveDataBus extends com.welvivel.jy.event.LiveDataBus {

    private static final LiveDataBus bus = new LiveDataBus();

    public static LiveDataBus get() {
        return bus;
    }
}
