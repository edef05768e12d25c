package com.velvenor.app.data.model

import com.velvenor.app.data.model.guide.EpgListing

/**
 * The EPG of one day: startTime is the start of the day in epoch seconds.
 */
data class GuideDayModel(
    val startTime: Long,
    val epgListings: ArrayList<EpgListing>?
)
