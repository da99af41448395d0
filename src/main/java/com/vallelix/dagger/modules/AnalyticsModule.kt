package com.vallelix.dagger.modules

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.vallelix.Environment
import com.vallelix.usecase.kvi.Analytics
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.FirebaseAnalyticsImpl
import com.vallelix.usecase.kvi.MixpanelAnalyticsImpl
import com.vallelix.usecase.kvi.MixpanelContext
import com.vallelix.util.SharedStorageUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import nl.vallelix.talpabackstage.R

/**
 * The analytics backends. AnalyticsWrapper gets all of them as a set and fans every call out.
 */
@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    /** The Mixpanel project the app reports to: the mixpanel_token setting (res/values/settings.xml). */
    @Provides
    @Singleton
    fun provideMixpanelContext(@ApplicationContext context: Context): MixpanelContext =
        MixpanelContext(context.getString(R.string.mixpanel_token))

    @Provides
    @Singleton
    @IntoSet
    fun provideFirebaseAnalyticsImpl(environment: Environment, firebaseAnalytics: FirebaseAnalytics): Analytics =
        FirebaseAnalyticsImpl(environment, firebaseAnalytics)

    /** One instance, so the tracking model it keeps after init is the one later events see. */
    @Provides
    @Singleton
    @IntoSet
    fun provideMixpanelAnalyticsImpl(
        environment: Environment,
        mixpanelContext: MixpanelContext,
        @ApplicationContext context: Context,
        sharedStorageUtils: SharedStorageUtils,
    ): Analytics = MixpanelAnalyticsImpl(environment, mixpanelContext, context, sharedStorageUtils)

    @Provides
    fun provideAnalyticsWrapper(providers: Set<@JvmSuppressWildcards Analytics>): AnalyticsWrapper =
        AnalyticsWrapper(providers)
}
