/*
 * Holds one programme entry; all times are kept as the server's text, so callers must parse them
 * before comparing or sorting.
 */
package com.velvenor.app.data.model.guide

import com.google.gson.annotations.SerializedName

/**
 * One programme of get_simple_data_table. Timestamps are epoch seconds as text; start is
 * "yyyy-MM-dd HH:mm:ss".
 */
class EpgListing {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var start: String? = null

    @SerializedName("start_timestamp")
    var startTimestamp: String? = null

    @SerializedName("stop_timestamp")
    var stopTimestamp: String? = null

    var has_archive: Int = 0
}
