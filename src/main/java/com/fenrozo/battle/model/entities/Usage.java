/*
 * Room entity for one row of usages, also filled by Gson from the content; every field but the
 * generated id can be null.
 */
package com.fenrozo.battle.model.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One help page: an image and its caption.
 */
@Entity(tableName = "usages")
public class Usage {
    /**
     * 0 means not yet inserted, and Room assigns the next rowid.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String image;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
