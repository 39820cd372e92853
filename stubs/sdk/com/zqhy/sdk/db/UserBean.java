/*
 * Stand-in for the UserBean of com.zqhy.sdk.db, which no registry serves: an account handed to SdkManager.
 */
package com.zqhy.sdk.db;

public class UserBean {

    public final String username;
    public final String password;
    public final long time;

    public UserBean(String username, String password, long time) {
        this.username = username;
        this.password = password;
        this.time = time;
    }
}
