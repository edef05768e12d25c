/*
 * Holds the sign-in answer as nested user and server parts. Every field is nullable, so absent
 * keys leave nulls, and callers must check message and userInfo before reading account details.
 */
package com.velvenor.app.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Answer of the portal sign-in and activation; a refusal carries "message" or no user_info.
 */
class LoginResponse {
    var message: String? = null

    @SerializedName("user_info")
    var userInfo: UserInfo? = null

    @SerializedName("server_info")
    var serverInfo: ServerInfo? = null

    class UserInfo {
        /**
         * Boxed, so it stays null rather than 0 when the auth key is missing.
         */
        var auth: Int? = null
        var status: String? = null
        var username: String? = null
        var password: String? = null

        @SerializedName("exp_date")
        var expDate: String? = null
    }

    class ServerInfo {
        var url: String? = null
        var port: String? = null

        /**
         * Like port and the timestamps, this is kept as the server's text and is not parsed here.
         */
        @SerializedName("server_protocol")
        var serverProtocol: String? = null
        var timezone: String? = null

        @SerializedName("timestamp_now")
        var timestampNow: String? = null
    }
}
