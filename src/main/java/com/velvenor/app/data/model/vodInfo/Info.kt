/*
 * Maps the details block that movies and episodes share; every field is nullable, so missing keys
 * leave nulls.
 */
package com.velvenor.app.data.model.vodInfo

import com.google.gson.annotations.SerializedName

/**
 * The "info" block of get_vod_info, also the "info" of an episode (movie_image).
 */
class Info {
    /**
     * Read from the lowercase key releasedate, unlike the series details, which use releaseDate.
     */
    var releasedate: String? = null
    var duration: String? = null
    var rating: String? = null
    var genre: String? = null
    var cast: String? = null
    var director: String? = null
    var plot: String? = null

    /**
     * The list and each entry in it can be null.
     */
    @SerializedName("backdrop_path")
    var backdropPath: List<String?>? = null

    @SerializedName("movie_image")
    var movieImage: String? = null

    @SerializedName("youtube_trailer")
    var youtubeTrailer: String? = null
}
