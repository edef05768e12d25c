package com.velvenor.app.ui.auth.userPass

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.mytvnew.app.R
import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.ui.home.HomeActivity
import app.utils.AppUtils as Utils
import app.common.UiState as ViewState
import f.e.a.b.a0
import f.e.a.b.h1.r0
import f.e.a.b.h1.v
import f.e.a.b.j1.a.d_2
import f.e.a.b.j1.c_2
import f.e.a.b.j1.h_2
import f.e.a.b.l1.n_2
import f.e.a.b.l1.p
import f.e.a.b.m0
import f.e.a.b.m1.e_2
import f.e.a.b.n1.s
import f.e.a.b.n1.t
import f.e.a.b.o0
import f.e.a.b.p0
import f.e.a.b.v0
import f.e.a.b.w0
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class AuthActivity : BaseAuthActivity(), p0.a, t, EasyPermissions.PermissionCallbacks {

    companion object {
        const val defaultValue = 0
    }

    var player: v0? = null
    var playerView: SimpleExoPlayerView? = null

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    val viewModel: AuthViewModel by viewModels()

    var isLoggedIn = false
    var isPlaybackReady = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            if (Utils.getDeviceType(this) == 0)
                R.layout.activity_auth_phone
            else R.layout.activity_auth
        )


        // Home opens only once both login succeeded and the intro finished; whichever of the two
        // happens second does the navigation.
        viewModel.state.observe(this) { state ->
            if (state is ViewState.Success) {
                isLoggedIn = true
                if (isPlaybackReady) {
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }
            }
        }

        // Auto-login runs only when both a stored user name and a stored password are non-empty;
        // otherwise the user logs in by hand.
        if (!preferencesHelper.getUserName().isNullOrEmpty() && !preferencesHelper.getPassword().isNullOrEmpty()) {
            findViewById<EditText>(R.id.userNameEt).setText(preferencesHelper.getUserName())
            findViewById<EditText>(R.id.passwordEt).setText(preferencesHelper.getPassword())
            login()
        }

        findViewById<EditText>(R.id.userNameEt).requestFocus()
        findViewById<TextView>(R.id.loginTV).setOnClickListener {
            login()
        }

    }

    /**
     * Undoes the focus lock that e() sets while the intro plays, then detaches this activity's
     * listeners before releasing. player is always null afterwards, so calling this twice is
     * harmless.
     */
    fun releasePlayer() {
        player?.let { exoPlayer ->
            findViewById<EditText>(R.id.userNameEt).isFocusable = true
            findViewById<EditText>(R.id.userNameEt).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.passwordEt).isFocusable = true
            findViewById<EditText>(R.id.passwordEt).isFocusableInTouchMode = true
            playerView?.visibility = View.GONE
            exoPlayer.U()


            exoPlayer.c.y(this)
            player!!.f_4.remove(this)

            exoPlayer.J()
        }

        player = null
    }

    /**
     * Empty fields return before any player is built, so no intro plays and no request starts.
     */
    fun login() {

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
        // The intro plays while authentication runs. Navigation waits for it to end (see e()).
        playerView = this.findViewById(R.id.playerView)
        playerView?.visibility = View.VISIBLE
        val bandwidthMeter = p(
            null, SparseArray<Long>(),
            2000,
            e_2.a, false
        )

        val videoTrackSelectionFactory = d_2(bandwidthMeter)
        val trackSelector = c_2(videoTrackSelectionFactory)
        player =
            d.y.a.y(this, trackSelector)


        playerView?.setPlayer(player)


        val dataSpec = n_2(
            RawResourceDataSource.buildRawResourceUri(
                R.raw.login_intro
            ), 0
        )
        val rawResourceDataSource = RawResourceDataSource(this)
        try {
            // A failure to open the raw resource is only logged; the media source is still built
            // from this data source.
            rawResourceDataSource.a(dataSpec)
        } catch (e: RawResourceDataSource.a) {
            e.printStackTrace()
        }

        val mediaSource = v(
            rawResourceDataSource.f_4,
            { rawResourceDataSource },
            f.e.a.b.e1.c0.a.a,
            null,
            null
        )
        player!!.I(mediaSource)
        player!!.b(true)
        playerView?.setUseController(false)

        player!!.U()
        // Registers this activity for video and player events. releasePlayer() removes both
        // registrations.
        player!!.c.h.addIfAbsent(f.e.a.b.s.a(this))
        player!!.f_4.add(this)
        playerView?.setResizeMode(3)
        player!!.N(2)


        // Values are trimmed before they are sent, but the emptiness checks above run on the raw
        // text.
        val userName = findViewById<EditText>(R.id.userNameEt).text.toString().trim()
        val password = findViewById<EditText>(R.id.passwordEt).text.toString().trim()
        if (Utils.isNetworkConnected()) {
            // Starts a new login only when none is running
            if (viewModel.loginJob?.isActive != true) {
                // Loading is set before the job starts so observers see it ahead of any result.
                viewModel.state.value = ViewState.Loading
                viewModel.loginJob = CoroutineScope(Dispatchers.Main).launch {
                    viewModel.authenticate(userName, password)
                }
            }
        } else {
            // No request is made on this branch, so isLoggedIn stays false and Home never opens.
            viewModel.state.value = ViewState.Unavailable
        }

    }

    override fun onPause() {

        super.onPause()
        // Releases the player whenever the activity leaves the foreground.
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
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result =
            f.e.e.t.a.a.a(requestCode, resultCode, data)
        // Only a non-null result triggers a new login; other results are ignored.
        if (result.a_4 != null) {
            login()

        }
    }

    override fun B() {
        s.a(this)
    }

    override fun C() {
        o0.h(this)
    }

    override fun onPermissionsGranted(
        requestCode: Int,
        perms: List<String>
    ) {

    }

    override fun I(
        w: w0,
        i: Int
    ) {
        o0.j(this, w, i)
    }

    override fun M(
        r: r0,
        h: h_2
    ) {
        o0.l(this, r, h)
    }

    override fun P(z: Boolean) {
        o0.i(this, z)
    }

    override fun Q(
        i: Int,
        j: Int
    ) {
        s.b(this, i, j)
    }

    override fun R(m: m0) {
        o0.c(this, m)
    }

    override fun b(
        i: Int,
        j: Int,
        k: Int,
        f: Float
    ) {
        s.c(this, i, j, k, f)
    }

    override fun c0(z: Boolean) {
        o0.a(this, z)
    }

    override fun d(i: Int) {
        o0.d(this, i)
    }

    override fun h(z: Boolean) {
        o0.b(this, z)
    }

    override fun k(i: Int) {
        o0.f(this, i)
    }

    /**
     * Both fields lose focus on every playback state change and regain it only when playback ends,
     * so the user cannot type while the intro plays.
     */
    override fun e(playWhenReady: Boolean, playbackState: Int) {
        findViewById<EditText>(R.id.userNameEt).isFocusable = false
        findViewById<EditText>(R.id.userNameEt).isFocusableInTouchMode = false
        findViewById<EditText>(R.id.passwordEt).isFocusable = false
        findViewById<EditText>(R.id.passwordEt).isFocusableInTouchMode = false
        // 4: playback ended
        if (playbackState == 4) {
            findViewById<EditText>(R.id.userNameEt).isFocusable = true
            findViewById<EditText>(R.id.userNameEt).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.passwordEt).isFocusable = true
            findViewById<EditText>(R.id.passwordEt).isFocusableInTouchMode = true
            isPlaybackReady = true

            if (isLoggedIn) {

                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }

        }
    }

    override fun u(
        w: w0,
        o: Any?,
        i: Int
    ) {
        o0.k(this, w, o, i)
    }

    override fun w(i: Int) {
        o0.g(this, i)
    }

    override fun onPermissionsDenied(
        requestCode: Int,
        perms: List<String>
    ) {
    }

    override fun z(error: a0) {
        o0.e(this, error)
    }
}
