/*
 * Holds only the reply's message text; it has no setter and is filled by parsing.
 */
package com.telrotia.smallgamesdk.model;

/**
 * The HS platform's answer to an ID card binding.
 */
public class BindCardBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
