/*
 * Holds the user's current points total and a list of points records, each with remark, time, type
 * and amount.
 */
package com.torvelio.ggdr.ui.integralMall.bean;

import java.util.List;

/**
 * 我的积分记录
 */
public class MineIntegralBean {

    private String integral;
    private List<ListBean> list;

    public String getIntegral() {
        return integral;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String remark;
        private String add_time;
        private String type;//1 收入 其他 支出
        /**
         * The amount is kept as text, and type decides whether it is added or taken away.
         */
        private String integral;

        public String getRemark() {
            return remark;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getType() {
            return type;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
