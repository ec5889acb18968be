/*
 * Wraps a list of order messages. Each one holds order_id and order_sn, a time, a state, a logo, a
 * name and is_look, all as read-only strings.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 订单消息
 */
public class NewsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * order_id and order_sn are two distinct fields; keep them apart when matching a message
         * to an order.
         */
        private String order_id;
        private String order_sn;
        private String add_time;
        private String state;
        private String logo;
        private String name;
        /**
         * A string flag, so compare it by value rather than treating it as a boolean.
         */
        private String is_look;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getState() {
            return state;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getIs_look() {
            return is_look;
        }
    }
}
