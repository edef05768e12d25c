/*
 * Maps the series details answer into a details block and a season table. The season object has
 * numeric string keys, which Gson binds to thirty fixed fields, each a list of EpisodeModel.
 * Callers walk the fields by season number, skipping nulls. Parsed episodes do not get their
 * series id from this answer.
 */
package com.velvenor.app.data.model.series.seriesInfo

import com.google.gson.annotations.SerializedName
import com.velvenor.app.data.model.series.EpisodeModel

/**
 * Answer of get_series_info: {"info":{...},"episodes":{"1":[...],"2":[...],..}}.
 */
class SeriesInfo {
    /**
     * Stays null when the info key is absent.
     */
    var info: Info? = null
    /**
     * Stays null when the episodes key is absent, so callers must check it before reading any
     * season.
     */
    var episodes: Episodes? = null

    /**
     * A different type from the vodInfo Info that each EpisodeModel carries; this one describes
     * the whole series.
     */
    class Info {
        var name: String? = null
        var cover: String? = null
        var plot: String? = null
        var cast: String? = null
        var director: String? = null
        var genre: String? = null
        var releaseDate: String? = null
        var rating: String? = null

        /**
         * Null when the key is absent; an empty list means the key was sent with no images.
         */
        @SerializedName("backdrop_path")
        var backdropPath: List<String>? = null

        @SerializedName("youtube_trailer")
        var youtubeTrailer: String? = null
    }

    /**
     * The episodes by season number; get_1() .. get_30() give the lists of seasons 1 to 30.
     */
    class Episodes {
        /**
         * Gson drops keys that have no matching field, so a season numbered 31 or above, or any
         * key outside 1 to 30, is lost. Seasons that are absent leave null, not an empty list. For
         * example, an answer with keys "1" and "3" leaves _2 null.
         */
        @SerializedName("1") var _1: List<EpisodeModel>? = null
        @SerializedName("2") var _2: List<EpisodeModel>? = null
        @SerializedName("3") var _3: List<EpisodeModel>? = null
        @SerializedName("4") var _4: List<EpisodeModel>? = null
        @SerializedName("5") var _5: List<EpisodeModel>? = null
        @SerializedName("6") var _6: List<EpisodeModel>? = null
        @SerializedName("7") var _7: List<EpisodeModel>? = null
        @SerializedName("8") var _8: List<EpisodeModel>? = null
        @SerializedName("9") var _9: List<EpisodeModel>? = null
        @SerializedName("10") var _10: List<EpisodeModel>? = null
        @SerializedName("11") var _11: List<EpisodeModel>? = null
        @SerializedName("12") var _12: List<EpisodeModel>? = null
        @SerializedName("13") var _13: List<EpisodeModel>? = null
        @SerializedName("14") var _14: List<EpisodeModel>? = null
        @SerializedName("15") var _15: List<EpisodeModel>? = null
        @SerializedName("16") var _16: List<EpisodeModel>? = null
        @SerializedName("17") var _17: List<EpisodeModel>? = null
        @SerializedName("18") var _18: List<EpisodeModel>? = null
        @SerializedName("19") var _19: List<EpisodeModel>? = null
        @SerializedName("20") var _20: List<EpisodeModel>? = null
        @SerializedName("21") var _21: List<EpisodeModel>? = null
        @SerializedName("22") var _22: List<EpisodeModel>? = null
        @SerializedName("23") var _23: List<EpisodeModel>? = null
        @SerializedName("24") var _24: List<EpisodeModel>? = null
        @SerializedName("25") var _25: List<EpisodeModel>? = null
        @SerializedName("26") var _26: List<EpisodeModel>? = null
        @SerializedName("27") var _27: List<EpisodeModel>? = null
        @SerializedName("28") var _28: List<EpisodeModel>? = null
        @SerializedName("29") var _29: List<EpisodeModel>? = null
        /**
         * The last mapped season; holding more seasons needs another field like those above.
         */
        @SerializedName("30") var _30: List<EpisodeModel>? = null
    }
}
