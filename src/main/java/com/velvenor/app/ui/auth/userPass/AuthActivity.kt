/*
 * Runs the username and password sign-in screen. It plays a bundled intro video while the login
 * request runs, and opens HomeActivity only once the intro has ended and isLoggedIn is true.
 * onCreate picks a layout and attaches AuthStateObserver to the view model's state. When saved
 * credentials exist, it fills the fields and calls login() at once. login() validates the fields,
 * rebuilds the player and starts AuthViewModel.authenticate in a coroutine kept in loginJob.
 * onPlayerStateChanged locks the text fields during playback and unlocks them at the end, where
 * isPlaybackReady is set and the isLoggedIn check decides navigation; onPlayerError routes into
 * the same end path.
 */
package com.velvenor.app.ui.auth.userPass

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import app.auth.jobs.AuthStateObserver
import app.auth.jobs.BaseAuthActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.video.VideoListener
import com.google.zxing.integration.android.IntentIntegrator
import com.mytvnew.app.R
import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.ui.home.HomeActivity
import app.utils.AppUtils as Utils
import app.common.UiState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class AuthActivity : BaseAuthActivity(), Player.EventListener, VideoListener, EasyPermissions.PermissionCallbacks {

    /**
     * Both are null until login() runs and again after releasePlayer(); every call to login()
     * builds a fresh player and view binding.
     */
    var player: SimpleExoPlayer? = null
    var playerView: PlayerView? = null

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    val viewModel: AuthViewModel by viewModels()

    /**
     * Read only when the intro ends: if it is true at that moment the activity opens Home and
     * finishes, and if it is false nothing navigates from that callback.
     */
    @JvmField
    var isLoggedIn = false
    /**
     * Set once the intro has ended or failed to play; from then on onPause no longer pauses the
     * player.
     */
    @JvmField
    var isPlaybackReady = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A device type of 0 selects the phone layout and any other value selects activity_auth,
        // so both layouts must define every view id looked up in this class.
        setContentView(
            if (Utils.getDeviceType(this) == 0)
                R.layout.activity_auth_phone
            else R.layout.activity_auth
        )


        // Observation starts here, before the auto-login below can change the state.
        viewModel.state.observe(this, AuthStateObserver(this))

        // Auto-login runs only when both stored values are non-empty; if either one is missing,
        // the fields stay blank and login waits for a tap on loginTV.
        if (!preferencesHelper.getUserName().isNullOrEmpty() && !preferencesHelper.getPassword().isNullOrEmpty()) {
            findViewById<EditText>(R.id.userNameEt).setText(preferencesHelper.getUserName())
            findViewById<EditText>(R.id.passwordEt).setText(preferencesHelper.getPassword())
            login()
        }

        // Focus goes to the user name field even after an auto-login; onPlayerStateChanged then
        // removes focusability from both fields while the intro plays.
        findViewById<EditText>(R.id.userNameEt).requestFocus()
        findViewById<TextView>(R.id.loginTV).setOnClickListener {
            login()
        }

    }

    /**
     * Undoes the focus lock that onPlayerStateChanged() sets while the intro plays, then detaches
     * this activity's listeners before releasing. player is always null afterwards, so calling this twice is
     * harmless.
     */
    fun releasePlayer() {
        player?.let { exoPlayer ->
            findViewById<EditText>(R.id.userNameEt).isFocusable = true
            findViewById<EditText>(R.id.userNameEt).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.passwordEt).isFocusable = true
            findViewById<EditText>(R.id.passwordEt).isFocusableInTouchMode = true
            playerView?.visibility = View.GONE


            exoPlayer.removeListener(this)
            exoPlayer.removeVideoListener(this)

            exoPlayer.release()
        }

        player = null
    }

    fun login() {

        // Each empty field shows its own message and returns before any player or request is
        // created, so a rejected tap leaves an intro from an earlier call playing.
        if (findViewById<EditText>(R.id.userNameEt).text.isEmpty()) {
            Utils.showMessage(
                this,

                    this@AuthActivity.resources.getString(R.string.invalid_username)

            )
            return
        }
        if (findViewById<EditText>(R.id.passwordEt).text.isEmpty()) {
            Utils.showMessage(
                this,

                    this@AuthActivity.resources.getString(R.string.invalid_password)

            )
            return
        }
        // The intro plays while authentication runs. Navigation waits for it to end (see
        // onPlayerStateChanged()). A player of an earlier call is released first.
        releasePlayer()
        playerView = this.findViewById(R.id.playerView)
        playerView?.visibility = View.VISIBLE
        // The player is built with an adaptive track selector and a bandwidth meter, while the
        // media itself is a single raw resource.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()

        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(this, videoTrackSelectionFactory)
        player =
            SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build()


        playerView?.setPlayer(player)


        // Position 0, so the intro is always read from its start.
        val dataSpec = DataSpec(
            RawResourceDataSource.buildRawResourceUri(
                R.raw.login_intro
            ), 0
        )
        val rawResourceDataSource = RawResourceDataSource(this)
        try {
            // open() resolves the raw resource so that uri is set for the media item built below;
            // a failure here is only logged.
            rawResourceDataSource.open(dataSpec)
        } catch (e: RawResourceDataSource.RawResourceDataSourceException) {
            e.printStackTrace()
        }

        // The factory lambda hands the player this same data source instance every time it asks
        // for one.
        val mediaSource = ProgressiveMediaSource.Factory(
            { rawResourceDataSource },
            DefaultExtractorsFactory()
        ).createMediaSource(MediaItem.fromUri(rawResourceDataSource.uri!!))
        // The player opens the data source again itself.
        rawResourceDataSource.close()
        player!!.prepare(mediaSource)
        // Playback starts as soon as the player is ready; with the controller turned off, the view
        // offers no way to pause or skip the intro.
        player!!.setPlayWhenReady(true)
        playerView?.setUseController(false)

        // Listeners are added after prepare(), so the state changes from here on reach
        // onPlayerStateChanged and lock the fields.
        player!!.addListener(this)
        player!!.addVideoListener(this)
        playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        // The view fills its bounds and the video is scaled with cropping, so no letterbox bars
        // show around the intro.
        player!!.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)


        // Values are trimmed here, so surrounding spaces never reach authenticate().
        val userName = findViewById<EditText>(R.id.userNameEt).text.toString().trim()
        val password = findViewById<EditText>(R.id.passwordEt).text.toString().trim()
        // Without a network the intro still plays, but the state becomes Unavailable and no
        // request is made.
        if (Utils.isNetworkConnected()) {
            // Starts a new login only when none is running
            if (viewModel.loginJob?.isActive != true) {
                // Loading is set before the launch, so the observer sees it ahead of any result
                // from authenticate(). A tap while loginJob is still active restarts the intro but
                // sends no second request, because loginJob lives in the view model across calls.
                viewModel.state.value = UiState.Loading
                viewModel.loginJob = CoroutineScope(Dispatchers.Main).launch {
                    viewModel.authenticate(userName, password)
                }
            }
        } else {
            viewModel.state.value = UiState.Unavailable
        }

    }

    override fun onPause() {

        super.onPause()
        // Holds the intro while the activity is away (onResume plays it on, onDestroy releases
        // it); an intro that has ended is left as it is.
        if (!isPlaybackReady) player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes each time the activity comes back to the foreground.
        player?.playWhenReady = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released when the activity is destroyed; because releasePlayer() nulls it,
        // a later call finds nothing to do.
        releasePlayer()
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray

    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions dispatches the outcome to onPermissionsGranted or onPermissionsDenied on
        // this activity, and both of those do nothing.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result =
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // Any scan result with contents starts login() with the current field values; the scanned
        // text itself is not used.
        if (result.contents != null) {
            login()

        }
    }

    /**
     * This and the other pass-through listener overrides only call the interface defaults; the
     * only player callbacks that act are onPlayerStateChanged and onPlayerError.
     */
    override fun onRenderedFirstFrame() {
        super<VideoListener>.onRenderedFirstFrame()
    }

    override fun onSeekProcessed() {
        super<Player.EventListener>.onSeekProcessed()
    }

    override fun onPermissionsGranted(
        requestCode: Int,
        perms: List<String>
    ) {

    }

    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int
    ) {
        super<Player.EventListener>.onTimelineChanged(timeline, reason)
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        super<Player.EventListener>.onTracksChanged(trackGroups, trackSelections)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        super<Player.EventListener>.onShuffleModeEnabledChanged(shuffleModeEnabled)
    }

    override fun onSurfaceSizeChanged(
        width: Int,
        height: Int
    ) {
        super<VideoListener>.onSurfaceSizeChanged(width, height)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super<Player.EventListener>.onPlaybackParametersChanged(playbackParameters)
    }

    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
        super<VideoListener>.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super<Player.EventListener>.onIsPlayingChanged(isPlaying)
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super<Player.EventListener>.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super<Player.EventListener>.onLoadingChanged(isLoading)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        super<Player.EventListener>.onPositionDiscontinuity(reason)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Every state report locks both fields, so they stay unfocusable through buffering and
        // playing. For example, BUFFERING then READY both lock the fields, and only ENDED below
        // unlocks them.
        findViewById<EditText>(R.id.userNameEt).isFocusable = false
        findViewById<EditText>(R.id.userNameEt).isFocusableInTouchMode = false
        findViewById<EditText>(R.id.passwordEt).isFocusable = false
        findViewById<EditText>(R.id.passwordEt).isFocusableInTouchMode = false
        if (playbackState == Player.STATE_ENDED) {
            findViewById<EditText>(R.id.userNameEt).isFocusable = true
            findViewById<EditText>(R.id.userNameEt).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.passwordEt).isFocusable = true
            findViewById<EditText>(R.id.passwordEt).isFocusableInTouchMode = true
            // Set before the isLoggedIn check, so onPause stops pausing as soon as the intro is
            // over, whether or not navigation follows.
            isPlaybackReady = true

            if (isLoggedIn) {

                // Home opens only when the intro has ended and isLoggedIn is already true;
                // finish() takes the sign-in screen off the back stack.
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }

        }
    }

    override fun onTimelineChanged(
        timeline: Timeline,
        manifest: Any?,
        reason: Int
    ) {
        super<Player.EventListener>.onTimelineChanged(timeline, manifest, reason)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        super<Player.EventListener>.onRepeatModeChanged(repeatMode)
    }

    override fun onPermissionsDenied(
        requestCode: Int,
        perms: List<String>
    ) {
    }

    // An intro that cannot play counts as ended, so Home still opens after sign-in.
    override fun onPlayerError(error: ExoPlaybackException) {
        onPlayerStateChanged(false, Player.STATE_ENDED)
    }
}
