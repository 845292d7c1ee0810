/*
 * Field-less signal; receivers distinguish it only by its class.
 */
package com.belvivo.bean.msg;

public class RefreshLiveFeaturedEvent {

    public RefreshLiveFeaturedEvent() {
    }
}
