/*
 * Sets up process-wide services once when the app starts, then starts and stops connection-bound
 * work as the whole process moves between foreground and background. onCreate does the one-time
 * wiring: the Rx error handler, push, notification channels, a broadcast receiver, Crashlytics
 * keys, analytics and a menu refresh on each network switch. onStateChanged sends process ON_START
 * to onAppForegrounded and ON_STOP to onAppBackground. Each foreground creates a fresh coroutine
 * scope and composite disposable that the next background tears down, so the two calls must
 * alternate. It also supplies Coil's image loader, built from the shared OkHttp client.
 */
package com.vallelix

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import coil.ImageLoader
import coil.ImageLoaderFactory

import com.gojuno.koptional.rxjava3.filterSome
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vallelix.api.interceptor.ResponseInterceptor
import com.vallelix.controller.push.PushRegistrar
import com.vallelix.controller.push.notifier.Notifier
import com.vallelix.dagger.IoScheduler
import com.vallelix.error.GlobalRxErrorHandler
import com.vallelix.extensions.connectivityManager
import com.vallelix.feature.activitycontrol.LockoutActivity
import com.vallelix.feature.activitycontrol.LockoutLifecycleCallbacks
import com.vallelix.feature.activitycontrol.LockoutRepository
import com.vallelix.feature.activitycontrol.LockoutState
import com.vallelix.feature.activitycontrol.usecase.CheckIsUserLockedOutUseCase
import com.vallelix.feature.activitycontrol.usecase.GetActivityControlUseCase
import com.vallelix.feature.activitycontrol.usecase.LockoutModel
import com.vallelix.feature.feedback.CheckFeedbackFormConditionsUseCase
import com.vallelix.feature.giphy.GiphyManager
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.receiver.LocaleChangeReceiver
import com.vallelix.service.CustomMenuService
import com.vallelix.service.PlatformAnnouncementService
import com.vallelix.service.emitter.EmitterSocket
import com.vallelix.storage.repository.TrackingRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryRx
import com.vallelix.usecase.CheckAnalyticsToInitializeUseCase
import com.vallelix.usecase.FetchAndStoreMenuUseCase
import com.vallelix.usecase.SubmitStatusUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.TrackingModel
import com.vallelix.util.ActivityLifecycleLogger
import com.vallelix.util.Logger
import com.vallelix.util.combineLatestWithPair

import dagger.hilt.android.HiltAndroidApp

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import java.time.ZoneId
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import nl.vallelix.vallelix.BuildConfig

import okhttp3.OkHttpClient

/**
 * The Hilt-generated base class fills the lateinit fields during super.onCreate(), so none of them
 * may be read before that call.
 */
