/*
 * Keeps the debug toggle model in a replaying subject. The model is loaded once from shared
 * preferences at construction, and each save writes it back as JSON. Only development builds read
 * the stored JSON; other builds start from the defaults. get and observe deliver on the IO
 * scheduler, and apply does a blocking read followed by a save. getApiVersion derives a version
 * string from the current model and keeps it until the next save clears it.
 */
package com.vallelix.storage.repository.featuretoggle

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.vallelix.Environment
import com.vallelix.dagger.IoScheduler
import com.vallelix.util.apiVersionsComparator
import com.vallelix.util.extractApiVersions
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository is responsible for storing & updating the BehaviorSubject with values from shared preferences.
 * This is a single source of truth for our debug menu featureToggles
 */
@Singleton
class LocalFeatureToggleRepository @Inject constructor(
    private val context: Context,
    private val gson: Gson,
    private val environment: Environment,
    @IoScheduler private val scheduler: Scheduler
) {

    /**
     * Holds the memoized API version. Both getApiVersion and save read and write it while holding
     * this instance's lock, and it is volatile so the reset done by save is seen on every thread.
     */
    @Volatile
    private var cachedApiVersion: String? = null

    /**
     * Stays empty until the init load finishes, so get and apply wait for that first value.
     */
    private val cache: BehaviorSubject<LocalFeatureToggleModel> = BehaviorSubject.create()

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    init {
        // Runs on the IO scheduler rather than the constructing thread. A missing key or a
        // non-development build yields the default model.
        Completable.fromCallable {
            val model =
                if (environment.isDevelopmentBuild) {
                    prefs.getString(PREFS_KEY, null)
                        ?.let { gson.fromJson(it, LocalFeatureToggleModel::class.java) }
                        ?: LocalFeatureToggleModel()
                } else {
                    LocalFeatureToggleModel()
                }
            cache.onNext(model)
        }.subscribeOn(scheduler)
            .subscribe()
    }

    fun observe(): Observable<LocalFeatureToggleModel> {
        return cache
            .observeOn(scheduler)
            .distinctUntilChanged()
    }

    /**
     * Takes the current value if one exists; otherwise it waits for the first emission.
     */
    fun get(): Single<LocalFeatureToggleModel> {
        return cache
            .observeOn(scheduler)
            .firstOrError()
    }

    /**
     * Blocks until the cache holds a value, so calling it on the scheduler thread before init
     * completes can deadlock. The model is read-only, so the action returns the changed copy
     * (e.g. model.copy(...)), which is saved.
     */
    fun apply(action: (LocalFeatureToggleModel) -> LocalFeatureToggleModel) {
        val model = get().blockingGet()
        save(action(model))
    }

    @Synchronized
    fun save(modelLocal: LocalFeatureToggleModel) {
        // Cleared first so the next getApiVersion call recomputes the version from this model.
        cachedApiVersion = null
        val s = gson.toJson(modelLocal)
        // SharedPreferences apply writes to disk asynchronously, while the subject is updated
        // right away.
        prefs.edit().putString(PREFS_KEY, s).apply()
        cache.onNext(modelLocal)
    }

    /** Property form of getApiVersion(). */
    @get:JvmName("apiVersion")
    val apiVersion: Single<String>
        get() = getApiVersion()

    fun getApiVersion(): Single<String> {
        return get()
            .map { model ->
                synchronized(this) {
                    // The lambda's this is the repository, so this block takes the same lock as
                    // save.
                    val localApiVersion = cachedApiVersion
                    if (localApiVersion == null) {
                        val apiVersion =
                            if (environment.isDevelopmentBuild) {
                                // Uses the fixed string when calculateApiVersion returns null;
                                // non-development builds always use it.
                                calculateApiVersion(model) ?: "2024.2.4"
                            } else {
                                "2024.2.4"
                            }
                        cachedApiVersion = apiVersion
                        apiVersion
                    } else {
                        localApiVersion
                    }
                }
            }
    }

    /**
     * Returns the highest version under apiVersionsComparator, or null when extractApiVersions
     * yields nothing.
     */
    private fun calculateApiVersion(model: LocalFeatureToggleModel): String? =
        model.extractApiVersions().maxWithOrNull(apiVersionsComparator())

    companion object {
        private const val PREFS_NAME = "toggles_prefs"
        private const val PREFS_KEY = "toggles"
    }
}
