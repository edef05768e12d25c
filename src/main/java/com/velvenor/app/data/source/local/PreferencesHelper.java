/*
 * Keeps the session and settings in one private SharedPreferences file, reached through a static
 * field that every instance shares. A PreferencesHelper must be constructed before any getter or
 * setter runs, because until then the static field is null. Writes use apply, so a read right
 * after a write sees the new value while the disk write finishes later. Several public names map
 * to one key, so they always agree.
 */
package com.velvenor.app.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session, kept in one SharedPreferences file. Members called under
 * several names (getUserName/getUsername, saveX/setX, ...) read and write the same key.
 */
public class PreferencesHelper {
    /**
     * The file name; changing it starts from an empty file, and earlier values are no longer read.
     */
    public static final String PREFS_NAME = "app_preferences";

    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String SERVER_URL = "serverUrl";
    private static final String EXP_DATE = "expDate";
    private static final String TIMEZONE = "timezone";
    // Written as raw keys by the activation sign-in.
    private static final String ACTIVE_CODE = "activeCode";
    private static final String CURRENT_TIME = "CurrentTime";
    private static final String LANGUAGE = "language";
    // The settings PIN, which is also the password of the locked categories.
    private static final String PIN = "pin";
    private static final String PLAYER_SWITCH = "playerSwitch";
    private static final String PLAYER_TYPE = "playerType";
    private static final String LOGIN_SCAN_URL = "loginScanUrl";
    private static final String LOGIN_SCAN_URL2 = "loginScanUrl2";
    private static final String LOGIN_SCAN_IMAGE = "loginScanImage";
    private static final String QR_CODE_IMG = "qrCodeImg";
    private static final String SETTING_ENABLED = "settingEnabled";
    private static final String SETTING_VALUE = "settingValue";
    private static final String STATUS = "status";
    private static final String CHANNEL_POSITION = "channelPosition";
    private static final String AUTO_PLAY = "autoPlay";
    private static final String STREAM_SYNC = "streamSync";

    /**
     * Reassigned by every constructor call, and used by every instance; until the first
     * constructor call it is null, and any access then throws NullPointerException.
     */
    public static SharedPreferences sharedPreferences;

    public PreferencesHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never written.
     */
    private String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    /**
     * A null value removes the key, so the matching getter then returns its default. Each call
     * makes its own edit and apply.
     */
    private void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    // Account

    public String getUserName() {
        return getString(USERNAME);
    }

    /**
     * Alias of getUserName, reading the same key.
     */
    public String getUsername() {
        return getUserName();
    }

    public void saveUsername(String username) {
        putString(USERNAME, username);
    }

    public void setUsername(String username) {
        saveUsername(username);
    }

    public String getPassword() {
        return getString(PASSWORD);
    }

    public void savePassword(String password) {
        putString(PASSWORD, password);
    }

    public void setPassword(String password) {
        savePassword(password);
    }

    public String getServerUrl() {
        return getString(SERVER_URL);
    }

    public void saveServerUrl(String serverUrl) {
        putString(SERVER_URL, serverUrl);
    }

    public void setServerUrl(String serverUrl) {
        saveServerUrl(serverUrl);
    }

    /**
     * The expiry date, epoch seconds as text.
     */
    public String getExpireDate() {
        return getString(EXP_DATE);
    }

    /**
     * Alias of getExpireDate, reading the same key.
     */
    public String getDate() {
        return getExpireDate();
    }

    public void saveExpDate(String expDate) {
        putString(EXP_DATE, expDate);
    }

    /**
     * Alias of saveExpDate, writing the same key.
     */
    public void setExpiryDate(String expDate) {
        saveExpDate(expDate);
    }

    public String getTimeZone() {
        return getString(TIMEZONE);
    }

    public void saveTimezone(String timezone) {
        putString(TIMEZONE, timezone);
    }

    public void setTimezone(String timezone) {
        saveTimezone(timezone);
    }

    /**
     * Null until the activation sign-in writes the key.
     */
    public String getActiveCode() {
        return getString(ACTIVE_CODE);
    }

    /**
     * The server time at the activation sign-in, epoch seconds.
     */
    public long getTimestamp() {
        // Returns 0 when never written. getLong throws ClassCastException if the key holds another
        // type, so the writer must use putLong.
        return sharedPreferences.getLong(CURRENT_TIME, 0L);
    }

