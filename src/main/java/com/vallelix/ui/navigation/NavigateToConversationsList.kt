/*
 * Parameterless destination that toIntent maps to the main activity's inbox intent.
 */
package com.vallelix.ui.navigation

object NavigateToConversationsList : NavigateTo
