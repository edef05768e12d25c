/*
 * Holds one movie twice over: Gson fills the catalogue fields through @SerializedName, and Room
 * stores the object in the movies table keyed by stream_id. favorite, favoriteCategory, playerTime
 * and updatedAt have no serialized names, so they carry the user's local state and start at 0 or
 * null on parsed rows. Equality and hashing use streamId only, so the same movie compares equal
 * whether it was loaded from the network or from the database.
 */
package com.velvenor.app.data.model.movie;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;


import java.util.Objects;

/**
 * A movie of get_vod_streams, stored in the movies table with the user's state (favorite, playerTime, updatedAt).
 */
@Entity(tableName = "movies")
public class MoviesModel {
    @PrimaryKey
    @NonNull
    @SerializedName("stream_id")
    @ColumnInfo(name = "stream_id")
    private Integer streamId = 0;

    /**
     * Boxed, so a missing num stays null rather than becoming 0.
     */
    @SerializedName("num")
    private Integer num;

    @SerializedName("name")
    private String name;

    @SerializedName("stream_icon")
    @ColumnInfo(name = "stream_icon")
    private String streamIcon;

    @SerializedName("category_id")
    @ColumnInfo(name = "category_id")
    private String categoryId;

    @SerializedName("container_extension")
    @ColumnInfo(name = "container_extension")
    private String containerExtension;

    /**
     * Kept as text, like added and year, so an SQL ordering on these columns compares text; for
     * example, "9" sorts after "10".
     */
    @SerializedName("rating")
    private String rating;

    @SerializedName("added")
    private String added;

    @SerializedName("genre")
    private String genre;

    @SerializedName("year")
    private String year;

    @SerializedName("country")
    private String country;

    private int favorite;

    /** The id of the FavoriteCategory the favourite was added under. */
    private int favoriteCategory;

    /**
     * Starts at 0 on parsed rows because no serialized name maps to it; its unit is fixed by the
     * code that sets it.
     */
    private long playerTime;

    /**
     * Stays null until set in code; as text, it sorts by its string form.
     */
    private String updatedAt;

    /**
     * Room uses this no-argument constructor to build rows, and Gson uses it to build parsed
     * objects, so field initializers such as streamId = 0 apply.
     */
    public MoviesModel() {
    }


    public Integer getStreamId() {
        return streamId;
    }

    public void setStreamId(Integer streamId) {
        this.streamId = streamId;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getFavoriteCategory() {
        return favoriteCategory;
    }

    public void setFavoriteCategory(int favoriteCategory) {
        this.favoriteCategory = favoriteCategory;
    }

    public long getPlayerTime() {
        return playerTime;
    }

    public void setPlayerTime(long playerTime) {
        this.playerTime = playerTime;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Only streamId is compared, and hashCode uses the same field, so updating local state such as
     * playerTime never changes a movie's identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MoviesModel)) return false;
        return Objects.equals(streamId, ((MoviesModel) o).streamId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(streamId);
    }
}
