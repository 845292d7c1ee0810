/*
 * One spec group: a name and its list of options. Each OptionsBean has a name plus enable and
 * selected flags, and every field has a setter, so callers can change the flags in place on the
 * objects the list holds.
 */
package com.belvivo.sku.bean;

import java.io.Serializable;
import java.util.List;

public class SpecsBean implements Serializable {
    private String name;
    private List<OptionsBean> options;

    public String getName() {
        return name;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * enable and selected are separate booleans that both default to false; nothing in this class
     * ties one to the other.
     */
    public static class OptionsBean implements Serializable {
        private boolean enable;
        private String name;
        private boolean selected;

        public String getName() {
            return name;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
