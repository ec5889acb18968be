/*
 * Returns nickname, head, mobile and token after a mobile number is bound. It has the same fields
 * as LoginBean but is a separate type.
 */
package com.torvelio.ggdr.ui.login.bean;

/**
 * 授权登录绑定手机号
 */
public class BingMobileBean {

    private String nickname;
    private String head;
    private String mobile;
    private String token;

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }
}
