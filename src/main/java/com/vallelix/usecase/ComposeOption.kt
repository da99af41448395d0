/*
 * A closed set of compose choices, so a when over them can be exhaustive without an else.
 */
package com.vallelix.usecase

sealed class ComposeOption {
    data object ComposeNews : ComposeOption()
    data object ComposePrivateMessage : ComposeOption()
    data object ComposeUpdate : ComposeOption()
    data object ComposePoll : ComposeOption()
    data object ComposePublicEvent : ComposeOption()
}
