/*
 * Exposes RxJava schedulers to Dagger, each tagged with a qualifier annotation. Every method
 * returns the same Scheduler type, so injection sites choose a thread pool by annotation. The
 * methods hand back the library's shared scheduler instances, so injected code runs on
 * process-wide pools rather than ones created here.
 */
package com.vallelix.dagger.modules

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.IoScheduler
import com.vallelix.dagger.NewThreadScheduler
import com.vallelix.dagger.SingleThreadScheduler
import com.vallelix.dagger.TimerScheduler
import com.vallelix.dagger.UiScheduler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

@Module
@InstallIn(SingletonComponent::class)
object RxModule {

    @IoScheduler
    @Provides
    @JvmStatic
    fun provideIoScheduler(): Scheduler {
        return Schedulers.io()
    }

    @NewThreadScheduler
    @Provides
    @JvmStatic
    fun provideNewThreadScheduler(): Scheduler {
        return Schedulers.newThread()
    }

    @UiScheduler
    @Provides
    @JvmStatic
    fun provideUiScheduler(): Scheduler {
        // mainThread posts work to the Android main looper, the thread on which views must be
        // touched.
        return AndroidSchedulers.mainThread()
    }

    @ComputationScheduler
    @Provides
    @JvmStatic
    fun computationScheduler(): Scheduler {
        return Schedulers.computation()
    }

    @TimerScheduler
    @Provides
    @JvmStatic
    fun provideTimerScheduler(): Scheduler {
        // Timer work is bound to the same computation pool as the computation qualifier, so both
        // compete for its CPU-sized set of threads.
        return Schedulers.computation()
    }

    @SingleThreadScheduler
    @Provides
    @JvmStatic
    fun provideSingleThreadScheduler(): Scheduler {
        // Schedulers.single runs all work sequentially on one shared background thread, keeping
        // those tasks ordered relative to each other.
        return Schedulers.single()
    }
}
