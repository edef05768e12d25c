/*
 * Mutable holder: streamId starts at 0 and genre, year and country at null until they are
 * assigned.
 */
package com.velvenor.app.data.model

/**
 * One row of the catalogue filter data (filter.php): details of a series by its id.
 */
class FilterItem {
    var streamId: Int = 0
    var genre: String? = null
    var year: String? = null
    var country: String? = null
}
