/*
 * Holds an integer is_reg value alongside the error-message fields inherited from ErrorMsgBean.
 */
package com.torvelio.ggdr.ui.login.bean;

import com.yang.base.bean.ErrorMsgBean;

public class CheckRegBean extends ErrorMsgBean {
    private int is_reg;

    public int getIs_reg() {
        return is_reg;
    }

    public void setIs_reg(int is_reg) {
        this.is_reg = is_reg;
    }
}
