package com.vallelix.dagger.modules

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.vallelix.VallelixApplication
import com.vallelix.controller.adapter.delegates.renderers.markdown.MarkDownShowMorePlugin
import com.vallelix.controller.push.FirebasePushProvider
import com.vallelix.controller.push.PushProvider
import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.dagger.IoDispatcher
import com.vallelix.dagger.MainDispatcher
import com.vallelix.dagger.MainThreadHandler
import com.vallelix.storage.CachedDbHandler
import com.vallelix.storage.DBHandler
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.group.GroupRepository
import com.vallelix.util.BuildConfigWrapper
import com.vallelix.util.KeyStoreUtil
import com.vallelix.util.SharedStorageUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.noties.markwon.Markwon
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * App-wide bindings. It also brings in the modules that are not installed themselves.
 */
@Module(includes = [NetworkModule::class, PushModule::class, NumberFormatterModule::class])
@InstallIn(SingletonComponent::class)
class AppModule {

    /** The application context, for the classes that take a plain Context. */
    @Provides
    fun provideApplicationContext(@ApplicationContext context: Context): Context = context

    /** The file NetworkModule.getEnvironment reads as well. */
    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Provides
    fun provideContentResolver(context: Context): ContentResolver = context.contentResolver

    @Provides
    @MainThreadHandler
    fun provideMainThreadHandler(): Handler = Handler(Looper.getMainLooper())

    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @MainDispatcher
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Provides
    fun provideApplicationMode(): VallelixApplication.Companion.ApplicationMode =
        VallelixApplication.Companion.ApplicationMode.NORMAL

    @Provides
    fun provideBuildConfigWrapper(): BuildConfigWrapper = BuildConfigWrapper()

    @Provides
    @Singleton
    fun provideKeyStoreUtil(context: Context, sharedPreferences: SharedPreferences): KeyStoreUtil =
        KeyStoreUtil(context, sharedPreferences)

    /** One instance, so its cache of decrypted tokens is shared. */
    @Provides
    @Singleton
    fun provideSharedStorageUtils(sharedPreferences: SharedPreferences, keyStoreUtil: KeyStoreUtil): SharedStorageUtils =
        SharedStorageUtils(sharedPreferences, keyStoreUtil)

    /**
     * Unscoped: callers set the length of the show-more plugin per item, so each gets its own
     * renderer.
     */
    @Provides
    fun provideMarkDownRenderer(context: Context): Markwon =
        Markwon.builder(context)
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(MarkDownShowMorePlugin(Int.MAX_VALUE))
            .build()

    /** One instance, so the token that the messaging service hands in is the one registered. */
    @Provides
    @Singleton
    fun providePushProvider(): PushProvider = FirebasePushProvider()

    /** One instance: it caches the recipient groups of the network. */
    @Provides
    @Singleton
    fun provideRecipientsHelper(groupRepository: GroupRepository, dbHandler: IDBHandler): RecipientsHelper =
        RecipientsHelper(groupRepository, dbHandler)

    @Provides
    fun provideSystemLocale(): Locale = Locale.getDefault()

    @Provides
    fun providesEmailMatcher(): Pattern = Patterns.EMAIL_ADDRESS

    /** The lifecycle of the whole app process. */
    @Provides
    fun providesLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    /** The database, behind its in-memory cache. */
    @Provides
    @Singleton
    fun provideIDbHandler(context: Context, updateTrigger: DBUpdateTrigger, gson: Gson, moshi: Moshi): IDBHandler =
        CachedDbHandler(DBHandler(context, updateTrigger, gson, moshi))

    /** Phone number parsing and formatting, with the library's metadata read from the app's assets. */
    @Provides
    @Singleton
    fun providePhoneNumberUtil(context: Context): PhoneNumberUtil = PhoneNumberUtil.createInstance(context)

    companion object {
        const val SHARED_PREFERENCES_NAME = "VallelixSharedPreferences"
    }
}
