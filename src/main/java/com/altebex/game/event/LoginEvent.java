/*
 * A login event for this module that passes state and action straight to the parent constructor.
 */
package com.altebex.game.event;

public class LoginEvent extends com.welvivel.jy.event.LoginEvent {

    public LoginEvent(String state, boolean action) {
        super(state, action);
    }
}
