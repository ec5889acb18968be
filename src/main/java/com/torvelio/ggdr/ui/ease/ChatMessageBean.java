/*
 * Holds a chat list response: an ourtype string and a list of entries, each with a user logo,
 * store avatar, store name and type. All are strings left null until set.
 */
package com.torvelio.ggdr.ui.ease;

import java.util.List;

/**
 * The shop names and avatars of the chat conversations.
 */
public class ChatMessageBean {

    /**
     * Kept as the raw string; nothing here compares it with the entries' type values.
     */
    private String ourtype;
    private List<ListBean> list;

    public String getOurtype() {
        return ourtype;
    }

    public void setOurtype(String ourtype) {
        this.ourtype = ourtype;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry; user_logo and store_avatar are separate image fields, so a caller chooses which
     * one to show.
     */
    public static class ListBean {

        private String user_logo;
        private String store_avatar;
        private String store_name;
        private String type;

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getStore_avatar() {
            return store_avatar;
        }

        public void setStore_avatar(String store_avatar) {
            this.store_avatar = store_avatar;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
