/*
 * Holds one episode that Gson fills from a season list and Room stores in the episodes table keyed
 * by the text id. The nested Info holds the episode's details, and playerTime and updatedAt carry
 * the user's local playback state. seriesId is not filled from the episode JSON, so it must be set
 * in code before rows can be looked up by series. Equality and hashing use id only.
 */
package com.velvenor.app.data.model.series;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import com.velvenor.app.data.model.vodInfo.Info;

import java.util.Objects;

/**
 * An episode of get_series_info, stored in the episodes table with the user's state.
 */
@Entity(tableName = "episodes")
public class EpisodeModel {
    @PrimaryKey
    @NonNull
    @SerializedName("id")
    private String id = "";

    @ColumnInfo(name = "series_id")
    private Integer seriesId;

    /**
     * Boxed, so it stays null when the season key is absent.
     */
    @SerializedName("season")
    private Integer season;

    /**
     * Kept as text, so ordering by this column puts "10" before "2".
     */
    @SerializedName("episode_num")
    @ColumnInfo(name = "episode_num")
    private String episodeNum;

    @SerializedName("title")
    private String title;

    @SerializedName("container_extension")
    @ColumnInfo(name = "container_extension")
    private String containerExtension;

    /**
     * Uses the vodInfo Info type, not the nested Info inside SeriesInfo, so episode details read
     * keys such as movie_image and duration.
     */
    @SerializedName("info")
    private Info info;

    /**
     * Local state at 0 on parsed rows; its unit is fixed by the code that sets it.
     */
    private long playerTime;

    private String updatedAt;

    public EpisodeModel() {
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Integer seriesId) {
        this.seriesId = seriesId;
    }

    public Integer getSeason() {
        return season;
    }

    public void setSeason(Integer season) {
        this.season = season;
    }

    public String getEpisodeNum() {
        return episodeNum;
    }

    public void setEpisodeNum(String episodeNum) {
        this.episodeNum = episodeNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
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
     * Only id is compared, and hashCode uses the same field, so local playback fields never change
     * an episode's identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EpisodeModel)) return false;
        return Objects.equals(id, ((EpisodeModel) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
