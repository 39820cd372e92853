/* Stand-in for the QiYu (NetEase) customer-service SDK, which no registry serves: only the members this app calls. */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
