/*
 * Plain mutable holder for a download's url, icon, name and package, filled through setters and
 * turned into the extend JSON passed to DownHelp.startDownload.
 */
package com.altebex.game.download;

/**
 * 下载任务的扩展信息，以 json 存在任务的扩展字段里
 */
public class DownloadExtendBean {
    private String download_url;
    private String game_icon;
    private String game_name;
    /**
     * Every field is a String and stays null until its setter runs.
     */
    private String package_name;

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
