// Plain stand-in of the JD Kepler SDK: status of opening a page in the JD app.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int state, String url);
}
