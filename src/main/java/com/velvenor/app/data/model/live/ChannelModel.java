/*
 * Holds one live channel that Gson fills through the @SerializedName keys and Room stores keyed by
 * stream_id, alongside a local favorite flag. Parcelable lets a channel pass between Android
 * components: writeToParcel and the Parcel constructor must read and write the same fields in the
 * same order. Equality and hashing use streamId only, so two copies of a channel match in lists
 * and sets even when other fields differ. getChannelStreamUrl joins the account details passed in
 * with streamId to build the playable address.
 */
package com.velvenor.app.data.model.live;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A live channel of get_live_streams, stored in the channels table.
 */
@Entity(tableName = "channels")
public class ChannelModel implements Parcelable {
    @PrimaryKey
    @NonNull
    @SerializedName("stream_id")
    @ColumnInfo(name = "stream_id")
    private Integer streamId = 0;

    /**
     * Boxed and possibly null; it is parcelled with writeValue and readValue, so a null value
     * survives the trip.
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

    @SerializedName("tv_archive")
    @ColumnInfo(name = "tv_archive")
    private int tvArchive;

    private int favorite;

    public ChannelModel() {
    }

    @Ignore
    protected ChannelModel(Parcel in) {
        // Reads in exactly the order writeToParcel writes: streamId, num, name, streamIcon,
        // categoryId, tvArchive, favorite. Swapping any two lines makes every field after them
        // misread.
        streamId = in.readInt();
        num = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        streamIcon = in.readString();
        categoryId = in.readString();
        tvArchive = in.readInt();
        favorite = in.readInt();
    }

    /**
     * Android uses this to rebuild channels, and arrays of them, from a Parcel.
     */
    public static final Creator<ChannelModel> CREATOR = new Creator<ChannelModel>() {
        @Override
        public ChannelModel createFromParcel(Parcel in) {
            return new ChannelModel(in);
        }

        @Override
        public ChannelModel[] newArray(int size) {
            return new ChannelModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt unboxes streamId, so it must be non-null when the channel is parcelled.
        dest.writeInt(streamId);
        dest.writeValue(num);
        dest.writeString(name);
        dest.writeString(streamIcon);
        dest.writeString(categoryId);
        dest.writeInt(tvArchive);
        dest.writeInt(favorite);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The live stream of this channel: {serverUrl}/live/{user}/{pass}/{streamId}.ts
     */
    public String getChannelStreamUrl(String serverUrl, String userName, String password) {
        // The pieces are joined as they are, with no encoding. With serverUrl S, user u, pass p
        // and streamId 42, the result is S/live/u/p/42.ts, and a serverUrl ending in a slash gives
        // a double slash.
        return serverUrl + "/live/" + userName + "/" + password + "/" + streamId + ".ts";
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

    public int getTvArchive() {
        return tvArchive;
    }

    public void setTvArchive(int tvArchive) {
        this.tvArchive = tvArchive;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    @Override
    public boolean equals(Object o) {
        // Only streamId is compared, and hashCode uses the same field, so equal channels always
        // hash alike.
        if (this == o) return true;
        if (!(o instanceof ChannelModel)) return false;
        return Objects.equals(streamId, ((ChannelModel) o).streamId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(streamId);
    }
}
