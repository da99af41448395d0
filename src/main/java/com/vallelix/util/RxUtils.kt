/*
 * Kotlin helpers for RxJava 3 and coroutine flows. They include subscribe overloads with named
 * no-op defaults, emitter calls that check for disposal first, and combineLatest helpers that pack
 * the latest values into a Pair or Triple. There are also small operators for error-tolerant
 * scheduling, mapping a Maybe, retrying a Single with backoff, and acting only on normal flow
 * completion.
 */
package com.vallelix.util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion

/**
 * Lets `disposables += d` add to the composite. The Boolean that add returns is dropped.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/**
 * The item is emitted only after the source completes, so an error from the source means it never
 * appears.
 */
fun <T : Any> Observable<T>.concatWith(item: T): Observable<T> = concatWith(Observable.just(item))

/**
 * Because onError always has a lambda, even the no-op default, an omitted handler silently
 * swallows errors.
 */
fun <T : Any> Observable<T>.subscribe(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
) = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

fun <T : Any> Single<T>.subscribe(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {}
) = subscribe({ onNext(it) }, { onError(it) })

/**
 * The wrapped subscribe takes onComplete first, so the arguments are passed in swapped order here.
 */
fun Completable.subscribe(
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
) = subscribe({ onComplete() }, { onError(it) })

fun <T : Any> Maybe<T>.subscribe(
    onSuccess: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
) = subscribe({ onSuccess(it) }, { onError(it) }, { onComplete() })

/**
 * Emits only while the downstream has not disposed.
 */
fun <T : Any> ObservableEmitter<T>.tryOnNext(item: T) {
    if (!this.isDisposed) {
        this.onNext(item)
    }
}

fun <T : Any> SingleEmitter<T>.tryOnSuccess(item: T) {
    if (!this.isDisposed) {
        this.onSuccess(item)
    }
}

fun CompletableEmitter.tryOnComplete() {
    if (!this.isDisposed) {
        this.onComplete()
    }
}

/**
 * Emits a new Pair whenever either source emits, once both have emitted. For example, a1, then b1,
 * then a2 yields (a1,b1) and then (a2,b1).
 */
fun <T : Any, R : Any> combineLatestWithPair(first: Observable<T>, second: Observable<R>) =
    Observable.combineLatest(first, second, ::Pair)

fun <T : Any, R : Any> combineLatestWithPair(
    first: Flow<T>, second: Flow<R>
): Flow<Pair<T, R>> = first.combine(second, ::Pair)

/** Extension form of combineLatestWithPair(first, second). */
@JvmName("combineLatestWithPairExt")
fun <T : Any, R : Any> Observable<T>.combineLatestWithPair(second: Observable<R>) = combineLatestWithPair(this, second)

/** Extension form of combineLatestWithPair(first, second). */
@JvmName("combineLatestWithPairFlowExt")
fun <T : Any, R : Any> Flow<T>.combineLatestWithPair(second: Flow<R>): Flow<Pair<T, R>> = combineLatestWithPair(this, second)

fun <T : Any, R : Any, S : Any> combineLatestWithTriple(
    first: Observable<T>, second: Observable<R>, third: Observable<S>
) = Observable.combineLatest(first, second, third, ::Triple)

/**
 * Unlike the Observable form, there is no Any bound here, so nullable element types are accepted.
 */
fun <T, R, S> combineLatestWithTriple(
    first: Flow<T>, second: Flow<R>, third: Flow<S>
): Flow<Triple<T, R, S>> = combine(first, second, third, ::Triple)

/**
 * Executes the given [action] on the scheduler, ignoring any potential error.
 */
fun Scheduler.executeIgnoreError(action: () -> Unit): Disposable {
    // The action runs on this scheduler when subscribed. Any exception it throws becomes plain
    // completion, and the returned Disposable can cancel the work.
    return Completable.fromCallable(action)
        .subscribeOn(this)
        .onErrorComplete()
        .subscribe()
}

fun <T : Any, R : Any> Maybe<T>.mapMaybe(mapper: (T) -> R): Maybe<R> = flatMap { item ->
    Maybe.fromCallable {
        // Because the mapper runs inside fromCallable, an exception it throws reaches the result
        // as onError.
        mapper(item)
    }
}

/**
 * Each subscription builds a new retry function, so every subscription to the returned Single starts with
 * a fresh retry count.
 */
fun <T : Any> Single<T>.retryWithDelay(maxRetries: Int, delayInMillis: Long) =
    Single.defer { retryWhen(RetryWithDelayFlowableFunction(maxRetries, delayInMillis)) }

@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.onSuccessfulCompletion(action: suspend FlowCollector<T>.() -> Unit): Flow<T> =
    onCompletion { cause ->
        if (cause == null) {
            // cause is null only on normal completion, so errors and cancellation skip the action.
            // The action can still emit trailing values through the collector.
            action.invoke(this)
        }
    }
