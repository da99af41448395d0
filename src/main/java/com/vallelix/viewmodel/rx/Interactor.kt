package com.vallelix.viewmodel.rx

import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Maps a stream of actions to a stream of results as an RxJava transformer.
 */
interface Interactor<Action, Result> {
    fun actionProcessor(): ObservableTransformer<Action, Result>
}
