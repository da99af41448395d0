/*
 * Keeps one AES secret per alias and uses it to encrypt and decrypt strings. encrypt goes through
 * getOrCreateSecretKey, which first tries readSecretKey and only otherwise makes a new secret,
 * creating the RSA key pair first if the prefixed alias has no entry yet. decrypt only reads and
 * never creates keys. A value can be decrypted only while both the wrapped secret in the
 * preferences and the private key in the key store exist, and clear removes both.
 */
package com.vallelix.util

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.core.content.edit
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts values per alias with an AES/GCM secret key. The secret key is stored in the
 * preferences under [SharedStorageUtils.KEY_STORE_SECRET_KEY], wrapped by an RSA key pair that the
 * Android key store holds under the alias, so it can only be read on this device.
 */
class KeyStoreUtil(
    context: Context,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Prefixes every key store entry name, while the preference name is built from the bare alias.
     */
    private val aliasPrefix = context.packageName + "."

    /**
     * The key store must be loaded before any entry is read; lazy defers that to the first call
     * that needs it.
     */
    private val keyStore: KeyStore by lazy { KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) } }

    /** Returns Base64 of the IV followed by the cipher text of [value]. */
    fun encrypt(value: String, alias: String): String {
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey(alias))
        // Given no IV, the cipher makes a fresh one on each call. For example, "abc" is 3 bytes:
        // 12 IV bytes, 3 cipher bytes and a 16-byte tag give 31 bytes, which is 44 Base64
        // characters.
        return Base64.encodeToString(cipher.iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** Reverses [encrypt]; throws when the keys of [alias] are gone. */
    fun decrypt(value: String, alias: String): String {
        val secretKey = readSecretKey(alias) ?: throw IllegalStateException("No secret key for $alias")
        val bytes = Base64.decode(value, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        // The first GCM_IV_BYTES bytes are the IV that encrypt wrote. The rest is cipher text with
        // the tag, which doFinal checks, so altered data throws.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(GCM_TAG_BITS, bytes, 0, GCM_IV_BYTES))
        return String(cipher.doFinal(bytes, GCM_IV_BYTES, bytes.size - GCM_IV_BYTES), Charsets.UTF_8)
    }

    /** Deletes the key pair and the wrapped secret key of [alias]. */
    fun clear(alias: String) {
        keyStore.deleteEntry(aliasPrefix + alias)
        sharedPreferences.edit { remove(secretKeyPreference(alias)) }
    }

    private fun getOrCreateSecretKey(alias: String): SecretKey {
        // When either the preference or the private key is missing, a new secret is made and
        // overwrites the stored one. Values encrypted under the old secret then can no longer be
        // decrypted.
        readSecretKey(alias)?.let { return it }
        if (!keyStore.containsAlias(aliasPrefix + alias)) {
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE).apply {
                initialize(
                    KeyGenParameterSpec.Builder(aliasPrefix + alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build()
                )
            }.generateKeyPair()
        }
        val secretKey = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES).apply { init(AES_KEY_BITS) }.generateKey()
        val rsa = Cipher.getInstance(RSA_TRANSFORMATION)
        // Wrapping needs only the public key, taken from the entry's certificate.
        rsa.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate(aliasPrefix + alias).publicKey)
        sharedPreferences.edit {
            putString(secretKeyPreference(alias), Base64.encodeToString(rsa.doFinal(secretKey.encoded), Base64.NO_WRAP))
        }
        return secretKey
    }

    private fun readSecretKey(alias: String): SecretKey? {
        val wrapped = sharedPreferences.getString(secretKeyPreference(alias), null) ?: return null
        // Null when the entry is missing or does not hold a private key.
        val privateKey = keyStore.getKey(aliasPrefix + alias, null) as? PrivateKey ?: return null
        val rsa = Cipher.getInstance(RSA_TRANSFORMATION)
        rsa.init(Cipher.DECRYPT_MODE, privateKey)
        return SecretKeySpec(rsa.doFinal(Base64.decode(wrapped, Base64.NO_WRAP)), KeyProperties.KEY_ALGORITHM_AES)
    }

    private fun secretKeyPreference(alias: String) = SharedStorageUtils.KEY_STORE_SECRET_KEY.format(alias)

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val AES_TRANSFORMATION = "AES/GCM/NoPadding"
        private const val RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"
        private const val AES_KEY_BITS = 256
        private const val GCM_TAG_BITS = 128
        private const val GCM_IV_BYTES = 12
    }
}
