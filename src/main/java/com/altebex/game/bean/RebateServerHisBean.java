/*
 * Read-only server name, role name and role id, all Strings.
 */
package com.altebex.game.bean;

public class RebateServerHisBean {

    private String servername;
    private String role_name;
    private String role_id;

    public String getServername() {
        return servername;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getRole_id() {
        return role_id;
    }
}
