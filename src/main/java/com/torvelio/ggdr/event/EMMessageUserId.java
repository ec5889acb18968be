/*
 * Carries one user id string, readable directly or through getUserid.
 */
package com.torvelio.ggdr.event;

public class EMMessageUserId {

    public String Userid;

    public EMMessageUserId(String userid) {
        Userid = userid;
    }

    public String getUserid() {
        return Userid;
    }
}
