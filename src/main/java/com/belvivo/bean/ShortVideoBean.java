/*
 * Page of ShortVideoInfo records, with a total count kept as a String rather than a number.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class ShortVideoBean implements Serializable {
    private List<ShortVideoInfo> records;
    private String total;

    public List<ShortVideoInfo> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }
}
