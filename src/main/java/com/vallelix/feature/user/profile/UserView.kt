package com.vallelix.feature.user.profile

import com.vallelix.module.data.model.api.response.UserResponse

/**
 * A user's profile screen as UserPresenter drives it.
 */
interface UserView {
    fun showUserName(fullName: String?, pronouns: UserResponse.UserPronouns?)

    fun showJobTitle(jobTitle: String?)

    /** The user's cover, or else the network's default cover. */
    fun showHeaderImage(headerUrl: String?, defaultHeaderUrl: String?)

    fun showAvatar(avatarUrl: String?, isExternal: Boolean)

    /** The viewer's own profile can be edited; others can be reported and blocked. */
    fun toggleProfileActions(isCurrentUser: Boolean)

    fun updateUserProfile(user: UserResponse)

    fun toggleLoading(isLoading: Boolean)

    fun toggleAvatarLoading(isLoading: Boolean)

    fun displayImageSourceSelection(uploadType: UserPresenter.UploadType)

    fun startCamera()

    fun startImagePicker()

    fun startImageCropper(imageUri: String?)

    fun displayDeleteConfirmation()

    fun displayReportUserConfirmationDialog()

    fun displayUserReportedDialog()

    fun displayBlockUserConfirmationDialog()

    fun displayUserBlockedDialog()

    fun openComposeUpdateScreen(userEid: String)

    fun showProfileInfoScreen(networkEid: String)

    fun refreshTimeline()

    fun showError(throwable: Throwable)
}
