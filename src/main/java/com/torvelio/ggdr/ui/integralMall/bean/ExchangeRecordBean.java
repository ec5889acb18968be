/*
 * Lists points mall exchange records. Each record carries order_id, dingdan, status, picture,
 * quantity, points and title, all as strings.
 */
package com.torvelio.ggdr.ui.integralMall.bean;

import java.util.List;

/**
 * 积分商城兑换记录
 */
public class ExchangeRecordBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String order_id;
        private String dingdan;
        /**
         * status is text, so compare it with "0", "1" or "2" as strings; any other value matches
         * none of the listed states.
         */
        private String status;//0 待发货 1 待收货 2 已完成
        private String main_pic;
        private String number;
        private String integral;
        private String title;

        public String getOrder_id() {
            return order_id;
        }

        public String getDingdan() {
            return dingdan;
        }

        public String getStatus() {
            return status;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getNumber() {
            return number;
        }

        public String getIntegral() {
            return integral;
        }

        public String getTitle() {
            return title;
        }
    }
}
