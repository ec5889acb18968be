/*
 * Gathers the data for the user's own screen: user info, order info, the merchant application
 * status and details, ordernumber and credit_card strings, a share message and the sign-in flag.
 * Three nested classes hold the grouped parts, and hasSign turns the raw int flag into a boolean.
 */
package com.torvelio.ggdr.ui.me.bean;

/**
 * 查看用户信息
 */
public class MeBean {

    private UserInfoBean user_info;
    private OrderInfoBean order_info;
    private String shop_apply_status;//0 审核中 1 通过 2 失败 3 未申请
    private ShopApplyInfoBean shop_apply_info;
    private String ordernumber;
    private String credit_card;
    private String share_message;
    private int is_sign;//1 今日已签到

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public String getShop_apply_status() {
        return shop_apply_status;
    }

    public ShopApplyInfoBean getShop_apply_info() {
        return shop_apply_info;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getCredit_card() {
        return credit_card;
    }

    public String getShare_message() {
        return share_message;
    }

    /**
     * Only exactly 1 gives true. A 0, an unset value (which reads as 0) or any other number gives
     * false.
     */
    public boolean hasSign() {
        return is_sign == 1;
    }

    /**
     * Holds the profile block. sex and type are string codes, while isMember, bond, service_status
     * and the two password fields are ints.
     */
    public static class UserInfoBean {

        private String head;
        private String nickname;
        private String mobile;
        private String desc;
        private String sex;//0 未设置 1 男 2 女
        private String type;//0 个人 1 商家
        /**
         * The int fields default to 0 when not set, so an absent value and 0 look the same to
         * callers.
         */
        private int isMember;
        private int bond;
        private int service_status;
        private int set_password;
        private int set_pay_password;

        public String getHead() {
            return head;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDesc() {
            return desc;
        }

        public String getSex() {
            return sex;
        }

        public String getType() {
            return type;
        }

        public int getIsMember() {
            return isMember;
        }

        public int getBond() {
            return bond;
        }

        public int getService_status() {
            return service_status;
        }

        public int getSet_password() {
            return set_password;
        }

        public int getSet_pay_password() {
            return set_pay_password;
        }
    }

    /**
     * Holds five strings named pay, send, receiver, evaluate and after_sale, which must be parsed
     * before numeric use.
     */
    public static class OrderInfoBean {

        private String pay;
        private String send;
        private String receiver;
        private String evaluate;
        private String after_sale;

        public String getPay() {
            return pay;
        }

        public String getSend() {
            return send;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getAfter_sale() {
            return after_sale;
        }
    }

    /**
     * Holds the details of a merchant application: shop and contact data, city text and address,
     * province, city and area ids, type, front_card and back_card images, business image and a
     * reason string.
     */
    public static class ShopApplyInfoBean {

        private String id;
        private String classify;
        private String shop_name;
        private String contract_name;
        private String contract_mobile;
        private String city;
        private String address;
        /**
         * Location comes both as city text and as three id strings, and nothing here keeps the two
         * in step.
         */
        private String province_id;
        private String city_id;
        private String area_id;
        private String type;
        private String front_card;
        private String back_card;
        private String business_img;
        private String reason;

        public String getId() {
            return id;
        }

        public String getClassify() {
            return classify;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getContract_name() {
            return contract_name;
        }

        public String getContract_mobile() {
            return contract_mobile;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getType() {
            return type;
        }

        public String getFront_card() {
            return front_card;
        }

        public String getBack_card() {
            return back_card;
        }

        public String getBusiness_img() {
            return business_img;
        }

        public String getReason() {
            return reason;
        }
    }
}
