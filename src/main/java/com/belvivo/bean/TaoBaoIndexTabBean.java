/*
 * Tab entry that names a material by name and id; the two-argument constructor takes the name
 * first and the id second, the reverse of the field order.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class TaoBaoIndexTabBean implements Serializable {
    private String materialId;
    private String materialName;

    public TaoBaoIndexTabBean() {
    }

    public TaoBaoIndexTabBean(String materialName, String materialId) {
        this.materialName = materialName;
        this.materialId = materialId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }
}
