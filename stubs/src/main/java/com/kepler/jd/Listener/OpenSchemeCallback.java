// Plain stand-in of the JD Kepler SDK: the scheme that was opened.
package com.kepler.jd.Listener;

public interface OpenSchemeCallback {
    void callback(String scheme);
}
