/*
 * Shared string key constants and one integer result code, 0x12 (decimal 18); interface fields are
 * implicitly public static final.
 */
package com.welvivel.jy.imageselector;

public interface Constants {
    String IS_CONFIRM = "is_confirm";
    String IS_ONLY_PREVIEW = "is_only_preview";
    String IS_SINGLE = "is_single";
    String MAX_SELECT_COUNT = "max_select_count";
    String POSITION = "position";
    String Click_ONCE_BACK = "click_once_back";
    int RESULT_CODE = 0x12;
}
