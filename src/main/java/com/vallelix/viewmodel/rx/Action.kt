package com.vallelix.viewmodel.rx

/**
 * Marker for the actions a screen posts to its view model.
 */
interface Action
