/*
 * Forwards attribution events to UMEvent.onEvent. Register always sends the event id "register",
 * and pushEventObject sends the given id.
 */
package com.welvivel.jy.base;

import android.content.Context;

import com.welvivel.jy.report.analyze.UMEvent;

import org.json.JSONObject;

/**
 * 归因事件上报
 */
public class AttrUtils {

    public static final String eventMainShowId = "main_show";
    public static final String eventGameImgId = "game_img";

    public static void pushEventObject(Context context, String eventId) {
        UMEvent.onEvent(eventId);
    }

    public static void Register(JSONObject object) {
        UMEvent.onEvent("register");
    }
}
