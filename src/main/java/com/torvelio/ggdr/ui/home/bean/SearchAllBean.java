/*
 * Carries two lists of search terms, user_search and hot_search, on top of the fields of
 * ErrorMsgBean; each list element holds a single search_name string.
 */
package com.torvelio.ggdr.ui.home.bean;

import com.yang.base.bean.ErrorMsgBean;

import java.util.List;

public class SearchAllBean extends ErrorMsgBean {


    /**
     * Starts null and stays null until setUser_search runs; the getter returns this same list
     * reference, so callers should check for null before iterating.
     */
    private List<UserSearchBean> user_search;
    private List<HotSearchBean> hot_search;

    public List<UserSearchBean> getUser_search() {
        return user_search;
    }

    public void setUser_search(List<UserSearchBean> user_search) {
        this.user_search = user_search;
    }

    public List<HotSearchBean> getHot_search() {
        return hot_search;
    }

    public void setHot_search(List<HotSearchBean> hot_search) {
        this.hot_search = hot_search;
    }

    public static class UserSearchBean {
        private String search_name;

        public String getSearch_name() {
            return search_name;
        }

        public void setSearch_name(String search_name) {
            this.search_name = search_name;
        }
    }

    /**
     * Has the same single-field shape as UserSearchBean but is a separate type, so the two lists
     * cannot be swapped for each other.
     */
    public static class HotSearchBean {
        private String search_name;

        public String getSearch_name() {
            return search_name;
        }

        public void setSearch_name(String search_name) {
            this.search_name = search_name;
        }
    }
}
