/*
 * Shared string keys and a result code for the image selector; the keys name position, selection
 * limit and mode flags.
 */
package com.altebex.game.imageselector;

/**
 *  type       ：接口
 *  description：Constants
 */
public interface Constants {
    int RESULT_CODE = 18;
    String POSITION = "position";
    String MAX_SELECT_COUNT = "max_select_count";
    String IS_SINGLE = "is_single";
    String Click_ONCE_BACK = "click_once_back";
    String IS_ONLY_PREVIEW = "is_only_preview";
    String IS_CONFIRM = "is_confirm";
}
