/*
 * Declares the app's HTTP calls as Retrofit suspend functions; Gson turns each response into its
 * model, and calls that need raw text return ResponseBody. Every method receives an absolute
 * address through @Url, so the Retrofit base address only applies to relative ones. RetrofitModule
 * builds the OkHttp client, whose interceptor can send requests to other hosts, the Retrofit
 * instance on that client, the service proxy and the Room database.
 */
package com.velvenor.app.data.source.remote

import android.content.Context
import androidx.room.Room
import com.velvenor.app.data.model.FilterItem
import com.velvenor.app.data.model.SettingsResponse
import com.velvenor.app.data.model.TrailerModel
import com.velvenor.app.data.model.guide.EpgResponse
import com.velvenor.app.data.model.login.LoginResponse
import com.velvenor.app.data.model.series.seriesInfo.SeriesInfo
import com.velvenor.app.data.model.vodInfo.VodInfo
import com.velvenor.app.data.storage.local.db.AppDB
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's server calls. Each takes the full address of its service first: the portal, the
 * stream server (stored at sign-in), the side service or the catalogue filter.
 */
interface ApiService {

    /**
     * The query parameters are appended to the given address. A non-2xx response makes the suspend
     * call throw Retrofit's HttpException rather than return.
     */
    @GET
    suspend fun login(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("code") clientCode: String
    ): LoginResponse

    @GET
    suspend fun loginActive(
        @Url url: String,
        @Query("active_code") activeCode: String,
        @Query("mac") mac: String,
        @Query("code") clientCode: String
    ): LoginResponse

    /** A stream server list (action = get_live_streams, ...), as raw JSON text. */
    @GET
    suspend fun getData(
        @Url url: String,
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("action") action: String
    ): ResponseBody

    @GET
    suspend fun getSeriesInfo(
        @Url url: String,
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("series_id") seriesId: String,
        @Query("action") action: String,
        @Query("app") app: String
    ): SeriesInfo

    @GET
    suspend fun getVodInfo(
        @Url url: String,
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("vod_id") vodId: String,
        @Query("action") action: String,
        @Query("app") app: String
    ): VodInfo

    @GET
    suspend fun getEpg(
        @Url url: String,
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("action") action: String,
        @Query("stream_id") streamId: String
    ): EpgResponse

    /**
     * id is sent as its decimal text.
     */
    @GET
    suspend fun setFavourite(
        @Url url: String,
        @Query("username") username: String,
        @Query("type") type: String,
        @Query("id") id: Int,
        @Query("category") category: String
    ): ResponseBody

    @GET
    suspend fun setSettings(
        @Url url: String,
        @Query("username") username: String?,
        @Query("setting_enabled") settingEnabled: String?,
        @Query("setting_value") settingValue: String?,
        @Query("lang") lang: String
    ): SettingsResponse

    /**
     * The JSON body is parsed by Gson into TrailerModel.
     */
    @GET
    suspend fun getYoutubeTrailer(
        @Url url: String,
        @Query("video_id") videoId: String
    ): TrailerModel

    /**
     * Gson expects a JSON array in the body.
     */
    @GET
    suspend fun getFilteredData(
        @Url url: String,
        @Query("type") type: String
    ): List<FilterItem>

    /**
     * Builds the network client, the Retrofit service and the database.
     */
    object RetrofitModule {

        /** Java system property: a base such as http://127.0.0.1:8080 that replaces the fixed hosts. */
        const val SERVER_OVERRIDE = "server.override"

        /**
         * When server.override is set, requests for the fixed hosts (*.example) go to that base
         * instead; path and query stay. Unset, nothing changes.
         */
        @JvmStatic
        fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                // The property is read on every request, so setting or clearing it at run time
                // takes effect from the next call. HttpUrl.parse returns null for text it cannot
                // parse, and then nothing is rewritten.
                val override = System.getProperty(SERVER_OVERRIDE)?.let { HttpUrl.parse(it) }
                // Only hosts ending in ".example" are redirected; every other host goes out
                // unchanged.
                if (override != null && request.url().host().endsWith(".example")) {
                    // Only scheme, host and port are replaced. For example, with an override on
                    // port 8080, a request to any .example host keeps its path and query and goes
                    // to the override host on 8080; an override without a port gets its scheme's
                    // default port.
                    val url = request.url().newBuilder()
                        .scheme(override.scheme())
                        .host(override.host())
                        .port(override.port())
                        .build()
                    // newBuilder carries over the method, headers and body; only the address
                    // changes.
                    chain.proceed(request.newBuilder().url(url).build())
                } else {
                    // No override, or a host that does not end in ".example": the request is sent
                    // as it is.
                    chain.proceed(request)
                }
            }
            .build()

        // Retrofit requires the base address to end in "/"; it is used only for relative @Url
        // values.
        @JvmStatic
        fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl("http://portal.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Retrofit builds a proxy that turns each annotated method into an HTTP call.
        @JvmStatic
        fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

        /**
         * The app's database. The screens call it from the main thread in places, so that is allowed.
         */
        @JvmStatic
        fun provideAppDatabase(context: Context): AppDB =
            Room.databaseBuilder(context, AppDB::class.java, "app_database")
                .allowMainThreadQueries()
                .build()
    }
}
