/*
 * Persists session and app state in one SharedPreferences instance: tokens, account and device
 * identifiers, consent flags and small settings. Tokens and the last username go through
 * storeEncryptedString and getDecryptedString. These encrypt with keyStoreUtil under the
 * preference key itself and keep the plaintext in an in-memory map, so repeated reads skip
 * decryption. Other values are written and read directly. Access-token validity combines a stored
 * expiry in epoch seconds with a decryptable token. A missing refresh token, or an explicit reset,
 * deletes every entry outside an allowlist.
 */
package com.vallelix.util

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.core.content.edit

class SharedStorageUtils(
    private val sharedPreferences: SharedPreferences,
    private val keyStoreUtil: KeyStoreUtil
) {

    /**
     * Plaintext cache keyed by preference key, filled on successful store or decrypt and emptied
     * per key only by clearAllExcept; a cached non-null value is returned without touching
     * SharedPreferences.
     */
    private val decryptedTokensCached = hashMapOf<String, String?>()

    /**
     * The expiry is stored first and the encrypted token second, so a failed encryption leaves a
     * new expiry next to the previous token.
     */
    fun storeAccessToken(accessToken: String, expiresIn: Int) {
        val currentTime = System.currentTimeMillis()
        // Expiry is absolute epoch seconds as Int, e.g. currentTime 10,000,000 ms gives 10,000 s,
        // and expiresIn 3600 makes it 13,600.
        val accessTokenExpiryDate = expiresIn + (currentTime / 1000).toInt()
        sharedPreferences.edit {
            putInt(ACCESS_TOKEN_EXPIRY_DATE_KEY, accessTokenExpiryDate)
        }
        storeEncryptedString(ACCESS_TOKEN_KEY_ENCRYPTED, accessToken)
    }

    fun storeRefreshToken(refreshToken: String) = storeEncryptedString(REFRESH_TOKEN_KEY_ENCRYPTED, refreshToken)

    fun getValidAccessToken() = getDecryptedString(ACCESS_TOKEN_KEY_ENCRYPTED)

    /**
     * Returns 0 when no expiry was ever stored, which isAccessTokenValid always treats as expired.
     */
    fun getAccessTokenExpiryDate(): Int = sharedPreferences.getInt(ACCESS_TOKEN_EXPIRY_DATE_KEY, 0)

    fun getValidRefreshToken(): String? {
        val token = getDecryptedString(REFRESH_TOKEN_KEY_ENCRYPTED)

        // A refresh token that is absent or cannot be decrypted is taken as a lost session:
        // everything except the persistent allowlist is wiped before null is returned.
        if (token == null) {
            clearAllExceptPersistent()
        }

        return token
    }

    fun storeNetworkEid(eid: String) {
        // Empty is rejected with IllegalStateException because the empty string is reserved by
        // clearNetworkEid to mean "no network".
        check(eid.isNotEmpty()) { "NetworkEid is empty" }
        setNetworkEid(eid)
    }

    fun clearNetworkEid() = setNetworkEid("")

    private fun setNetworkEid(eid: String) {
        sharedPreferences.edit {
            putString(NETWORK_EID_KEY, eid)
        }
    }

    /**
     * Both the empty string written by clearNetworkEid and a literal "null" string are reported as
     * null.
     */
    fun getNetworkEid(): String? = sharedPreferences.getString(NETWORK_EID_KEY, null)
        ?.takeIf { it.isNotEmpty() && it != "null" }

    fun storeNetworkCount(count: Int) {
        sharedPreferences.edit {
            putInt(NETWORK_COUNT_KEY, count)
        }
    }

    fun getNetworkCount(): Int = sharedPreferences.getInt(NETWORK_COUNT_KEY, 0)

    fun getUsernamesForLoginAutocomplete(): List<String> {
        // A HashSet drops duplicates when the last username also appears among system accounts;
        // the resulting list order is unspecified.
        val usernames = HashSet<String>().apply {
            addAll(getAccountsFromSystem())
        }

        getLastUserName()?.let { usernames.add(it) }

        return usernames.toList()
    }

    fun getLastRegisteredDeviceId(): String? = sharedPreferences.getString(LAST_DEVICE_ID, null)

    fun storeLastRegisteredDeviceId(deviceId: String) {
        sharedPreferences.edit {
            putString(LAST_DEVICE_ID, deviceId)
        }
    }

    /**
     * Defaults to -1, so callers can tell "never stored" apart from a stored count of 0.
     */
    fun getLastEnabledSettingsCount(): Int =
        sharedPreferences.getInt(LAST_ENABLED_SETTINGS_COUNT, -1)

    fun storeLastEnabledSettingsCount(value: Int) {
        sharedPreferences.edit {
            putInt(LAST_ENABLED_SETTINGS_COUNT, value)
        }
    }

    fun isTermsPending(): Boolean = sharedPreferences.getBoolean("has_pending_terms", false)

    fun storeIsTermsPending(isPending: Boolean) {
        sharedPreferences.edit {
            putBoolean("has_pending_terms", isPending)
        }
    }

    fun isForceShowTermsAccepted(): Boolean = sharedPreferences.getBoolean(
        "is_force_show_terms_accepted",
        false
    )

    fun storeIsForceShowTermsAccepted(isForceShowTermsAccepted: Boolean) {
        sharedPreferences.edit { putBoolean("is_force_show_terms_accepted", isForceShowTermsAccepted) }
    }

    fun storeLastUsername(username: String) =
        storeEncryptedString(LAST_USERNAME_KEY_ENCRYPTED, username)

    /**
     * Keeps the environment, the low data mode flag, and the encrypted last username together with
     * its "secret_key_"-prefixed companion entry, so the username stays readable after a
     * logout-style reset.
     */
    fun clearAllExceptNecessary() {
        clearAllExcept(
            KEY_ENV,
            KEY_STORE_SECRET_KEY.format(LAST_USERNAME_KEY_ENCRYPTED),
            LAST_USERNAME_KEY_ENCRYPTED,
            KEY_LOW_DATA_MODE_ENABLED,
        )
    }

    @SuppressLint("ApplySharedPref")
    fun saveLocallyAcceptedPrivacyStatementVersion(privacyStatementVersion: String) {
        sharedPreferences.edit().putString(
            "accepted_privacy_statement_version",
            privacyStatementVersion
        ).apply()
    }

    /**
     * False when nothing is stored, and also when the argument is null, because a stored non-null
     * string never equals null.
     */
    fun isPrivacyStatementAcceptedLocally(privacyStatementVersion: String?): Boolean =
        sharedPreferences.getString("accepted_privacy_statement_version", null)
            ?.let { version -> version == privacyStatementVersion } ?: false

    fun isMixpanelTrackingEnabled(): Boolean =
        sharedPreferences.getBoolean(KEY_MIXPANEL_TRACKING_ENABLED, false)

    @SuppressLint("ApplySharedPref")
    fun storeMixpanelTrackingEnabled(isEnabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_MIXPANEL_TRACKING_ENABLED, isEnabled).apply()
    }

    private fun getLastUserName(): String? = getDecryptedString(LAST_USERNAME_KEY_ENCRYPTED)

    fun isLowDataModeEnabled() = sharedPreferences.getBoolean(KEY_LOW_DATA_MODE_ENABLED, false)

    fun storeLowDataModeEnabled(isEnabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_LOW_DATA_MODE_ENABLED, isEnabled).apply()
    }

    private fun getAccountsFromSystem(): List<String> {
        return emptyList()
    }

    fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

    fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(
            listener
        )
    }

    fun isRefreshTokenValid(): Boolean {
        return !getDecryptedString(REFRESH_TOKEN_KEY_ENCRYPTED).isNullOrEmpty()
    }

    /**
     * The token counts as valid only if at least five minutes remain. With now at 10,000 s the
     * threshold is 10,300, so an expiry of 13,600 passes but 10,200 fails.
     */
    fun isAccessTokenValid() = with(getAccessTokenExpiryDate()) {
        val expiryTime = (System.currentTimeMillis() / 1000).toInt() + 5 * 60 // 5 minutes
        this >= expiryTime && !getDecryptedString(ACCESS_TOKEN_KEY_ENCRYPTED).isNullOrEmpty()
    }

    fun isAccessTokenStored() = !getDecryptedString(ACCESS_TOKEN_KEY_ENCRYPTED).isNullOrEmpty()

    fun getAccountId(): String? = sharedPreferences.getString("GLOBAL_USER_EID", null)

    /**
     * The key doubles as the keyStoreUtil alias. The cache is updated only after the edit block
     * finishes, so when encryption throws, neither the stored nor the cached value changes and
     * only a warning is logged.
     */
    private fun storeEncryptedString(key: String, value: String) {
        try {
            sharedPreferences.edit {
                putString(key, keyStoreUtil.encrypt(value, key))
            }
            decryptedTokensCached[key] = value
        } catch (e: Exception) {
            Logger.reportWarning(TAG, null, e)
        }
    }

    private fun getDecryptedString(key: String): String? {
        // A cached null is not trusted; it falls through to a fresh read and decrypt.
        if (decryptedTokensCached.containsKey(key)) {
            decryptedTokensCached[key]?.let { return it }
        }

        var token: String? = null

        // Decryption errors are logged and yield null, which callers read the same as "no value
        // stored".
        try {
            token = sharedPreferences.getString(key, null)?.let {
                keyStoreUtil.decrypt(it, key)
            }
        } catch (e: Exception) {
            Logger.reportWarning(TAG, null, e)
        }

        token?.let { decryptedTokensCached[key] = it }

        return token
    }

    /**
     * Keeps device, network and low data mode entries; tokens, expiry, username and consent flags
     * are removed.
     */
    private fun clearAllExceptPersistent() {
        clearAllExcept(KEY_ENV, LAST_DEVICE_ID, NETWORK_EID_KEY, NETWORK_COUNT_KEY, KEY_LOW_DATA_MODE_ENABLED)
    }

    private fun clearAllExcept(vararg keysToPersist: String) {
        // The entry snapshot is taken before editing, so removals inside the edit block do not
        // disturb the iteration; all removals are applied in one editor batch.
        val all = sharedPreferences.all
        val except = keysToPersist.asList()

        sharedPreferences.edit {
            all.entries.forEach { entry ->
                if (!except.contains(entry.key)) {
                    remove(entry.key)
                    decryptedTokensCached.remove(entry.key)
                    // Only keys whose name contains "encrypted" have keyStoreUtil material to
                    // clear; a failure there is logged and does not stop the remaining removals.
                    if (entry.key.contains("encrypted")) {
                        try {
                            keyStoreUtil.clear(entry.key)
                        } catch (e: Exception) {
                            Logger.reportWarning(TAG, null, e)
                        }
                    }
                }
            }
        }
    }

    // Property forms of the getters above, for Kotlin callers; the JVM names keep them apart from
    // the functions.
    val networkEid: String?
        @JvmName("networkEidValue") get() = getNetworkEid()

    val accountId: String?
        @JvmName("accountIdValue") get() = getAccountId()

    val validAccessToken: String?
        @JvmName("validAccessTokenValue") get() = getValidAccessToken()

    val lastRegisteredDeviceId: String?
        @JvmName("lastRegisteredDeviceIdValue") get() = getLastRegisteredDeviceId()

    val isRefreshTokenValid: Boolean
        @JvmName("refreshTokenValidValue") get() = isRefreshTokenValid()

    val isLowDataModeEnabled: Boolean
        @JvmName("lowDataModeEnabledValue") get() = isLowDataModeEnabled()

    companion object {
        private val TAG = SharedStorageUtils::class.java.simpleName

        private const val KEY_ENV = "KEY_ENV"
        const val ACCESS_TOKEN_KEY = "access_token"
        const val ACCESS_TOKEN_KEY_ENCRYPTED = "access_token_encrypted"
        const val ACCESS_TOKEN_EXPIRY_DATE_KEY = "access_token_expiry_date"
        const val REFRESH_TOKEN_KEY = "refresh_token"
        private const val REFRESH_TOKEN_KEY_ENCRYPTED = "refresh_token_encrypted"
        private const val NETWORK_COUNT_KEY = "network_count"
        const val NETWORK_EID_KEY = "network_eid"
        const val KEY_STORE_SECRET_KEY = "secret_key_%s"
        private const val LAST_USERNAME_KEY_ENCRYPTED = "last_email_encrypted"
        const val LAST_DEVICE_ID = "last_device_id"
        const val LAST_ENABLED_SETTINGS_COUNT = "last_enabled_settings_count"

        private const val KEY_MIXPANEL_TRACKING_ENABLED = "key_mixpanel_tracking_enabled"
        private const val KEY_LOW_DATA_MODE_ENABLED = "low_data_mode_enable"
    }
}
