/*
 * Wraps a list of team members, each with a head image, nickname, mobile number and add time as
 * strings.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 我的团队
 */
public class MyTeamBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * All four fields may be null if missing from the data.
         */
        private String head;
        private String nickname;
        private String mobile;
        private String add_time;

        public String getHead() {
            return head;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
