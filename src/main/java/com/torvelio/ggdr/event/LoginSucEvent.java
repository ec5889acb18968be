/*
 * Has no fields, so only its type tells it apart from other events.
 */
package com.torvelio.ggdr.event;

/**
 * 登录成功事件
 */
public class LoginSucEvent {
    public LoginSucEvent() {
    }
}
