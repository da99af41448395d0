/*
 * Unwraps RxJava 3 streams of Optional, passing on only values held in Some and dropping the rest.
 */
package com.gojuno.koptional.rxjava3

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * RxJava 3 extension functions.
 */

fun <T : Any> Observable<out Optional<T>>.filterSome(): Observable<T> =
  ofType(Some::class.java).map { some -> some.value as T }

/**
 * A non-Some item yields an empty Maybe.
 */
fun <T : Any> Single<out Optional<T>>.filterSome(): Maybe<T> =
  filter { it is Some<*> }.cast(Some::class.java).map { it.value as T }
