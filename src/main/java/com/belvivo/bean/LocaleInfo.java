/*
 * Holds a language string with a flag marking whether the locale was changed, so both can be
 * serialized as one value.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class LocaleInfo implements Serializable {

    /**
     * 是否更改了语言
     */
    private boolean isChangeLocale;
    /**
     * locale
     */
    private String language;

    public boolean isChangeLocale() {
        return isChangeLocale;
    }

    public void setChangeLocale(boolean changeLocale) {
        isChangeLocale = changeLocale;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public LocaleInfo() {
    }

    /**
     * Takes the language first and the flag second, the reverse of the field declaration order.
     */
    public LocaleInfo(String language, boolean isChangeLocale) {
        this.language = language;
        this.isChangeLocale = isChangeLocale;
    }

    /**
     * Prints both fields. A null language appears as the text null.
     */
    @Override
    public String toString() {
        return "LocaleInfo{" +
                "isChangeLocale=" + isChangeLocale +
                ", language=" + language +
                '}';
    }
}
