// Plain stand-in of the V5KF customer-service SDK: tap on a link in the chat.
package com.v5kf.client.ui.callback;

import android.content.Context;

import com.v5kf.client.lib.V5ClientAgent;

public interface OnURLClickListener {
    boolean onURLClick(Context context, V5ClientAgent.ClientLinkType linkType, String url);
}
