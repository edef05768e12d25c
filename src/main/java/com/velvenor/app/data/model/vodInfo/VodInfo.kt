/*
 * Holds the movie details answer: Info carries the description, and MovieData the ids needed to
 * find and play the stream.
 */
package com.velvenor.app.data.model.vodInfo

import com.google.gson.annotations.SerializedName

/**
 * Answer of get_vod_info: {"info":{...},"movie_data":{...}}.
 */
class VodInfo {
    var info: Info? = null

    @SerializedName("movie_data")
    var movieData: MovieData? = null

    class MovieData {
        var name: String? = null

        /**
         * Boxed, so it stays null rather than 0 when stream_id is missing.
         */
        @SerializedName("stream_id")
        var streamId: Int? = null

        @SerializedName("container_extension")
        var containerExtension: String? = null

        @SerializedName("category_id")
        var categoryId: String? = null
    }
}
