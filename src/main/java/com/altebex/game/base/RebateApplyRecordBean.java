/*
 * Read-only rebate application record: apply id, game name and icon, day_time and usable_total as
 * strings, and an int status. It has no setters, so its fields can only be filled by reflection,
 * such as JSON parsing.
 */
package com.altebex.game.base;

public class RebateApplyRecordBean {

    private String apply_id;
    private String gamename;
    private String gameicon;
    private String day_time;
    private String usable_total;
    private int status;

    public String getApply_id() {
        return apply_id;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getDay_time() {
        return day_time;
    }

    public String getUsable_total() {
        return usable_total;
    }

    public int getStatus() {
        return status;
    }
}
