/*
 * Holds one series that Gson fills through @SerializedName and Room stores in the series table
 * keyed by series_id. Fields with no serialized name (favorite, favoriteCategory, selectedSeason,
 * selectedEpisod, updatedAt) hold local state, which starts at 0 or null on parsed rows. Catalogue
 * fields such as genre, year and country stay as the server's text for filtering. Equality and
 * hashing use seriesId only.
 */
package com.velvenor.app.data.model.series;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;


import java.util.Objects;

/**
 * A series of get_series, stored in the series table with the user's state and the details of the catalogue filter.
 */
@Entity(tableName = "series")
public class SeriesModel {
    @PrimaryKey
    @NonNull
    @SerializedName("series_id")
    @ColumnInfo(name = "series_id")
    private Integer seriesId = 0;

    /**
     * Boxed, so a missing num stays null rather than 0.
     */
    @SerializedName("num")
    private Integer num;

    @SerializedName("name")
    private String name;

    /**
     * The series image key is cover, where movies and channels use stream_icon.
     */
    @SerializedName("cover")
    private String cover;

    @SerializedName("rating")
    private String rating;

    @SerializedName("category_id")
    @ColumnInfo(name = "category_id")
    private String categoryId;

    /**
     * Stored as the server's text and never parsed here, so comparing two values compares strings.
     */
    @SerializedName("last_modified")
    @ColumnInfo(name = "last_modified")
    private String lastModified;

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
     * A local int starting at 0; the numbering base is set by the code that writes it.
     */
    private int selectedSeason;

    /**
     * A local int starting at 0, kept under this spelling as its column name.
     */
    private int selectedEpisod;

    /**
     * Stays null until set in code; as text, it sorts by its string form.
     */
    private String updatedAt;

    public SeriesModel() {
    }


    public Integer getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Integer seriesId) {
        this.seriesId = seriesId;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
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

    public int getSelectedSeason() {
        return selectedSeason;
    }

    public void setSelectedSeason(int selectedSeason) {
        this.selectedSeason = selectedSeason;
    }

    public int getSelectedEpisod() {
        return selectedEpisod;
    }

    public void setSelectedEpisod(int selectedEpisod) {
        this.selectedEpisod = selectedEpisod;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Only seriesId is compared, and hashCode uses the same field, so changing the selected season
     * or episode never changes identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SeriesModel)) return false;
        return Objects.equals(seriesId, ((SeriesModel) o).seriesId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(seriesId);
    }
}
