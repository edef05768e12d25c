/*
 * Stateless helpers apart from the id counter: device-type detection, toasts, Gson list parsing,
 * the MAC address, network state, dp conversion, window flags and a scale-and-elevation focus
 * effect. Several methods only forward to getDeviceType, showToast, setupScreen or
 * setFocusListener, so behaviour changes belong in those targets.
 */
package app.utils

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvenor.app.MyApp
import java.net.NetworkInterface
import java.util.concurrent.atomic.AtomicInteger

/**
 * Static helpers shared by the screens: device type, messages, JSON lists, ids and focus effects.
 */
object AppUtils {

    /** The code of this client, sent to the portal with each sign-in. */
    private const val CLIENT_CODE = "tvPlayer"

    /**
     * Starts at 0, so generateId returns 1 first. incrementAndGet keeps ids distinct across
     * threads until the counter passes Int.MAX_VALUE and wraps to Int.MIN_VALUE.
     */
    private val ids = AtomicInteger()

    /**
     * 0 on a phone; 1 on a TV (television UI mode or the leanback feature).
     */
    @JvmStatic
    fun getDeviceType(context: Context): Int {
        // A missing UI mode service reads as not a television, and the leanback feature alone
        // still yields 1.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        val television = uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        val leanback = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        return if (television || leanback) 1 else 0
    }

    @JvmStatic
    fun deviceType(context: Context): Int = getDeviceType(context)

    @JvmStatic
    fun getLayoutType(context: Context): Int = getDeviceType(context)

    @JvmStatic
    fun getLayoutMode(context: Context): Int = getDeviceType(context)

    @JvmStatic
    fun getScreenType(context: Context): Int = getDeviceType(context)

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        showToast(context, message)
    }

    /**
     * Parses a JSON array into a list of T; null when the text is not such an array.
     */
    @JvmStatic
    fun <T> fromJsonList(json: String?, type: Class<T>): List<T>? = try {
        // TypeToken.getParameterized builds List<T> at run time, so Gson creates T objects rather
        // than generic maps. Any parse exception is caught and yields null.
        Gson().fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, type).type)
    } catch (e: Exception) {
        null
    }

    /** A new id, unique in this process. */
    @JvmStatic
    fun generateId(): Int = ids.incrementAndGet()

    @JvmStatic
    fun getClientCode(): String = CLIENT_CODE

    /**
     * The device's MAC address (wlan0, else eth0), shown to the user and sent with activation.
     */
    @JvmStatic
    fun getMacAddress(): String {
        try {
            for (name in listOf("wlan0", "eth0")) {
                // An interface that is absent or has no hardware address is skipped, so eth0 is
                // tried only when wlan0 gives nothing.
                val address = NetworkInterface.getByName(name)?.hardwareAddress ?: continue
                // Each byte becomes two upper-case hex digits and negative bytes print unsigned;
                // e.g. bytes 0x0A and 0xFF give "0A:FF".
                return address.joinToString(":") { String.format("%02X", it) }
            }
        } catch (e: Exception) {
        }
        // Returned when neither interface yields an address or the lookup throws.
        return "02:00:00:00:00:00"
    }

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        // Uses the application context from MyApp, so MyApp.onCreate must already have run; a
        // missing service or no active network gives false.
        val manager = MyApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /**
     * The float result is truncated toward zero; e.g. 5 dp at density 1.5 is 7.5 px and returns 7.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /**
     * Full screen with the screen kept on.
     */
    @JvmStatic
    fun setupScreen(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @JvmStatic
    fun setup(activity: Activity) = setupScreen(activity)

    /**
     * Grows a card while it has the focus and tells the callback about each focus change.
     */
    @JvmStatic
    @JvmOverloads
    fun setFocusListener(context: Context, view: View, callback: ((Boolean) -> Unit)? = null) {
        // Replaces any focus listener already on the view. Focus scales the view to 1.1 over 150
        // ms and raises it by 8 dp, blur returns it to 1.0 and 0, and the callback runs after the
        // animation starts.
        view.setOnFocusChangeListener { v, hasFocus ->
            val scale = if (hasFocus) 1.1f else 1.0f
            v.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
            v.elevation = if (hasFocus) dpToPx(context, 8).toFloat() else 0f
            callback?.invoke(hasFocus)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun bindFocus(context: Context, view: View, callback: ((Boolean) -> Unit)? = null) =
        setFocusListener(context, view, callback)

    @JvmStatic
    @JvmOverloads
    fun applyFocus(context: Context, view: View, callback: ((Boolean) -> Unit)? = null) =
        setFocusListener(context, view, callback)

    @JvmStatic
    @JvmOverloads
    fun applyFocusEffect(context: Context, view: View, callback: ((Boolean) -> Unit)? = null) =
        setFocusListener(context, view, callback)

    @JvmStatic
    @JvmOverloads
    fun applyCardStyle(context: Context, view: View, callback: ((Boolean) -> Unit)? = null) =
        setFocusListener(context, view, callback)

    /**
     * The focus effect, plus the card's long-click listener.
     */
    @JvmStatic
    fun attachCardListener(context: Context, view: View, listener: View.OnLongClickListener?) {
        setFocusListener(context, view)
        // A null listener removes any long-click listener from the view.
        view.setOnLongClickListener(listener)
    }
}