    // Settings

    /**
     * The UI language code; "" keeps the device language.
     */
    public String getLanguage() {
        return sharedPreferences.getString(LANGUAGE, "");
    }

    public void setLanguage(String language) {
        putString(LANGUAGE, language);
    }

    /**
     * The one key behind the parental, lock and settings names below.
     */
    public String getPin() {
        return getString(PIN);
    }

    public void setPin(String pin) {
        putString(PIN, pin);
    }

    /**
     * Like getParentalCode and getLockPassword, this reads the same pin key.
     */
    public String getParentalPin() {
        return getPin();
    }

    public void setParentalPin(String pin) {
        setPin(pin);
    }

    public String getParentalCode() {
        return getPin();
    }

    public void setParentalCode(String pin) {
        setPin(pin);
    }

    public String getLockPassword() {
        return getPin();
    }

    /**
     * Makes three separate edits. Afterwards getPin and getSettingValue both return the new
     * password, and getSettingEnabled returns "1".
     */
    public void setLockPassword(String password) {
        setPin(password);
        // Sent by the next settings request, so the service keeps the password changed here.
        putString(SETTING_ENABLED, "1");
        putString(SETTING_VALUE, password);
    }

    /**
     * Writes only the pin; unlike setLockPassword, it leaves SETTING_ENABLED and SETTING_VALUE as
     * they were.
     */
    public void setSettingsPassword(String password) {
        setPin(password);
    }

    /**
     * False when never set.
     */
    public boolean isPlayerSwitchEnabled() {
        return sharedPreferences.getBoolean(PLAYER_SWITCH, false);
    }

    public boolean isPlayerSwitchOn() {
        return isPlayerSwitchEnabled();
    }

    public void setPlayerSwitchEnabled(boolean enabled) {
        sharedPreferences.edit().putBoolean(PLAYER_SWITCH, enabled).apply();
    }

    /**
     * 1 = the VLC player, anything else = ExoPlayer.
     */
    public int getPlayerType() {
        // Returns 0 when never set, which falls under the non-1 choice.
        return sharedPreferences.getInt(PLAYER_TYPE, 0);
    }

    public void setPlayerType(int playerType) {
        sharedPreferences.edit().putInt(PLAYER_TYPE, playerType).apply();
    }

    public String getLoginScanUrl() {
        return getString(LOGIN_SCAN_URL);
    }

    public String getLoginScanUrl2() {
        return getString(LOGIN_SCAN_URL2);
    }

    /**
     * Defaults to "" rather than null, like getQrCodeImg, so callers never receive null here.
     */
    public String getLoginScanImage() {
        return sharedPreferences.getString(LOGIN_SCAN_IMAGE, "");
    }

    public String getQrCodeImg() {
        return sharedPreferences.getString(QR_CODE_IMG, "");
    }

    /**
     * Null until setLockPassword or another writer stores it.
     */
    public String getSettingEnabled() {
        return getString(SETTING_ENABLED);
    }

    public String getSettingValue() {
        return getString(SETTING_VALUE);
    }

    public void setStatus(int status) {
        sharedPreferences.edit().putInt(STATUS, status).apply();
    }

    public void setChannelPosition(int position) {
        sharedPreferences.edit().putInt(CHANNEL_POSITION, position).apply();
    }

    /**
     * Defaults to true when never set, unlike the player switch.
     */
    public boolean isAutoPlayEnabled() {
        return sharedPreferences.getBoolean(AUTO_PLAY, true);
    }

    /**
     * The settings' "Small player" switch.
     */
    public boolean isMiniPlayerEnabled() {
        // Reads the same key as isPlayerSwitchEnabled, so setPlayerSwitchEnabled turns both on or
        // off together.
        return isPlayerSwitchEnabled();
    }

    /**
     * Defaults to true when never set.
     */
    public boolean isStreamSyncEnabled() {
        return sharedPreferences.getBoolean(STREAM_SYNC, true);
    }

    /**
     * Removes every key, including the account and pin. Afterwards strings read null or "", ints
     * read 0, and booleans read their stated defaults.
     */
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Returns 0 when never set or after clear.
     */
    public int getChannelPosition() {
        return sharedPreferences.getInt(CHANNEL_POSITION, 0);
    }
}
