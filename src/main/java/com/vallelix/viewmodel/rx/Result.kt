package com.vallelix.viewmodel.rx

/**
 * Marker for the results an interactor emits for the reducer.
 */
interface Result
