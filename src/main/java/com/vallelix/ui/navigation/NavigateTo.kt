package com.vallelix.ui.navigation

/**
 * A place in the app a view model asks its screen to go to; toIntent turns most of them into an
 * intent.
 */
interface NavigateTo
