package com.welvivel.jy.view.numberprogressbar;

/**
 * Called with the current progress and the maximum, so listeners can compute a ratio.
 */
public interface OnProgressBarListener {

    /**
     * 进度变化
     * @param current 当前进度
     * @param max 最大进度
     */
    void onProgressChange(int current, int max);
}
