/*
 * Values are set by the constructor and read through getters. The fields are also public, so
 * callers can reassign them, and each instance keeps a reference to its thumbnail Bitmap.
 */
package com.velvenor.app.data.model;

import android.graphics.Bitmap;

/**
 * One recorded video file: its name, path, modification date text and thumbnail.
 */
public class RecordedVideos {
    public String name;
    public String uri;
    public String date;
    public Bitmap img;

    public RecordedVideos(String name, String uri, String date, Bitmap img) {
        this.name = name;
        this.uri = uri;
        this.date = date;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public String getDate() {
        return date;
    }

    public Bitmap getImg() {
        return img;
    }
}
