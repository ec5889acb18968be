/*
 * Holds three freight settings as strings with plain accessors; the type code and both other
 * values stay unparsed, so callers compare or convert them and must allow for null.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

/**
 * 运费设置. freight_type: 1 or 2.
 */
public class FreightInfoBean {

    private String freight_type;
    private String limit_freight;
    private String freight;

    public String getFreight_type() {
        return freight_type;
    }

    public void setFreight_type(String freight_type) {
        this.freight_type = freight_type;
    }

    public String getLimit_freight() {
        return limit_freight;
    }

    public void setLimit_freight(String limit_freight) {
        this.limit_freight = limit_freight;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }
}
