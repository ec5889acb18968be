/*
 * Carries the shopping cart count returned after an add-to-cart call, on top of whatever
 * ErrorMsgBean carries.
 */
package com.torvelio.ggdr.ui.business.bean;

import com.yang.base.bean.ErrorMsgBean;

/**
 * description: 加入购物车返回
 */

public class ShoppingCartNumberBean extends ErrorMsgBean {

    /**
     * The count is held as text, so callers must parse it before doing arithmetic.
     */
    private String shopping_cart_count;

    public String getShopping_cart_count() {
        return shopping_cart_count;
    }

    public void setShopping_cart_count(String shopping_cart_count) {
        this.shopping_cart_count = shopping_cart_count;
    }
}
