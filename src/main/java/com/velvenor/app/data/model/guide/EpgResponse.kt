/*
 * Wraps the programme list; epgListings is null rather than empty when the key is missing.
 */
package com.velvenor.app.data.model.guide

import com.google.gson.annotations.SerializedName

/**
 * Answer of get_simple_data_table: {"epg_listings":[...]}.
 */
class EpgResponse {
    @SerializedName("epg_listings")
    var epgListings: List<EpgListing>? = null
}
