/*
 * Parameterless destination that toIntent maps to the main activity's news intent with status
 * PUBLISHED.
 */
package com.vallelix.ui.navigation

object NavigateToNewsList : NavigateTo
