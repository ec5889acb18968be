/*
 * Wraps a single upload token string, which is null until setToken is called.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

/**
 * 七牛上传凭证
 */
public class QiNiuTokenBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
