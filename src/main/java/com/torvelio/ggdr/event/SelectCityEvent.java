/*
 * Event carrying one city name, fixed at construction.
 */
package com.torvelio.ggdr.event;

/**
 * 选择城市
 */
public class SelectCityEvent {

    private String city;

    public SelectCityEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
