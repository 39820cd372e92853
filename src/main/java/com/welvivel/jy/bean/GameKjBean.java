package com.welvivel.jy.bean;

public class GameKjBean {

    private String pic;
    private String title;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
