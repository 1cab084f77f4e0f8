/*
 * Keeps string preferences encrypted: put encrypts the value with the keystore-backed RSA key
 * before saving it, and get decrypts the stored text. Each call builds its own TFSEncryption and
 * TFSKeystore.
 */
package com.brironia.mobile.android.ulsinventory.authorization

import android.content.Context
import android.content.SharedPreferences

/**
 *  A utility for storing and retrieving secure preferences
 */
object TFSSecureSharedPreferences {

    /**
     *  Securely store preference
     */
    fun put(context: Context, sharedPreferences: SharedPreferences, key: String, value: String) {
        val encryption = TFSEncryption(TFSKeystore())
        // If no keys are available, toInsert is null, and putString with null removes the key.
        val toInsert = encryption.encryptString(context, value)
        sharedPreferences.edit().putString(key, toInsert).apply()
    }

    /**
     *  Securely get preference
     */
    fun get(context: Context, sharedPreferences: SharedPreferences, key: String): String? {
        // A missing preference returns null without touching the keystore.
        val preference = sharedPreferences.getString(key, null) ?: return null
        val encryption = TFSEncryption(TFSKeystore())
        return encryption.decryptString(context, preference)
    }

}
