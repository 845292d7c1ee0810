/*
 * Carries the phone string given at construction to the event's receiver.
 */
package com.belvivo.bean.msg;

public class SearchHandbagFansEvent {
    private String phone;

    public SearchHandbagFansEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
