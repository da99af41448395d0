// Stand-in for koptional's RxJava 3 Maybe.filterSome (the Observable and Single forms are the tree's own RxJava3Kt.kt).
package com.gojuno.koptional.rxjava3

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.rxjava3.core.Maybe

/**
 * A Maybe holding None completes empty, and a Some emits its value.
 */
fun <T : Any> Maybe<out Optional<T>>.filterSome(): Maybe<T> =
  filter { it is Some<*> }.cast(Some::class.java).map { it.value as T }
