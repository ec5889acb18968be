/*
 * Holds system notices as a list, each with title, time, image, url and intro strings.
 */
package com.torvelio.ggdr.ui.home.bean;

import java.util.List;

/**
 * 系统公告
 */
public class PlatformBulletinBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String add_time;
        private String img;
        /**
         * This value suits the "url" extra that PlatformBulletinDetailsActivity loads into its web
         * view.
         */
        private String url;
        private String intro;

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getIntro() {
            return intro;
        }
    }
}
