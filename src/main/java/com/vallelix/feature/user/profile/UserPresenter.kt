/*
 * Drives a user profile screen. It loads a user through GetUserUseCase, caches that user and the
 * network, and pushes their fields to an attached UserView. It also routes choosing, cropping and
 * uploading an avatar or cover image, resets the avatar, and handles report and block actions.
 * setParameters must run before initialize or any use-case call, because the two eids are
 * lateinit. bind and unbind attach and detach the view. A picked image or an avatar upload that
 * starts while no view is attached is remembered, and initialize replays it.
 */
package com.vallelix.feature.user.profile

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.LocalAttachment
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.usecase.GetUserUseCase
import com.vallelix.usecase.ReportUserUseCase
import com.vallelix.usecase.UpdateAvatarUseCase
import com.vallelix.usecase.UpdateCoverUseCase
import com.vallelix.util.DateTimeProvider
import com.vallelix.util.FileUtils
import javax.inject.Inject

class UserPresenter @Inject constructor(
    private val userUseCase: GetUserUseCase,
    private val avatarUseCase: UpdateAvatarUseCase,
    private val coverUseCase: UpdateCoverUseCase,
    private val userRepository: UserRepository,
    private val getNetworkUseCase: GetNetworkUseCase,
    private val fileUtils: FileUtils,
    private val dateTimeProvider: DateTimeProvider,
    private val reportUserUseCase: ReportUserUseCase
) {
    /**
     * Reading either eid before setParameters throws UninitializedPropertyAccessException.
     */
    private lateinit var userEid: String
    private lateinit var networkEid: String

    private var view: UserView? = null
    /**
     * Set only when an avatar upload starts with no view attached, so initialize can restore the
     * spinner. Success and error clear it only while a view is attached.
     */
    private var isUploadingAvatar = false
    private var isCurrentUser = false
    /**
     * Image picked while detached. initialize consumes it once and nulls it.
     */
    private var imageUri: String? = null
    private var user: UserResponse? = null
    private var network: NetworkResponse? = null

    fun setParameters(networkEid: String, userEid: String) {
        this.networkEid = networkEid
        this.userEid = userEid
    }

    fun bind(view: UserView?) {
        this@UserPresenter.view = view
    }

    fun unbind() {
        view = null
    }

    /**
     * The spinner is restored after loadProfile because onProfileLoaded turns avatar loading off
     * when it redraws a cached user.
     */
    fun initialize() {
        val view = view ?: return

        // user selected an image before view attached
        imageUri?.let {
            view.startImageCropper(it)
            imageUri = null
        }

        loadProfile()

        if (isUploadingAvatar) {
            view.toggleAvatarLoading(true)
        }
    }

    /**
     * With a cached user, only the current user is re-read from the repository and redrawn;
     * another user's cached profile is not redrawn here. With no cached user, it shows the loading
     * state and fetches remotely.
     */
    private fun loadProfile() {
        if (user != null) {
            if (isCurrentUser) {
                user = userRepository.getCurrentUser()
                onProfileLoaded(user, isCurrentUser)
            }
        } else {
            val view = view ?: return
            view.toggleLoading(true)
            userUseCase.getUser(
                networkEid,
                userEid,
                object : GetUserUseCase.Listener {
                    override fun onSuccess(user: UserResponse, isCurrentUser: Boolean) {
                        // If the view has gone, the result is dropped and user stays null, so the
                        // next initialize fetches again.
                        this@UserPresenter.view?.let {
                            isUploadingAvatar = false
                            onProfileLoaded(user, isCurrentUser)
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        onError(throwable)
                    }
                }
            )
        }
    }

    fun onComposeUpdateClicked() {
        user?.let {
            view?.openComposeUpdateScreen(it.eid)
        }
    }

    /**
     * The user and flag are stored before the view check. A null user leaves the cache empty, so
     * the next loadProfile refetches. The network is looked up once and reused.
     */
    private fun onProfileLoaded(user: UserResponse?, isCurrentUser: Boolean) {
        this.user = user
        this.isCurrentUser = isCurrentUser
        if (network == null) {
            network = getNetworkUseCase.getNetwork(networkEid)
        }

        val view = view ?: return
        if (user != null) {
            view.showUserName(user.fullName, user.pronouns)
            view.showJobTitle(user.jobTitle)
            updateHeaderImage(view, user)
            view.showAvatar(user.avatarThumbnailUrl, user.isExternalSafe)
            view.toggleProfileActions(isCurrentUser)
            view.updateUserProfile(user)
            view.toggleLoading(false)
            view.toggleAvatarLoading(false)
        }
    }

    private fun updateHeaderImage(
        view: UserView,
        user: UserResponse
    ) {
        // Sends both the user's own header URL and the network theme's URL; with no network
        // loaded, the theme URL is null.
        view.showHeaderImage(user.headerBackgroundUrl, network?.theme?.userHeaderBackgroundUrl)
    }

    fun onUpdateProfilePictureClicked() {
        view?.displayImageSourceSelection(UploadType.PROFILE)
    }

    fun onUpdateCoverPictureClicked() {
        view?.displayImageSourceSelection(UploadType.COVER)
    }

    fun onReportUserClicked() {
        // network is only set in onProfileLoaded, so report does nothing until a profile has
        // loaded.
        if (view == null || network == null) return
        view?.displayReportUserConfirmationDialog()
    }

    /**
     * Runs with the eids from setParameters; the result callbacks re-check the view, so results
     * are dropped after unbind.
     */
    fun onReportUserConfirmed() {
        view ?: return
        reportUserUseCase.execute(
            networkEid,
            userEid,
            successListener = {
                view?.displayUserReportedDialog()
            },
            errorListener = {
                view?.showError(it)
            }
        )
    }

    fun onBlockUserClicked() {
        // Same guard as report: block needs a view and a loaded network.
        if (view == null || network == null) return
        view?.displayBlockUserConfirmationDialog()
    }

    fun onBlockUserConfirmed() {
        view ?: return
        reportUserUseCase.execute(
            networkEid,
            userEid,
            successListener = {
                view?.displayUserBlockedDialog()
            },
            errorListener = {
                view?.showError(it)
            }
        )
    }

    fun onImageFromCameraSelected() {
        view?.startCamera()
    }

    fun onImageFromGallerySelected() {
        view?.startImagePicker()
    }

    fun onDeleteImageSelected() {
        view?.displayDeleteConfirmation()
    }

    /**
     * While detached, a later pick overwrites an earlier one that has not been consumed.
     */
    fun onImageSelected(imageUri: String?) {
        val view = view
        if (view == null) {
            this.imageUri = imageUri
        } else {
            view.startImageCropper(imageUri)
        }
    }

    /**
     * An IllegalArgumentException from building the attachment is shown as an error and stops the
     * upload. UploadType then chooses the cover or avatar path.
     */
    fun onImageCropped(uriString: String, uploadType: UploadType) {
        val attachment = try {
            fileUtils.createLocalImageAttachment(uriString)
        } catch (e: IllegalArgumentException) {
            view?.showError(e)
            return
        }
        when (uploadType) {
            UploadType.COVER -> uploadCoverImage(attachment)
            UploadType.PROFILE -> uploadProfileAvatar(attachment)
        }
    }

    private fun uploadCoverImage(attachment: LocalAttachment) {
        coverUseCase.updateCover(
            networkEid,
            attachment,
            object : UpdateCoverUseCase.Listener {
                override fun onSuccess(user: UserResponse) {
                    view?.let {
                        // The cover response keeps the existing isCurrentUser flag instead of
                        // recomputing it.
                        onProfileLoaded(user, isCurrentUser)
                        it.refreshTimeline()
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    onError(throwable)
                }
            }
        )
    }

    private fun uploadProfileAvatar(attachment: LocalAttachment) {
        // With a view, the spinner shows at once; without one, the flag makes initialize show it
        // later.
        val view = view
        if (view != null) {
            view.toggleAvatarLoading(true)
        } else {
            isUploadingAvatar = true
        }

        avatarUseCase.updateUserAvatar(
            networkEid,
            attachment,
            object : UpdateAvatarUseCase.Listener {
                override fun onSuccess(user: UserResponse) {
                    this@UserPresenter.view?.let {
                        onProfileLoaded(user, isCurrentUser)
                        it.refreshTimeline()
                        isUploadingAvatar = false
                    }
                }

                override fun onFailure(e: Throwable) {
                    onError(e)
                }
            }
        )
    }

    /**
     * Resets loading state and the upload flag only when a view is attached; otherwise the error
     * is dropped.
     */
    private fun onError(e: Throwable) {
        view?.let {
            isUploadingAvatar = false
            it.toggleLoading(false)
            it.toggleAvatarLoading(false)
            it.showError(e)
        }
    }

    fun deleteProfilePicture() {
        view?.let {
            it.toggleAvatarLoading(true)
            // Passes the ID of the default time zone as a string, for example "Europe/Paris". The
            // success callback's user goes through onProfileLoaded like a fresh load.
            userRepository.resetAvatar(networkEid, userEid, dateTimeProvider.getDefaultZoneId().id, {
                onProfileLoaded(it, isCurrentUser)
                view?.refreshTimeline()
            }, {
                view?.showError(it)
            })
        }
    }

    fun onUpdateProfileInfoClicked() {
        view?.showProfileInfoScreen(networkEid)
    }

    /**
     * Picked in the source-selection dialog and passed back to onImageCropped to pick the upload
     * path.
     */
    enum class UploadType {
        COVER,
        PROFILE
    }
}
