/*
 * Submission payload: a key plus a list of OrderEvaluateBean entries, set only through setters.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 订单评价 提交
 */
public class OrderEvaluateReqBean {

    private String key;
    /**
     * Reuses the evaluation entry type, so the filled-in star, content and img go out as they
     * stand.
     */
    private List<OrderEvaluateBean.ListBean> list;

    public void setKey(String key) {
        this.key = key;
    }

    public void setList(List<OrderEvaluateBean.ListBean> list) {
        this.list = list;
    }
}
