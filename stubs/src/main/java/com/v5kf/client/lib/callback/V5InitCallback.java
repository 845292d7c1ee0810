// Plain stand-in of the V5KF customer-service SDK: result of init.
package com.v5kf.client.lib.callback;

public interface V5InitCallback {
    void onSuccess(String response);

    void onFailure(String response);
}
