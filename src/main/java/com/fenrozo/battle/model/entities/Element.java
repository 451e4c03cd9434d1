/*
 * Room entity for the elements table that is also Parcelable, so it can be passed between screens
 * in bundles. Every stored field goes into the parcel and comes back in the same order, together
 * with the child list, which Room ignores and the parcel carries recursively. Preview images pass
 * through PreviewConverter on the way to and from their column.
 */
package com.fenrozo.battle.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.fenrozo.battle.model.db.converter.PreviewConverter;

import java.util.List;

/**
 * A map (leaf) or a category. A category has a child list, even an empty one; a leaf has none.
 * The tree is stored flat, each row with its level, and the hash finds an element again after a
 * refresh.
 */
@Entity(tableName = "elements")
@TypeConverters(PreviewConverter.class)
public class Element implements Parcelable {
    /**
     * An id of 0 means not yet assigned, and the insert gets a new rowid.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    @ColumnInfo(name = "image")
    private String imageUrl;
    private String type;
    @ColumnInfo(name = "resource_link")
    private String resourceUrl;
    @ColumnInfo(name = "text")
    private String description;
    /**
     * Stored as JSON text by the converter named on the class, which applies to every List<String>
     * field here.
     */
    @ColumnInfo(name = "preview")
    private List<String> previewImages;
    /**
     * Primitive longs, so the columns are NOT NULL and a new element holds 0 in both.
     */
    @ColumnInfo(name = "favorite_time")
    private long favoriteTime;
    @ColumnInfo(name = "download_time")
    private long downloadTime;
    /**
     * A stored int of its own, unrelated to Object.hashCode; ElementsTuple carries the same value
     * to match an element after a refresh.
     */
    private int hash;
    private int level;
    /**
     * Kept out of the table, so an element loaded from the database has a null child list until it
     * is set by hand.
     */
    @Ignore
    private List<Element> elements;

    public Element() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field has to go in the
     * same position in both, or every later read is shifted.
     */
    protected Element(Parcel in) {
        id = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        type = in.readString();
        resourceUrl = in.readString();
        description = in.readString();
        // A null list written by writeStringList comes back as null, so a missing preview list
        // survives the round trip.
        previewImages = in.createStringArrayList();
        favoriteTime = in.readLong();
        downloadTime = in.readLong();
        hash = in.readInt();
        level = in.readInt();
        // Recurses through CREATOR for each child; a null list comes back as null, keeping the
        // difference between a leaf and an empty category.
        elements = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(type);
        dest.writeString(resourceUrl);
        dest.writeString(description);
        dest.writeStringList(previewImages);
        dest.writeLong(favoriteTime);
        dest.writeLong(downloadTime);
        dest.writeInt(hash);
        dest.writeInt(level);
        dest.writeTypedList(elements);
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework finds this field by name, so it has to stay public static and be
     * named CREATOR.
     */
    public static final Creator<Element> CREATOR = new Creator<Element>() {
        @Override
        public Element createFromParcel(Parcel in) {
            return new Element(in);
        }

        @Override
        public Element[] newArray(int size) {
            // Only allocates; the framework fills the array.
            return new Element[size];
        }
    };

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getPreviewImages() {
        return previewImages;
    }

    public void setPreviewImages(List<String> previewImages) {
        this.previewImages = previewImages;
    }

    public long getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(long favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public int getHash() {
        return hash;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<Element> getElements() {
        return elements;
    }

    public void setElements(List<Element> elements) {
        this.elements = elements;
    }
}
