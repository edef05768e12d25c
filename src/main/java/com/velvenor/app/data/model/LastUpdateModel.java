/*
 * Room entity of the last_updates table and plain holder for one update tile. With no column or
 * JSON annotations, each field's name serves as its column name and Gson key. Room builds rows
 * through the no-arg constructor and setters because the full constructor is marked @Ignore. There
 * is no equals or hashCode, so instances compare by identity.
 */
package com.velvenor.app.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;


import java.util.Objects;

/**
 * One tile of the last-updates pages. Live rows are stored in the last_updates table; movie and series rows are read from their tables.
 */
@Entity(tableName = "last_updates")
public class LastUpdateModel {
    /**
     * With autoGenerate, an id of 0 counts as unset and Room assigns the next key on insert; the
     * no-arg constructor leaves it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String streamId;

    private String name;

    private String img;

    private String type;

    private String directSource;

    private String containerExtension;

    private String categoryId;

    /**
     * Kept as text, so comparing two values compares strings, not times.
     */
    private String updatedAt;

    /**
     * Plain int flags; this class puts no limit on their values.
     */
    private int updated;

    private int favorite;

    public LastUpdateModel() {
    }

    @Ignore
    public LastUpdateModel(int id, String streamId, String name, String img, String type, String directSource, String containerExtension, String categoryId, String updatedAt, int updated, int favorite) {
        this.id = id;
        this.streamId = streamId;
        this.name = name;
        this.img = img;
        this.type = type;
        this.directSource = directSource;
        this.containerExtension = containerExtension;
        this.categoryId = categoryId;
        this.updatedAt = updatedAt;
        this.updated = updated;
        this.favorite = favorite;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDirectSource() {
        return directSource;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

}
