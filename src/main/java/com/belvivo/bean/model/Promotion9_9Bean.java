/*
 * Holds a list of focus entries. Each entry pairs a type string with a raw JSON string that the
 * class never parses, so decoding is left to the caller.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class Promotion9_9Bean implements Serializable {
    private List<FocusContextDOSBean> focusContextDOS;

    public List<FocusContextDOSBean> getFocusContextDOS() {
        return focusContextDOS;
    }

    public static class FocusContextDOSBean implements Serializable {
        private String json;
        private String type;

        public String getJson() {
            return json;
        }

        public String getType() {
            return type;
        }
    }
}
