/*
 * Stand-in for GSYVideoPlayer's PlayerFactory (see video.StandardGSYVideoPlayer): no player is made, so the manager class is not used.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    public static void setPlayManager(Class<?> manager) {
    }
}
