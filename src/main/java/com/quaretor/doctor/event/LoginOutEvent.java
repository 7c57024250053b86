/*
 * Data-free event object; its public no-argument constructor is its only member.
 */
package com.quaretor.doctor.event;

public class LoginOutEvent {

    public LoginOutEvent() {
    }
}
