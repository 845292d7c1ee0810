/*
 * Wraps a list of subsidy entries, each a type string paired with raw JSON text.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class BillionsSubsidiesBean implements Serializable {
    private List<BillionsSubsidiesInfo> responseVOList;

    public List<BillionsSubsidiesInfo> getResponseVOList() {
        return responseVOList;
    }
}
