package com.brironia.mobile.android.ulsinventory.authorization

import android.content.Context
import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.PublicKey

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream

/**
 *  A utility for encrypting and decrypting strings
 */
class TFSEncryption(private val keystore: TFSKeystore) {

    val ALIAS = "TFSEncryption"

    /**
     *  Use this method to encrypt a string.
     *
     *  @param context Valid context
     *  @param toEncrypt String to encrypt
     */
    fun encryptString(context: Context, toEncrypt: String): String? {
        val keys = keystore.getKeys(context, ALIAS) ?: return null

        val publicKey: PublicKey? = keys.certificate.publicKey

        // PKCS#1 padding with a 2048-bit key limits plaintext to 256 - 11 = 245 bytes, so a longer
        // string is encrypted in blocks of up to 245 bytes.
        val inCipher: Cipher = Cipher.getInstance(keystore.CIPHER)
        inCipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val baos = ByteArrayOutputStream()
        // Kotlin encodes the string as UTF-8, and decryptString rebuilds it as UTF-8 too.
        for (block in toEncrypt.toByteArray().asList().chunked(245)) {
            val outputStream = CipherOutputStream(baos, inCipher)
            outputStream.write(block.toByteArray())
            // RSA emits its block only at doFinal, which close() triggers; without it baos stays
            // empty.
            outputStream.close()
        }

        // A 2048-bit key gives 256 bytes of ciphertext per block, 344 Base64 characters for one;
        // DEFAULT inserts line breaks, which decoding with DEFAULT accepts.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    }

    /**
     *  Use this method to decrypt a string.
     *
     *  @param context Valid context
     *  @param toDecrypt String to decrypt
     */
    fun decryptString(context: Context, toDecrypt: String): String? {
        val keys = keystore.getKeys(context, ALIAS) ?: return null

        val privateKey = keys.privateKey

        val outCipher: Cipher = Cipher.getInstance(keystore.CIPHER)
        outCipher.init(Cipher.DECRYPT_MODE, privateKey)
        val values = arrayListOf<Byte>()
        // Each 256-byte block of ciphertext decrypts on its own.
        for (block in Base64.decode(toDecrypt, Base64.DEFAULT).asList().chunked(256)) {
            val cipherInputStream = CipherInputStream(ByteArrayInputStream(block.toByteArray()), outCipher)
            var b = cipherInputStream.read()
            while (b != -1) {
                values.add(b.toByte())
                b = cipherInputStream.read()
            }
        }

        val bytes = ByteArray(values.size)
        for (i in 0 until bytes.size) {
            bytes[i] = values[i]
        }

        return String(bytes)
    }

}
