/*
 * Returns the RSA key pair stored under an alias in the platform "AndroidKeyStore", generating a
 * 2048-bit pair the first time an alias is asked for. On Android 9 and later it reads the private
 * key and certificate separately and builds the entry itself; on earlier versions it reads the
 * stored entry whole. After generating keys it loads a fresh keystore instance and reads again,
 * returning null if the keys still cannot be found. CIPHER names the transformation callers use
 * with these keys.
 */
package com.brironia.mobile.android.ulsinventory.authorization

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyProperties
import android.util.Log

import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.util.Calendar
import java.util.GregorianCalendar

import javax.security.auth.x500.X500Principal

/**
 *  A class for storing RSA keys in the Android keystore
 */
class TFSKeystore {

    val TAG = "TFSKeystore"
    val KEYSTORE = "AndroidKeyStore"
    val CIPHER = "RSA/ECB/PKCS1Padding"

    /**
     *  Use this method to get keys. They will be generated if they don't exist for the provided alias.
     *
     *  @param context Valid context
     *  @param alias Alias for the keys
     */
    fun getKeys(context: Context, alias: String): KeyStore.PrivateKeyEntry? {
        val keyStore = KeyStore.getInstance(KEYSTORE)
        // The keystore must be loaded before any lookup; AndroidKeyStore takes no stream or
        // password, hence null.
        keyStore.load(null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9+
            // The private key may exist while its public key is missing, so both are checked
            // before the entry is used.
            val key = keyStore.getKey(alias, null)
            val publicKey = key?.let { keyStore.getCertificate(alias).publicKey }

            if (key != null && publicKey != null) {
                // The entry is built by hand from the private key and a one-certificate chain,
                // which carries the public key used for encryption.
                return KeyStore.PrivateKeyEntry(key as PrivateKey?, arrayOf(keyStore.getCertificate(alias)))
            }

            Log.i(TAG," Keys do not yet exist for alias $alias, creating new keys.")
            createKeys(context, alias)
            // The lookup after generation runs on a newly loaded instance rather than the one read
            // before the keys existed.
            val nextKeyStore = KeyStore.getInstance(KEYSTORE)
            nextKeyStore.load(null)
            val nextKey = nextKeyStore.getKey(alias, null)
            val nextPublicKey = nextKey?.let { nextKeyStore.getCertificate(alias).publicKey }

            if (nextKey != null && nextPublicKey != null) {
                return KeyStore.PrivateKeyEntry(nextKey as PrivateKey?, arrayOf(nextKeyStore.getCertificate(alias)))
            }
            return null
        } else {
            // A null result means nothing is stored under the alias, which is what triggers key
            // generation.
            val entry: KeyStore.Entry? = keyStore.getEntry(alias, null)
            if (entry == null) {
                Log.i(TAG," Keys do not yet exist for alias $alias, creating new keys.")
                createKeys(context, alias)
                val nextKeyStore = KeyStore.getInstance(KEYSTORE)
                nextKeyStore.load(null)

                val nextEntry = nextKeyStore.getEntry(alias, null)
                if (nextEntry != null && nextEntry is KeyStore.PrivateKeyEntry) {
                    return nextEntry
                }

                Log.e(TAG, "Something went wrong creating new keys.")
                return null
            } else if (entry !is KeyStore.PrivateKeyEntry) {
                Log.e(TAG, "Existing keys are not correct type.")
                return null
            }
            return entry
        }
    }

    private fun createKeys(context: Context, alias: String) {
        // Certificate is valid for 25 years
        val start = GregorianCalendar()
        val end = GregorianCalendar()
        end.add(Calendar.YEAR, 25)

        // Binding the generator to the AndroidKeyStore provider stores the pair under the alias,
        // so getKeys reads it back and the return value of generateKeyPair is not kept.
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE)

        val builder = KeyPairGeneratorSpec.Builder(context)
            .setAlias(alias)
            .setKeySize(2048)
            .setKeyType(KeyProperties.KEY_ALGORITHM_RSA)
            .setSubject(X500Principal("CN=$alias"))
            .setSerialNumber(BigInteger.valueOf(3920366))
            .setStartDate(start.time)
            .setEndDate(end.time)

        generator.initialize(builder.build())
        generator.generateKeyPair()
    }

    /**
     * Removes the entry for the alias, so the next getKeys call for it would generate a new pair.
     */
    private fun deleteKeys(alias: String) {
        val keyStore = KeyStore.getInstance(KEYSTORE)
        keyStore.load(null)
        keyStore.deleteEntry(alias)
    }
}
