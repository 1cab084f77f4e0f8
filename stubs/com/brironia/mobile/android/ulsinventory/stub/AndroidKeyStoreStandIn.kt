/*
 * Stand-in for the device's "AndroidKeyStore" security provider, which Robolectric does not have.
 * authorization/TFSKeystore.kt and TFSEncryption.kt keep the RSA pair that encrypts the stored
 * password and token there: KeyStore.getInstance("AndroidKeyStore") with load, getKey,
 * getCertificate, getEntry, containsAlias and deleteEntry, and
 * KeyPairGenerator.getInstance("RSA", "AndroidKeyStore") initialised with a KeyPairGeneratorSpec
 * (or KeyGenParameterSpec) that names the alias. This provider does the same in software: the
 * JDK's RSA generator makes the pair, which is kept in memory under the spec's alias with a
 * self-signed stand-in certificate holding the public key. Keys live as long as the installed
 * provider; AndroidKeyStoreStandIn.install() registers it (tests and the start command call it).
 */
package com.brironia.mobile.android.ulsinventory.stub

import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidParameterException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.Signature
import java.security.SignatureException
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

object AndroidKeyStoreStandIn {
    const val NAME = "AndroidKeyStore"

    /** Registers the provider unless this class's provider is already registered; replaces any other one of that name. */
    @JvmStatic
    fun install() {
        if (Security.getProvider(NAME) is StandInProvider) return
        Security.removeProvider(NAME)
        Security.addProvider(StandInProvider())
    }

    private class Stored(val key: PrivateKey, val certificate: Certificate, val created: Date)

    private class StandInProvider : Provider(NAME, "1.0", "Software stand-in for the Android key store") {
        /**
         * Kept in memory by this provider object only, whereas Android's key store keeps keys
         * across process restarts.
         */
        private val storedPairs = ConcurrentHashMap<String, Stored>()

        init {
            putService(object : Service(this, "KeyStore", NAME, StandInKeyStore::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = StandInKeyStore(storedPairs)
            })
            putService(object : Service(this, "KeyPairGenerator", "RSA", StandInRsaGenerator::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = StandInRsaGenerator(storedPairs)
            })
        }
    }

    private class StandInKeyStore(private val entries: ConcurrentHashMap<String, Stored>) : KeyStoreSpi() {
        /**
         * Ignores the stream, whereas Android's key store rejects a non-null stream with
         * IllegalArgumentException.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException("AndroidKeyStore cannot be written out")
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.key
        override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.certificate
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = entries[alias]?.let { arrayOf(it.certificate) }
        override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.created
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            entries[alias]?.let { KeyStore.PrivateKeyEntry(it.key, arrayOf(it.certificate)) }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            if (key !is PrivateKey || chain.isNullOrEmpty()) throw java.security.KeyStoreException("Only private keys with a certificate are kept")
            entries[alias] = Stored(key, chain[0], Date())
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw java.security.KeyStoreException("Encoded keys are not supported")
        /**
         * Throws, whereas Android's key store accepts trusted certificate entries.
         * engineIsCertificateEntry below is likewise always false.
         */
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw java.security.KeyStoreException("Trusted certificates are not supported")
        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = entries.entries.find { it.value.certificate == cert }?.key
    }

    /** Reads the spec by its getters, so KeyPairGeneratorSpec and KeyGenParameterSpec both work whatever class loader made them. */
    private class StandInRsaGenerator(private val entries: ConcurrentHashMap<String, Stored>) : KeyPairGeneratorSpi() {
        private var spec: AlgorithmParameterSpec? = null
        private var random: SecureRandom? = null

        override fun initialize(keysize: Int, random: SecureRandom?) =
            throw InvalidParameterException("AndroidKeyStore needs a KeyPairGeneratorSpec or KeyGenParameterSpec naming the alias")

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            val type = get<String>(params ?: throw InvalidAlgorithmParameterException("No spec"), "getKeyType")
            if (type != null && !type.equals("RSA", true)) throw InvalidAlgorithmParameterException("Only RSA keys: $type")
            if (get<String>(params, "getKeystoreAlias").isNullOrEmpty()) throw InvalidAlgorithmParameterException("The spec names no alias")
            spec = params
            this.random = random
        }

        override fun generateKeyPair(): KeyPair {
            val params = spec ?: throw IllegalStateException("The generator was not initialised with a spec")
            val alias = get<String>(params, "getKeystoreAlias")!!
            val size = get<Int>(params, "getKeySize")?.takeIf { it > 0 } ?: 2048
            val generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
            if (random != null) generator.initialize(size, random) else generator.initialize(size)
            val pair = generator.generateKeyPair()
            val subject = (get<Any>(params, "getSubjectDN", "getCertificateSubject") ?: "CN=$alias").toString()
            val serial = get<BigInteger>(params, "getSerialNumber", "getCertificateSerialNumber") ?: BigInteger.ONE
            val start = get<Date>(params, "getStartDate", "getCertificateNotBefore") ?: Date()
            val end = get<Date>(params, "getEndDate", "getCertificateNotAfter") ?: Date(start.time + 25L * 365 * 24 * 3600 * 1000)
            // The stored private key is the JDK's key, with its encoding readable, whereas Android
            // key store private keys give no encoding. The certificate is not an X509Certificate,
            // and its getEncoded is not DER.
            entries[alias] = Stored(pair.private, SelfSignedCertificate(pair, subject, serial, start, end), Date())
            return pair
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> get(spec: Any, vararg getters: String): T? =
            getters.firstNotNullOfOrNull { name -> runCatching { spec.javaClass.getMethod(name).invoke(spec) }.getOrNull() } as T?
    }

    /** Holds the public key; its encoding (subject, serial, validity, key) is signed with the pair's private key. */
    private class SelfSignedCertificate(pair: KeyPair, subject: String, serial: BigInteger, start: Date, end: Date) : Certificate("X.509") {
        private val publicKey: PublicKey = pair.public
        private val body = "$subject|$serial|${start.time}|${end.time}|${Base64.getEncoder().encodeToString(publicKey.encoded)}"
            .toByteArray(StandardCharsets.UTF_8)
        private val signature = Signature.getInstance(SIGNATURE).run {
            initSign(pair.private)
            update(body)
            sign()
        }
        private val description = "Stand-in certificate $subject, serial $serial, valid $start to $end"

        override fun getEncoded(): ByteArray = body + signature
        override fun getPublicKey(): PublicKey = publicKey
        override fun toString() = description
        override fun verify(key: PublicKey) = verify(key, null as String?)
        override fun verify(key: PublicKey, sigProvider: String?) {
            val verifier = if (sigProvider == null) Signature.getInstance(SIGNATURE) else Signature.getInstance(SIGNATURE, sigProvider)
            verifier.initVerify(key)
            verifier.update(body)
            if (!verifier.verify(signature)) throw SignatureException("The certificate was not signed by that key")
        }

        companion object {
            private const val SIGNATURE = "SHA256withRSA"
        }
    }
}
