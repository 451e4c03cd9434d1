/*
 * Gson fills both fields by name; there are no setters, and a missing key leaves its field null.
 */
package com.fenrozo.battle.model.entities;

/**
 * The prices shown on the pro screen.
 */
public class Dialog {
    private String price;
    private String trial;

    public String getPrice() {
        return price;
    }

    public String getTrial() {
        return trial;
    }
}
