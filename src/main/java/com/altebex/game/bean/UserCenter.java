/*
 * Read-only account summary: username, pingtaibi, real_name, idcard and mobile, each a String
 * returned exactly as held, with no masking in this class.
 */
package com.altebex.game.bean;

public class UserCenter {

    private String username;
    private String pingtaibi;
    private String real_name;
    private String idcard;
    private String mobile;

    public String getUsername() {
        return username;
    }

    public String getPingtaibi() {
        return pingtaibi;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getMobile() {
        return mobile;
    }
}
