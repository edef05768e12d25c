/*
 * Mutable holder filled from the JSON answer of the settings request; settings stays null when the
 * answer carries no settings object.
 */
package com.velvenor.app.data.model

/**
 * Answer of setsetting.php: {"data":true,"settings":{"password":..}}.
 */
class SettingsResponse {
    var data: Boolean = false
    var settings: Settings? = null

    class Settings {
        var password: String? = null
    }
}