@HiltAndroidApp(Application::class)
class VallelixApplication :
    Hilt_VallelixApplication(),
    LifecycleEventObserver,
    ImageLoaderFactory {
    // App level Dependencies
    @IoScheduler
    @Inject
    lateinit var ioScheduler: Scheduler

    /**
     * The shared client; newImageLoader builds a changed copy through newBuilder, so the
     * interceptor removal there leaves this instance as it is.
     */
    @Inject
    lateinit var okHttpClient: OkHttpClient
    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper
    @Inject
    lateinit var trackingRepository: TrackingRepository
    /**
     * The same instance is registered on each foreground and unregistered on each background,
     * because ConnectivityManager matches callbacks by identity.
     */
    @Inject
    lateinit var networkAppearedCallback: NetworkAppearedCallback

    // Repositories
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var networkRepositoryRx: NetworkRepositoryRx
    @Inject
    lateinit var networkRepositoryCo: NetworkRepositoryCo
    @Inject
    lateinit var lockoutRepository: LockoutRepository
    @Inject
    lateinit var localFeatureToggleRepository: LocalFeatureToggleRepository
    @Inject
    lateinit var featureToggleRepository: FeatureToggleRepository
    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    // Usecases
    @Inject
    lateinit var submitStatusUseCase: SubmitStatusUseCase
    @Inject
    lateinit var getActivityControlUseCase: GetActivityControlUseCase
    @Inject
    lateinit var checkIsUserLockedOutUseCase: CheckIsUserLockedOutUseCase
    @Inject
    lateinit var checkFeedbackFormConditionsUseCase: CheckFeedbackFormConditionsUseCase
    @Inject
    lateinit var checkAnalyticsToInitializeUseCase: CheckAnalyticsToInitializeUseCase
    @Inject
    lateinit var fetchAndStoreMenuUseCase: FetchAndStoreMenuUseCase

    // Services
    @Inject
    lateinit var emitterSocket: EmitterSocket
    @Inject
    lateinit var customMenuService: CustomMenuService
    @Inject
    lateinit var platformAnnouncementService: PlatformAnnouncementService

    // Push
    @Inject
    lateinit var pushRegistrar: PushRegistrar

    /**
     * Installed as the RxJavaPlugins error handler, so errors from subscribe() calls without an
     * error consumer end up here.
     */
    @Inject
    lateinit var globalRxErrorHandler: GlobalRxErrorHandler
    @Inject
    lateinit var environment: Environment

    // Rx Bindings
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Null until the first foreground, so the scope?.launch calls do nothing before then. Its
     * SupervisorJob keeps one failed child from cancelling its siblings.
     */
    private var scope: CoroutineScope? = null

    override fun onCreate() {
        super.onCreate()

        // In a process matched by isPhoenixProcess, setup stops here, so application stays
        // unassigned and nothing below runs in that process.
        if (EnvironmentBridge.isPhoenixProcess(this)) return

        // Until this runs, reading the companion's lateinit application throws.
        application = this

        // Runs first so the subscriptions made later in onCreate already report to the global
        // handler.
        initRxErrorHandling()
        pushRegistrar.initialize(ProcessLifecycleOwner.get().lifecycle)
        Notifier.with(this).registerChannels { Notifier.getNotificationChannels(this) }
        // Registered at runtime for time zone change broadcasts, so it stays active for as long as
        // the process runs.
        registerReceiver(LocaleChangeReceiver(), IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
        // The socket connects on every foreground, so the user is reported online once per
        // successful connect, not once per launch.
        emitterSocket.addStatusListener(EmitterSocket.Status.CONNECTED) {
            submitStatusUseCase.execute(SubmitStatusUseCase.UserStatus.Online())
        }

        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP some
        // time after the last one stops. This makes onStateChanged track the whole app rather than
        // single screens.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
        // Shares lockoutRepository with onAppBackground, which resets it.
        registerActivityLifecycleCallbacks(LockoutLifecycleCallbacks(lockoutRepository))

        initCrashlytics()
        initAnalytics()
        initGiphy()
        subscribeToPlatformAnnouncements()
        // The returned Disposable is dropped, so this subscription lasts for the whole process.
        // Each new network eid subscribes the custom menu and fetches the menu for that eid.
        observeActiveNetworkSwitch {
            customMenuService.subscribe(it)
            fetchAndStoreMenuUseCase.execute(it, true)
        }
    }

    private fun subscribeToPlatformAnnouncements() {
        platformAnnouncementService.subscribe()
    }

    private fun initAnalytics() {
        FirebaseApp.initializeApp(applicationContext)
        // Emits only after both sources have a value, then again whenever either changes.
        // filterSome skips empty users, so nothing is tracked while no user is active. The real
        // work happens as side effects inside map.
        combineLatestWithPair(
            userRepository.observeActiveUser().filterSome(),
            networkRepositoryRx.observeActiveNetwork(),
        ).subscribeOn(ioScheduler)
            .map { (user, network) ->
                analyticsWrapper.init(
                    TrackingModel.Firebase(
                        user.eid,
                        network.eid,
                        network.name,
                        true,
                    ),
                )
                // Passes null when the network has no tracking info or no mixpanel entry.
                trackingRepository.saveTrackingEntry(network.endUserMetaData.trackingInfo?.mixpanel)
            }
            .subscribe()
    }

    private fun initCrashlytics() {
        with(FirebaseCrashlytics.getInstance()) {
            isCrashlyticsCollectionEnabled = true
            // blockingGet waits on the main thread during onCreate until the local API version is
            // read.
            val apiVersion = localFeatureToggleRepository.getApiVersion().blockingGet()
            setCustomKey("Environment", environment.name)
            setCustomKey("API URL", environment.apiBaseUrl)
            setCustomKey("API version", apiVersion)
            setCustomKey("DB version", BuildConfig.DATABASE_VERSION)
            // The network keys are rewritten on every active-network emission, so crash reports
            // show the latest network.
            networkRepositoryRx.observeActiveNetwork()
                .subscribeOn(ioScheduler)
                .map { network ->
                    setCustomKey("Network name", network.name)
                    setCustomKey("Network eid", network.eid)
                }
                .subscribe()
        }
    }

    /**
     * Starts two coroutines in the current foreground scope, and background cancels both. The
     * first re-runs whenever the active network changes or the activityControl flag changes;
     * distinctUntilChanged drops repeated values of the same flag. An error ends the collection
     * until the next foreground. NO_CONNECTION errors are dropped quietly and all others are
     * reported.
     */
    private fun initActivityControl() {
        scope?.launch {
            combineLatestWithPair(networkRepositoryCo.getActiveNetworkFlow(), featureToggleRepositoryCo.combinedTogglesFlow.map { it.activityControl }.distinctUntilChanged())
                .map { (network, isActivityControlEnabled) ->
                    if (isActivityControlEnabled) {
                        // Read on each emission, so a time zone change made while the app is
                        // running is used on the next network or toggle change.
                        val timeZoneId = ZoneId.systemDefault().id
                        getActivityControlUseCase.execute(network.eid, timeZoneId)
                    }
                }
                .catch { if ((it as? ApiError)?.code != ApiError.Code.NO_CONNECTION) Logger.reportWarning(tag = tag, throwable = it) }
                .collect()
        }

        scope?.launch {
            // Every emitted model goes to handleLockout. An error is reported and ends this
            // collection until the next foreground.
            checkIsUserLockedOutUseCase.execute().catch {
                Logger.reportWarning(tag = tag, throwable = it)
            }.collect {
                handleLockout(it)
            }
        }
    }

    private fun initGiphy() = GiphyManager.initialize(context = this)

    /**
     * Returns early unless pushState is exactly INACTIVE or ACTIVE. Only then does a locked-out
     * user get LockoutActivity. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
     * from the application context, not from an activity.
     */
    @VisibleForTesting
    fun handleLockout(lockoutModel: LockoutModel) {
        if (lockoutModel.pushState != LockoutState.PushState.INACTIVE && lockoutModel.pushState != LockoutState.PushState.ACTIVE) {
            return
        }

        if (lockoutModel.isUserLockedOut) {
            LockoutActivity.getIntent(
                context = this,
                networkEid = lockoutModel.networkEid,
                userEid = lockoutModel.userEid,
            )
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .run(::startActivity)
        }
    }

    private fun initRxErrorHandling() {
        RxJavaPlugins.setErrorHandler(globalRxErrorHandler)
    }

    /**
     * The disposable and scope must be created before the launches below, because
     * initActivityControl and the later launches read scope.
     */
    private fun onAppForegrounded() {
        // Lets initialize new composite disposable here
        compositeDisposable = CompositeDisposable()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkAppearedCallback,
        )

        // A successful connect fires the CONNECTED listener registered in onCreate.
        emitterSocket.connect()

        initActivityControl()

        // The collection runs only for its side effects. Errors are reported as warnings so that
        // they do not reach the scope.
        scope?.launch {
            checkAnalyticsToInitializeUseCase.execute()
                .catch { Logger.reportWarning(tag = tag, throwable = it) }
                .collect()
        }

        scope?.launch {
            checkFeedbackFormConditionsUseCase.execute()
        }
    }

    /**
     * Undoes onAppForegrounded: cancelling the scope stops every coroutine started there, and
     * resetting lockoutRepository clears its state for the next foreground.
     */
    private fun onAppBackground() {
        connectivityManager.unregisterNetworkCallback(networkAppearedCallback)

        scope?.cancel()

        emitterSocket.disconnect()
        lockoutRepository.reset()
        compositeDisposable.dispose()
    }

    /**
     * Only ON_START and ON_STOP matter; the other process events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onAppForegrounded()
            Lifecycle.Event.ON_STOP -> onAppBackground()
            else -> {
                // ignored
            }
        }
    }

    /**
     * Only consecutive repeats are dropped. Emissions with eids A, A, B, A call the consumer three
     * times: A, B, A.
     */
    private fun observeActiveNetworkSwitch(consumer: Consumer<String>): Disposable =
        networkRepositoryRx
            .observeActiveNetwork()
            .map { network -> network.eid }
            .distinctUntilChanged()
            .subscribe(consumer)

    /**
     * Coil calls this to create its loader. The client passed to Coil is a copy of the shared one
     * without any ResponseInterceptor, so image responses skip that interceptor.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader
            .Builder(this)
            .okHttpClient {
                okHttpClient
                    .newBuilder()
                    .apply {
                        interceptors().removeIf { it is ResponseInterceptor }
                    }
                    .build()
            }
            .build()
    }

    companion object {

        /**
         * Assigned only in onCreate, after the isPhoenixProcess check, so it stays unassigned in
         * that process.
         */
        @JvmStatic
        lateinit var application: VallelixApplication
            private set

        /**
         * Used as the tag for the warnings reported from this class.
         */
        @JvmStatic
        var tag: String = VallelixApplication::class.java.name

        /**
         * Read again on every access, so it follows changes to the default locale.
         */
        @JvmStatic
        val defaultLocaleTag: String
            get() = Locale.getDefault().toLanguageTag()

        enum class ApplicationMode {
            NORMAL,
            TESTING,
        }
    }
}
