package com.vallelix.dagger

import javax.inject.Qualifier

/** Scheduler for blocking I/O work (RxModule). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoScheduler

/** Scheduler of the Android main thread (RxModule). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UiScheduler

/** Scheduler for CPU-bound work (RxModule). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ComputationScheduler

/** Scheduler that starts a new thread for each unit of work (RxModule). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NewThreadScheduler

/** Scheduler backed by one shared thread (RxModule). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SingleThreadScheduler

/** Scheduler for delays, intervals and debounces (RxModule). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TimerScheduler

/** Coroutine dispatcher for blocking I/O work (AppModule). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher

/** Coroutine dispatcher of the Android main thread (AppModule). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher

/** Handler that posts to the Android main thread (AppModule). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainThreadHandler
