package com.vallelix.feature.home

import com.vallelix.ui.navigation.NavigateTo

sealed class HomeResult {
    /** Where an opened link leads. */
    data class Navigation(val navigateTo: NavigateTo) : HomeResult()
}
