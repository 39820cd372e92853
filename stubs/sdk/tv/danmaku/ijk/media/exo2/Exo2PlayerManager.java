/*
 * Stand-in for GSYVideoPlayer's ExoPlayer manager (tv.danmaku.ijk.media.exo2), which no registry serves:
 * only the class the app hands to PlayerFactory.setPlayManager.
 */
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
