/*
 * Lists every request the chat settings screen can issue. Each data class carries a network id and
 * the chat or user id it targets, while the two edit-mode toggles carry nothing. Because the class
 * is sealed, a when over it can cover every case without an else branch.
 */
package com.vallelix.viewmodel.chatsettings

sealed class ChatSettingsAction {
    data class LoadHeader(
        val networkEid: String,
        val chatEid: String
    ) : ChatSettingsAction()

    data class LoadParticipants(
        val networkEid: String,
        val chatEid: String,
        val offset: Int
    ) : ChatSettingsAction()

    data class LoadAllParticipantsEids(
        val networkEid: String,
        val chatEid: String
    ) : ChatSettingsAction()

    data class UpdateTitle(
        val networkEid: String,
        val chatEid: String,
        val title: String
    ) : ChatSettingsAction()

    data class UploadAvatar(
        val uri: String,
        val networkEid: String,
        val chatEid: String
    ) : ChatSettingsAction()

    /**
     * Accepts any Collection, so duplicate ids are not excluded by this type.
     */
    data class AddParticipants(
        val networkEid: String,
        val chatEid: String,
        val usersToAdd: Collection<String>
    ) : ChatSettingsAction()

    data class NavigateToUser(
        val networkEid: String,
        val userEid: String
    ) : ChatSettingsAction()

    /**
     * As data objects, these toggles have a single instance each and a readable toString.
     */
    data object StartEditMode : ChatSettingsAction()

    data object FinishEditMode : ChatSettingsAction()
}
