/*
 * An empty class; an instance differs from other events only by its type.
 */
package com.alrolio.tv.event;

public class LoginSuccessEvent {

    public LoginSuccessEvent() {
    }
}
