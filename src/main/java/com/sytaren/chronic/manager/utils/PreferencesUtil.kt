/*
 * Persists credentials, a token, the current user id, a device id and a testing flag in one
 * private SharedPreferences file that is opened lazily on first access. Username, password and
 * token pass through EncryptUtil on every write and read. Every setter uses commit, so each write
 * finishes synchronously before the setter returns.
 */
package com.sytaren.chronic.manager.utils

import android.content.Context
import android.content.SharedPreferences
import com.sytaren.chronic.manager.BaseApplication
import com.drarivio.pati.data.encryption.EncryptUtil
import java.util.UUID

object PreferencesUtil {

    const val PREFERENCES_NAME = "com_sytaren_chronic_manager"
    private const val KEY_USERNAME = "key_username"
    private const val KEY_PASSWORD = "key_password"
    private const val KEY_TOKEN = "key_token"
    private const val KEY_CURRENT_UID = "key_current_uid"
    private const val KEY_DEVICE_ID = "key_device_id"
    private const val KEY_TESTING = "key_testing"

    private val sharedPreferences: SharedPreferences by lazy {
        BaseApplication.sInstance.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    var username: String?
        get() = EncryptUtil.decrypt(sharedPreferences.getString(KEY_USERNAME, null))
        set(value) {
            sharedPreferences.edit().putString(KEY_USERNAME, EncryptUtil.encrypt(value)).commit()
        }

    var password: String?
        get() = EncryptUtil.decrypt(sharedPreferences.getString(KEY_PASSWORD, null))
        set(value) {
            sharedPreferences.edit().putString(KEY_PASSWORD, EncryptUtil.encrypt(value)).commit()
        }

    var token: String?
        get() = EncryptUtil.decrypt(sharedPreferences.getString(KEY_TOKEN, null))
        set(value) {
            sharedPreferences.edit().putString(KEY_TOKEN, EncryptUtil.encrypt(value)).commit()
        }

    /**
     * Reads 0 when no user id has been stored.
     */
    var currentUid: Long
        get() = sharedPreferences.getLong(KEY_CURRENT_UID, 0L)
        set(value) {
            sharedPreferences.edit().putLong(KEY_CURRENT_UID, value).commit()
        }

    /**
     * The first read with no stored value generates a random UUID and stores it, so later reads
     * return that same value.
     */
    val deviceId: String?
        get() {
            var deviceId = sharedPreferences.getString(KEY_DEVICE_ID, null)
            // An empty string counts as missing, so a blanked entry also triggers regeneration.
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString()
                sharedPreferences.edit().putString(KEY_DEVICE_ID, deviceId).commit()
            }
            return deviceId
        }

    // The stored flag is written but testing mode is always reported as off.
    var testing: Boolean
        get() = false
        set(value) {
            sharedPreferences.edit().putBoolean(KEY_TESTING, value).commit()
        }
}
