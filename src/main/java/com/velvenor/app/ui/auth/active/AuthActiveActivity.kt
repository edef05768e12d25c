/*
 * Runs the activation screen. An activation code that is typed, saved in preferences or scanned
 * goes to AuthActiveViewModel together with the device MAC address, and a bundled intro video
 * plays while the request runs. submitActiveCode is the single entry point: it starts the player
 * through setupPlayer before calling submitCode, and releasePlayer undoes setupPlayer. Home opens
 * from this class only when the intro ends or fails while homeReady is already true.
 * attachBaseContext applies the saved language before any layout is inflated.
 */
package com.velvenor.app.ui.auth.active

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import app.auth.active.listeners.ActiveBaseActivity
import app.auth.active.listeners.ActiveStateObserver
import app.auth.active.listeners.ActiveTextClickListener
import app.auth.active.listeners.ActiveToggleClickListener
import app.auth.active.listeners.LoginClickListener
import app.auth.jobs.RawDataSourceFactory
import app.auth.active.listeners.ScanClickListener
import com.velvenor.app.data.source.local.PreferencesHelper
import app.utils.AppUtils
import app.core.base.util.LocaleContextWrapper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.video.VideoListener
import com.mytvnew.app.R
import com.velvenor.app.MyApp
import com.velvenor.app.ui.home.HomeActivity
import pub.devrel.easypermissions.EasyPermissions
import java.util.Locale

/**
 * The activity is its own player and video listener, so setupPlayer registers it and releasePlayer
 * has to unregister it before the player is released.
 */
class AuthActiveActivity : ActiveBaseActivity(), Player.EventListener, VideoListener, EasyPermissions.PermissionCallbacks {

    /**
     * Null until setupPlayer runs and null again after releasePlayer; the lifecycle methods use ?.
     * so they work in either state.
     */
    var player: SimpleExoPlayer? = null
    var playerView: PlayerView? = null
    val viewModel: AuthActiveViewModel by viewModels()
    lateinit var preferencesHelper: PreferencesHelper
    /**
     * Gates the move to Home together with playbackReady; onPlayerStateChanged reads this flag but
     * does not set it.
     */
    @JvmField
    var homeReady = false
    /**
     * Becomes true once the intro ends or fails; onPause checks it so that an ended intro is not
     * paused.
     */
    @JvmField
    var playbackReady = false

    override fun attachBaseContext(newBase: Context?) {
        // Preferences are read through the application context because this activity has no base
        // context until super.attachBaseContext runs below.
        val context = MyApp.instance.applicationContext
        val selectedLanguage =
            PreferencesHelper(context).getLanguage()
        val configuration = newBase!!.resources.configuration
        val locale: Locale
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            locale = configuration.locales.get(0)
        } else {
            locale = configuration.locale
        }

        // Only a saved language that differs from the current locale's language changes anything.
        // For example, a saved "de" on a device set to "en" makes Locale("de") both the default
        // locale and the configuration's locale, while a matching language leaves both untouched.
        if (selectedLanguage != "" && locale.language != selectedLanguage) {
            val selectedLocale = Locale(selectedLanguage)
            Locale.setDefault(selectedLocale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(selectedLocale)
            } else {
                configuration.locale = selectedLocale
            }


        }

        // The context is rebuilt from the configuration in both cases, so the wrapper always
        // receives a context created from it.
        val localeUpdatedContext = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(LocaleContextWrapper(localeUpdatedContext!!))
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

