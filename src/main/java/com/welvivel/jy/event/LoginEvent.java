package com.welvivel.jy.event;

/**
 * Event payload with a state string and a boolean action flag; LOGIN is a key string, and only
 * state has a getter.
 */
public class LoginEvent {

    public static final String LOGIN = "login";

    private String state;
    private boolean action;

    public LoginEvent(String state, boolean action) {
        this.state = state;
        this.action = action;
    }

    public String getState() {
        return state;
    }
}
