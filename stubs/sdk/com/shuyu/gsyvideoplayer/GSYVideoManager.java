/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (see video.StandardGSYVideoPlayer): nothing plays, so there is nothing to release.
 */
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    /**
     * Does nothing here; GSYVideoPlayer's releases the playing video.
     */
    public static void releaseAllVideos() {
    }
}
