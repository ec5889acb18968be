/*
 * Holds a shipment's tracking view: its state, carrier name, tracking code, item image and a list
 * of trace entries, each a time and a station text. Every field is a plain value set from outside,
 * so the class does no parsing, checking or ordering of its own.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 物流信息
 */
public class SeeLogisticsBean {

    private String state;
    private String name;
    private String logisticCode;
    private String item_img;
    /**
     * Trace entries are kept in the order of the list that was set; nothing here sorts them, so
     * display order follows the source list.
     */
    private List<TracesBean> traces;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public String getItem_img() {
        return item_img;
    }

    public void setItem_img(String item_img) {
        this.item_img = item_img;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public void setTraces(List<TracesBean> traces) {
        this.traces = traces;
    }

    /**
     * One tracking step pairing when it was recorded with where, both as text.
     */
    public static class TracesBean {

        /**
         * Kept as text rather than parsed into a date or time.
         */
        private String acceptTime;
        private String acceptStation;

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }
    }
}