        // Every state change, such as buffering or ready, locks the code field against focus so it
        // cannot be edited while the intro plays; only the ended state below unlocks it.
        findViewById<TextView>(R.id.activeEt).isFocusable = false
        findViewById<TextView>(R.id.activeEt).isFocusableInTouchMode = false
        if (playbackState == Player.STATE_ENDED) {
            findViewById<TextView>(R.id.activeEt).isFocusable = true
            findViewById<TextView>(R.id.activeEt).isFocusableInTouchMode = true
            playbackReady = true
            // Home opens from here only if homeReady was already true at the moment the intro
            // ended; otherwise only playbackReady is recorded.
            if (homeReady) {
                startActivity(Intent(this@AuthActiveActivity, HomeActivity::class.java))
                finish()
            }
        }
    }

    // An intro that cannot play counts as ended, so Home still opens after sign-in.
    override fun onPlayerError(error: ExoPlaybackException) {
        onPlayerStateChanged(false, Player.STATE_ENDED)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ZXing parses the scan result out of the returned intent; a scanned code is written into
        // the field and submitted at once, with no tap on login.
        val result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(
            requestCode,
            resultCode,
            data
        )
        if (result.contents != null) {

            // Set to received string
            findViewById<TextView>(R.id.activeEt).text = result.contents.toString()
            submitActiveCode()

        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Device type 0 gets the phone layout with a scan button. Every other type gets the layout
        // with a keyboard toggle, and focus starts on login.
        if (AppUtils.deviceType(this@AuthActiveActivity) == 0) {
            setContentView(R.layout.activity_auth_active_phone)
            findViewById<TextView>(R.id.scanTV).setOnClickListener(
                ScanClickListener(
                    this
                )
            )
        } else {
            setContentView(R.layout.activity_auth_active)
            findViewById<TextView>(R.id.loginTV).requestFocus()
            findViewById<TextView>(R.id.showKeyboardTV).setOnClickListener(
                ActiveToggleClickListener(this)
            )
        }
        // The observer is tied to this activity's lifecycle and is registered before the
        // auto-submit below.
        viewModel.activeState.observe(
            this, ActiveStateObserver(
                this
            )
        )

        // A saved activation code is put back into the field and submitted without user input;
        // when none is saved, non-phone layouts get a click listener on the field instead.
        if (!preferencesHelper.getActiveCode().isNullOrEmpty()) {

            findViewById<TextView>(R.id.activeEt).text = preferencesHelper.getActiveCode()
            submitActiveCode()

        } else {

            if (AppUtils.deviceType(this@AuthActiveActivity) != 0) {

                findViewById<TextView>(R.id.activeEt).setOnClickListener(ActiveTextClickListener(this))

            }

        }
        findViewById<TextView>(R.id.loginTV).setOnClickListener(LoginClickListener(this))

    }

    /**
     * Called from submitActiveCode right before each request is sent.
     */
    fun setupPlayer() {
        // A player of an earlier submit is released first.
        releasePlayer()
        playerView = findViewById<PlayerView>(R.id.playerView);
        playerView?.visibility = View.VISIBLE
        val bandwidthMeter =
            DefaultBandwidthMeter.Builder(this).build()
        val videoTrackSelectionFactory =
            AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(this, videoTrackSelectionFactory)
        player = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build()
        this.playerView?.player = player
        // The intro is the bundled raw resource login_intro.
        val introUri = RawResourceDataSource.buildRawResourceUri(R.raw.login_intro)
        val dataSpec = DataSpec(
            introUri,
            0
        )
        val rawResourceDataSource =
            RawResourceDataSource(this)
        try {
            // Opening resolves the raw resource, which fills in rawResourceDataSource.uri for the
            // MediaItem below; a failed open is only logged.
            rawResourceDataSource.open(dataSpec)
        } catch (e: RawResourceDataSource.RawResourceDataSourceException) {
            e.printStackTrace()
        }
        // RawDataSourceFactory wraps this same data source instance for the progressive media
        // source.
        val factory = RawDataSourceFactory(rawResourceDataSource)
        val mediaSource = ProgressiveMediaSource.Factory(
            factory, DefaultExtractorsFactory()
        ).createMediaSource(MediaItem.fromUri(rawResourceDataSource.uri!!))
        // The player opens the data source again itself.
        rawResourceDataSource.close()
        player!!.prepare(mediaSource)
        // Playback starts as soon as the player is prepared, and the view shows no playback
        // controls.
        player!!.setPlayWhenReady(true)
        playerView?.useController = false
        player!!.addListener(this)
        player!!.addVideoListener(this);
        // Fill resize plus crop scaling make the video cover the whole view.
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        player!!.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
    }

    /**
     * Does nothing when no player exists, so setupPlayer and onDestroy can call it whether or not
     * setup ran. Focus is restored here because the listener is removed below, so the ended state
     * will not unlock the field.
     */
    fun releasePlayer() {
        if (player != null) {
            findViewById<TextView>(R.id.activeEt).isFocusable = true
            findViewById<TextView>(R.id.activeEt).isFocusableInTouchMode = true
            playerView?.visibility = View.GONE
            player!!.removeListener(this);
            player!!.removeVideoListener(this);
            player!!.release()
            player = null
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPause() {
        super.onPause()
        // Holds the intro while the activity is away (onResume plays it on, onDestroy releases
        // it); an intro that has ended is left as it is.
        if (!playbackReady) player?.playWhenReady = false
    }

    /**
     * Resumes the intro when a player exists; with no player this does nothing.
     */
    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwards the result to EasyPermissions, which reports back through onPermissionsGranted
        // or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * Checks the code field, then starts the intro and sends the trimmed code with the MAC address
     * to the view model. An empty field shows the invalid-code toast and starts nothing.
     */
    fun submitActiveCode() {

        when (AppUtils.deviceType(this@AuthActiveActivity)) {

            0 -> {

                if (findViewById<TextView>(R.id.activeEt).text.isNotEmpty()) {
                    setupPlayer()
                    viewModel.submitCode(
                        findViewById<TextView>(R.id.activeEt).text.toString().trim(),
                        AppUtils.getMacAddress()
                    )


                } else {

                    AppUtils.showToast(
                        this,
                        resources.getString(R.string.invalid_active_code)
                    )

                }

            }

            else -> {

                // On non-phone layouts the code comes from activeEt when that field is visible and
                // from activeEt2 otherwise; each empty check returns early, so no player is built.
                // For example, a visible activeEt holding " AB12 " submits "AB12".
                val text: String = if (findViewById<TextView>(R.id.activeEt).visibility == View.VISIBLE) {

                    if (findViewById<TextView>(R.id.activeEt).text.isNotEmpty()) {

                        findViewById<TextView>(R.id.activeEt).text.toString()

                    } else {

                        AppUtils.showToast(
                            this,
                            resources.getString(R.string.invalid_active_code)
                        )

                        return
                    }

                } else {

                    if (findViewById<EditText>(R.id.activeEt2).text.isNotEmpty()) {

                        findViewById<EditText>(R.id.activeEt2).text.toString()

                    } else {

                        AppUtils.showToast(
                            this,
                            resources.getString(R.string.invalid_active_code)
                        )

                        return
                    }

                }

                // The intro starts before the request is sent, in the same order as the phone
                // branch.
                setupPlayer()
                viewModel.submitCode(
                    text.trim(),
                    AppUtils.getMacAddress()
                )

            }
        }

    }

}
