/*
 * Stand-in for XPopup's PhotoView (com.lxj.xpopup.photoview), which no registry serves:
 * the app only creates it and sets it up as an ImageView, so it is a plain ImageView (no pinch zoom).
 */
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
