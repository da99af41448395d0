package com.vallelix.storage.repository

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPreferenceRepository @Inject constructor(val sharedPreferences: SharedPreferences) {

    /**
     * Get a flow with inline and reified,
     * @param key key of the value stored in the shared preference
     * @param default default if the value is not present in the shared preference
     * @return Flow<T> with T equivalent to the reified one, could be null if something went wrong
     */
    inline fun <reified T> getFlow(key: String, default: T? = null): Flow<T?> {
        val value = when (T::class) {
            String::class -> sharedPreferences.getString(key, default as? String)
            // Primitive getters need a non-null fallback, so a null default becomes 0, 0L, false
            // or 0f.
            Int::class -> sharedPreferences.getInt(key, (default ?: 0) as Int)
            Long::class -> sharedPreferences.getLong(key, (default ?: 0L) as Long)
            Boolean::class -> sharedPreferences.getBoolean(key, (default ?: false) as Boolean)
            Float::class -> sharedPreferences.getFloat(key, (default ?: 0f) as Float)
            // Set is matched by erased class only, so any Set type is read as a String set.
            Set::class -> sharedPreferences.getStringSet(key, default as? Set<String>)
            else -> throw IllegalArgumentException("generic type not handled ${T::class.java.name}")
        } as T?
        val sharedPreferenceFlow = MutableStateFlow<T?>(value)

        // SharedPreferences keeps listeners weakly, so this object must stay referenced by the
        // returned flow chain or it may be collected and stop firing.
        val listener =
            object : SharedPreferences.OnSharedPreferenceChangeListener {
                override fun onSharedPreferenceChanged(preferences: SharedPreferences, k: String?) {
                    // A null key is passed when preferences are cleared; it never equals key here,
                    // so a clear does not update the flow.
                    if (key == k) {
                        try {
                            sharedPreferenceFlow.value =
                                when (T::class) {
                                    String::class -> sharedPreferences.getString(key, default as? String)
                                    Int::class -> sharedPreferences.getInt(key, (default ?: 0) as Int)
                                    Long::class -> sharedPreferences.getLong(key, (default ?: 0L) as Long)
                                    Boolean::class -> sharedPreferences.getBoolean(key, (default ?: false) as Boolean)
                                    Float::class -> sharedPreferences.getFloat(key, (default ?: 0f) as Float)
                                    Set::class -> sharedPreferences.getStringSet(key, default as? Set<String>)
                                    else ->
                                        throw IllegalArgumentException(
                                            "generic type not handled ${T::class.java.name}"
                                        )
                                } as T
                        } catch (_: Exception) { // will perform the typecast safety check
                            // A stored value of a different type than T makes the typed getter
                            // throw ClassCastException; the flow then emits null instead of
                            // failing the listener.
                            sharedPreferenceFlow.value = null
                        }
                    }
                }
            }

        // The listener is registered when the first collection starts and unregistered when the
        // last one ends, so an uncollected flow holds no listener; the initial value is still read
        // eagerly when getFlow is called, and read again whenever a collection starts.
        val collectors = AtomicInteger(0)
        return sharedPreferenceFlow
            .onCompletion {
                synchronized(collectors) {
                    if (collectors.decrementAndGet() == 0) {
                        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
                    }
                }
            }
            .onStart {
                synchronized(collectors) {
                    if (collectors.getAndIncrement() == 0) {
                        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
                    }
                }
                listener.onSharedPreferenceChanged(sharedPreferences, key)
            }
    }

    /**
     * Unlike the listener path, a type mismatch here throws to the caller.
     */
    inline fun <reified T> getItem(key: String, default: T): T {
        val value = when (T::class) {
            String::class -> sharedPreferences.getString(key, default as? String)
            Int::class -> sharedPreferences.getInt(key, (default ?: 0) as Int)
            Long::class -> sharedPreferences.getLong(key, (default ?: 0L) as Long)
            Boolean::class -> sharedPreferences.getBoolean(key, (default ?: false) as Boolean)
            Float::class -> sharedPreferences.getFloat(key, (default ?: 0f) as Float)
            Set::class -> sharedPreferences.getStringSet(key, default as? Set<String>)
            else -> throw IllegalArgumentException("generic type not handled ${T::class.java.name}")
        } as T

        return value
    }
}
