/*
 * Gson fills version by field name; Serializable so it can be passed in an Intent or Bundle.
 */
package com.fenrozo.battle.model.entities;

import java.io.Serializable;

/**
 * The content version on the server; a new version means new content.
 */
public class Update implements Serializable {
    private String version;

    public String getVersion() {
        return version;
    }
}
