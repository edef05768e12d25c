/*
 * Mutable holder for the trailer answer; video stays null whenever no video key is sent.
 */
package com.velvenor.app.data.model

/**
 * Answer of youtubetrailer.php: {"data":true,"video":"<url>"} or {"data":false}.
 */
class TrailerModel {
    var data: Boolean = false
    var video: String? = null
}
