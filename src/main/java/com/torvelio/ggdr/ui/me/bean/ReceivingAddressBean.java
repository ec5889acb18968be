/*
 * Wraps a list of saved addresses. Each entry holds an id, contact name, mobile number, province,
 * city, district, street address and a default flag, all as strings.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 收货地址
 */
public class ReceivingAddressBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The id identifies the address for later operations; it is separate from all display
         * fields.
         */
        private String id;
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;
        /**
         * A string flag, so compare its value rather than testing it as a boolean.
         */
        private String is_default;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
