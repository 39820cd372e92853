/*
 * Builds the H5 page addresses from one host taken from a system property, with a built-in default
 * host.
 */
package com.garrario.library.utils;

/**
 * H5 页面地址(交易服务器)，服务器地址可由系统属性 api.appserver.url 指定
 */
public class H5Url {

    /**
     * Read once during class initialization. Changing the property later does not change HOST or
     * any URL below, which are all concatenated at the same time.
     */
    public static final String HOST = System.getProperty("api.appserver.url", "http://api.appserver.example");

    public static final String APP_REGISTRATION_PROTOCOL = HOST + "/h5/registration_protocol.html";
    public static final String APP_PRIVACY_PROTOCOL = HOST + "/h5/privacy_protocol.html";
    public static final String about = HOST + "/h5/about.html";
    public static final String kefu = HOST + "/h5/kefu.html";
    public static final String jfrule = HOST + "/h5/jfrule.html";
    public static final String share = HOST + "/h5/share.html";
    public static final String wenjuan = HOST + "/h5/wenjuan.html";
}
