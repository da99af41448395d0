/*
 * RxJava counterpart, supplying an ObservableTransformer between non-null action and result types.
 */
package com.vallelix.viewmodel.rx

import io.reactivex.rxjava3.core.ObservableTransformer

interface Interactor<Action : Any, Result : Any> {
    fun actionProcessor(): ObservableTransformer<Action, Result>
}
