package com.welvivel.jy.bean;

/**
 * Read-only item of four strings; GuangFragment opens details by cid first and falls back to unid.
 */
public class GameKjBean {

    private String pic;
    private String title;
    private String cid;
    private String unid;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getCid() {
        return cid;
    }

    public String getUnid() {
        return unid;
    }
}
