/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (see video.StandardGSYVideoPlayer): the app only sets it to null.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
