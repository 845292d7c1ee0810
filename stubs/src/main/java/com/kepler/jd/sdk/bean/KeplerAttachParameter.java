// Plain stand-in of the JD Kepler SDK: extra parameters of a JD page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
