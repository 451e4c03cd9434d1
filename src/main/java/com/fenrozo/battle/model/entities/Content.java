/*
 * Holder for one parsed content response, filled only through the constructor and without setters.
 * Gson matches JSON keys to the field names, so getMoreApps reads apps and getDialogPrices reads
 * dialog.
 */
package com.fenrozo.battle.model.entities;

import java.util.List;

/**
 * Everything the content server sends: the element tree, the promoted apps, the pro screen's
 * prices, the help pages, the about text and the title.
 */
public class Content {
    /**
     * Any of these can be null when the JSON lacks its key, since Gson leaves a missing field at
     * null.
     */
    private List<Element> elements;
    private List<App> apps;
    private Dialog dialog;
    private List<Usage> usages;
    private String about;
    private String title;

    public Content(List<Element> elements, List<App> apps, Dialog dialog, List<Usage> usages,
                   String about, String title) {
        this.elements = elements;
        this.apps = apps;
        this.dialog = dialog;
        this.usages = usages;
        this.about = about;
        this.title = title;
    }

    public List<Element> getElements() {
        return elements;
    }

    public List<App> getMoreApps() {
        return apps;
    }

    public Dialog getDialogPrices() {
        return dialog;
    }

    public List<Usage> getUsages() {
        return usages;
    }

    public String getAbout() {
        return about;
    }

    public String getTitle() {
        return title;
    }
}
