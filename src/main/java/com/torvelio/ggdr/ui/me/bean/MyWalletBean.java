/*
 * Carries a single balance value as a string, exposed only through its getter.
 */
package com.torvelio.ggdr.ui.me.bean;

/**
 * 商家钱包
 */
public class MyWalletBean {

    private String balance;

    public String getBalance() {
        return balance;
    }
}
