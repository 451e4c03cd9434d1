/*
 * Room entity and plain bean for one row of the apps table; Room reads and fills each field
 * through its getter and setter.
 */
package com.fenrozo.battle.model.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An app promoted on the More apps tab.
 */
@Entity(tableName = "apps")
public class App {
    /**
     * With autoGenerate, an id of 0 means not yet assigned, so inserting a new App gets the next
     * rowid.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private String icon;
    /**
     * Column market_id, the name the table's CREATE statement uses.
     */
    @ColumnInfo(name = "market_id")
    private String marketId;
    /**
     * Stored under the column text, so raw SQL has to use that name rather than description.
     */
    @ColumnInfo(name = "text")
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
