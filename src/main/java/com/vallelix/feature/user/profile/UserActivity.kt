/*
 * Shows a user's profile and passes every tap and result to UserPresenter, which answers through
 * the UserView methods here: they fill the header, show or hide the own-profile actions and open
 * dialogs. The presenter is bound and initialized in each onStart and unbound in onStop. Changing
 * a picture is a chain of steps: displayImageSourceSelection stores uploadType, the options sheet
 * reports its choice, then the camera, gallery and cropper results come back in onActivityResult.
 * uploadType and the capture holder are saved with the instance state, so the chain survives the
 * activity being recreated. The view pager has two tabs, with the timeline at index 0.
 */
package com.vallelix.feature.user.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.vallelix.feature.options.ImageUploadOptionsFragment
import com.vallelix.feature.options.ImageUploadOptionsFragment.ImageSelectionListener
import com.vallelix.feature.settings.profile.ProfileSettingsActivity
import com.vallelix.feature.settings.profile.selection.pronouns.PronounItemUiModel
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsMapper
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.ActivityConfigurationReceiver
import com.vallelix.ui.activities.ImageCropperActivity
import com.vallelix.ui.activities.ProfileWithTabsActivity
import com.vallelix.ui.fragments.TimelineFragment
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.ui.view.FabAction
import com.vallelix.util.FileUtils
import com.vallelix.util.PermissionUtil
import com.vallelix.util.helper.CaptureImageIntentHolder
import com.vallelix.viewmodel.timeline.TimelineViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

/**
 * A user's profile: cover, avatar, name and job title over two tabs, the user's timeline and the
 * about page. On the own profile the pictures and details can be changed; on others' the user can
 * be reported or blocked.
 */
@AndroidEntryPoint(ProfileWithTabsActivity::class)
class UserActivity : Hilt_UserActivity(), UserView, ImageSelectionListener, ActivityConfigurationReceiver,
    ViewPagerAdapter.ViewPagerDelegate {

    /**
     * Injected by Hilt when super.onCreate runs, so it can be used from setParameters in onCreate
     * onward.
     */
    @Inject
    lateinit var presenter: UserPresenter

    /**
     * Used only by showUserName to turn the user's pronouns into display text.
     */
    @Inject
    lateinit var pronounsRepository: PronounsRepository

    @Inject
    lateinit var pronounsMapper: PronounsMapper

    /** Shared with the timeline tab, which observes the same instance. */
    private val timelineViewModel: TimelineViewModel by viewModels()

    /**
     * Set from the intent in onCreate, so createFragment and refreshTimeline can rely on it
     * afterwards.
     */
    private lateinit var userEid: String
    /**
     * Holds the camera's output file between startCamera and the REQUEST_CAPTURE result. It is
     * saved and restored with the instance state, because the activity can be recreated while the
     * camera app is open.
     */
    private val captureIntentHolder = CaptureImageIntentHolder()
    /**
     * Tells the crop step and the crop result which picture is being changed. It starts as
     * PROFILE, is set by displayImageSourceSelection and is kept across recreation under
     * STATE_UPLOAD_TYPE.
     */
    private var uploadType = UserPresenter.UploadType.PROFILE
    /**
     * Stays false until the presenter calls toggleProfileActions. It is not saved; it gates avatar
     * taps and the report and block menu items.
     */
    private var isCurrentUser = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user)
        // Required; callers go through getStartIntent.
        userEid = intent.getStringExtra(EXTRA_USER_EID)!!
        // Both ids must reach the presenter before onStart binds and initializes it.
        presenter.setParameters(networkEid, userEid)
        captureIntentHolder.restoreState(savedInstanceState)
        // valueOf throws on an unknown name, but the only value stored under this key is a name
        // written by onSaveInstanceState.
        savedInstanceState?.getString(STATE_UPLOAD_TYPE)?.let { uploadType = UserPresenter.UploadType.valueOf(it) }

        // Once the timeline tab has its view it sends this screen the FAB it wants.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // The callbacks are registered non-recursively (false), so only fragments added
            // directly to supportFragmentManager are seen here. onUpdateRequired passes this
            // activity to the timeline tab as the receiver whose update sets the FAB.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is TimelineFragment) f.onUpdateRequired(this@UserActivity)
            }
        }, false)
        initOnCreate()
        expandableFab.setSelectionListener { presenter.onComposeUpdateClicked() }
        // Taps on another user's avatar do nothing; only the own avatar starts a picture change.
        findViewById<View>(R.id.user_profile_avatar).setOnClickListener {
            if (isCurrentUser) presenter.onUpdateProfilePictureClicked()
        }
        // No isCurrentUser check is needed here, because toggleProfileActions only shows these two
        // buttons on the own profile.
        findViewById<View>(R.id.user_profile_edit_cover).setOnClickListener { presenter.onUpdateCoverPictureClicked() }
        findViewById<View>(R.id.user_profile_edit_info).setOnClickListener { presenter.onUpdateProfileInfoClicked() }
    }

    override fun onStart() {
        super.onStart()
        // The presenter is bound and initialized on every start, so the profile reloads each time
        // the screen becomes visible again, for example after returning from
        // ProfileSettingsActivity.
        presenter.bind(this)
        presenter.initialize()
    }

    override fun onStop() {
        // Unbinding before super.onStop stops the presenter from driving the view while the screen
        // is stopped.
        presenter.unbind()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureIntentHolder.saveState(outState)
        outState.putString(STATE_UPLOAD_TYPE, uploadType.name)
    }

    /**
     * Runs the same load that onStart does.
     */
    override fun loadProfile() {
        presenter.initialize()
    }

    override fun setupViewPager(viewPager: ViewPager) {
        // The adapter asks this activity, as its delegate, for getCount, createFragment and
        // getName.
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, this)
    }

    override fun getCount(): Int = PAGE_COUNT

    /**
     * Position 0 gives the timeline; any other position gives the about page, and with PAGE_COUNT
     * at 2 that is only position 1.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == TIMELINE_PAGE) {
            TimelineFragment.getUserTimelineInstance(userEid)
        } else {
            UserProfileAboutFragment.getInstance(networkEid, userEid)
        }

    /**
     * Uses the same position mapping as createFragment, so each tab's title matches its page.
     */
    override fun getName(position: Int): String =
        getString(if (position == TIMELINE_PAGE) R.string.MENU_ITEM_TIMELINE else R.string.PROFILE_ABOUT_TAB)

    /**
     * The timeline tab decides what the FAB offers on this profile.
     */
    override fun update(config: ActivityConfiguration) {
        setFabState(config.fabState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.user_profile_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The safe calls allow a menu that lacks these items. This runs again after
     * invalidateOptionsMenu in toggleProfileActions, so the items follow the latest isCurrentUser.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_report_user)?.isVisible = !isCurrentUser
        menu.findItem(R.id.action_block_user)?.isVisible = !isCurrentUser
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Returning true marks the report and block items as handled; the dialogs come later, from the
     * presenter.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_report_user -> {
            presenter.onReportUserClicked()
            true
        }
        R.id.action_block_user -> {
            presenter.onBlockUserClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun showUserName(fullName: String?, pronouns: UserResponse.UserPronouns?) {
        // No pronouns set shows the name alone, not the "no pronouns" label.
        val pronounsText = pronounsMapper.userPronounsToPronounItem(pronouns)
            .takeIf { it !is PronounItemUiModel.None }
            ?.let { pronounsRepository.getPronounDisplayText(it) }
        // For example, "Ann" with pronoun text "she/her" is formatted through NAME_WITH_PRONOUNS,
        // while null or blank text shows "Ann" alone. The collapsed toolbar always shows the name
        // without pronouns.
        findViewById<TextView>(R.id.user_profile_name).text =
            if (pronounsText.isNullOrBlank()) fullName else getString(R.string.NAME_WITH_PRONOUNS, fullName, pronounsText)
        collapsingToolbarLayout.title = fullName
    }

    override fun showJobTitle(jobTitle: String?) {
        findViewById<TextView>(R.id.user_profile_job_title).apply {
            text = jobTitle
            // A null or blank job title hides the whole line instead of leaving an empty gap.
            isVisible = !jobTitle.isNullOrBlank()
        }
    }

    override fun showHeaderImage(headerUrl: String?, defaultHeaderUrl: String?) {
        // The fallback request is built only when a default cover URL exists. If loading headerUrl
        // fails, Glide loads the default cover into the same view.
        val fallback = defaultHeaderUrl?.let { Glide.with(this).load(it) }
        Glide.with(this).load(headerUrl).error(fallback).centerCrop().into(findViewById<ImageView>(R.id.user_profile_header_image))
    }

    override fun showAvatar(avatarUrl: String?, isExternal: Boolean) {
        // The placeholder shows until the avatar loads. The external label is set on every call,
        // so it also hides again for a non-external user.
        Glide.with(this)
            .load(avatarUrl)
            .placeholder(R.drawable.icons_user_avatar_placeholder)
            .circleCrop()
            .into(findViewById<ImageView>(R.id.user_profile_avatar))
        findViewById<View>(R.id.user_profile_external_label).isVisible = isExternal
    }

    override fun toggleProfileActions(isCurrentUser: Boolean) {
        // Stores the flag for avatar taps and for onPrepareOptionsMenu, which
        // invalidateOptionsMenu makes run again.
        this.isCurrentUser = isCurrentUser
        findViewById<View>(R.id.user_profile_edit_cover).isVisible = isCurrentUser
        findViewById<View>(R.id.user_profile_edit_info).isVisible = isCurrentUser
        invalidateOptionsMenu()
    }

    override fun updateUserProfile(user: UserResponse) {
        // Only about fragments that are already attached get the update; if the about tab has not
        // been created yet, nothing receives it.
        supportFragmentManager.fragments.filterIsInstance<UserProfileAboutFragment>().forEach { it.updateUserProfile(user) }
    }

    override fun toggleLoading(isLoading: Boolean) {
        findViewById<View>(R.id.user_profile_progress).isVisible = isLoading
    }

    override fun toggleAvatarLoading(isLoading: Boolean) {
        findViewById<View>(R.id.user_profile_avatar_progress).isVisible = isLoading
    }

    override fun displayImageSourceSelection(uploadType: UserPresenter.UploadType) {
        // Stored first so that startImageCropper and the REQUEST_CROP result use the same picture
        // type. COVER maps to the cover option; any other type maps to the profile option.
        this.uploadType = uploadType
        val type = if (uploadType == UserPresenter.UploadType.COVER) {
            ImageUploadOptionsFragment.SelectImageType.COVER
        } else {
            ImageUploadOptionsFragment.SelectImageType.PROFILE
        }
        ImageUploadOptionsFragment.newInstance(type).show(supportFragmentManager, ImageUploadOptionsFragment::class.java.simpleName)
    }

    override fun onImageSourceSelected(option: ImageSelectionListener.Option, type: ImageUploadOptionsFragment.SelectImageType) {
        // Each option is passed to the presenter, which decides the next step such as startCamera,
        // startImagePicker or a delete confirmation.
        when (option) {
            ImageSelectionListener.Option.CAMERA -> presenter.onImageFromCameraSelected()
            ImageSelectionListener.Option.GALLERY -> presenter.onImageFromGallerySelected()
            ImageSelectionListener.Option.DELETE -> presenter.onDeleteImageSelected()
        }
    }

    override fun startCamera() {
        // Without the permission the camera starts once it is granted.
        if (PermissionUtil.ensureCameraPermission(this)) {
            @Suppress("DEPRECATION")
            startActivityForResult(captureIntentHolder.createCaptureIntent(this), REQUEST_CAPTURE)
        }
    }

    override fun startImagePicker() {
        // The chosen image comes back in onActivityResult under
        // FileUtils.ATTACH_IMAGE_REQUEST_CODE.
        FileUtils.dispatchChooseImageIntentWithResult(this)
    }

    override fun startImageCropper(imageUri: String?) {
        // A null uri ends the flow here without opening the cropper.
        val uri = imageUri ?: return
        val intent = if (uploadType == UserPresenter.UploadType.COVER) {
            ImageCropperActivity.getStartIntentForCoverImage(this, uri)
        } else {
            ImageCropperActivity.getStartIntentForProfileImage(this, uri)
        }
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_CROP)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Retries the camera only for REQUEST_CAMERA_PERMISSION and only if the permission is now
        // held; a denial does nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && PermissionUtil.hasCameraPermission(this)) {
            startCamera()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            // A cancelled capture clears the holder so its output file is not used later.
            // Cancelled gallery and crop results are simply dropped.
            if (requestCode == REQUEST_CAPTURE) captureIntentHolder.clear()
            return
        }
        when (requestCode) {
            // The captured file is passed on as a file uri string. With no destination file,
            // nothing is passed.
            REQUEST_CAPTURE -> captureIntentHolder.destinationFile?.let { presenter.onImageSelected(Uri.fromFile(it).toString()) }
            // The gallery uri is passed on even when it is null.
            FileUtils.ATTACH_IMAGE_REQUEST_CODE -> presenter.onImageSelected(data?.data?.toString())
            // The cropped image is sent with the stored uploadType, so a cover crop is uploaded as
            // the cover.
            REQUEST_CROP -> data?.data?.let { presenter.onImageCropped(it.toString(), uploadType) }
        }
    }

    override fun displayDeleteConfirmation() {
        // Only the positive button deletes; the null listener on cancel just closes the dialog.
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setMessage(R.string.PROFILE_PICTURE_DELETE_CONFIRMATION)
            .setPositiveButton(R.string.PROFILE_PICTURE_DELETE) { _, _ -> presenter.deleteProfilePicture() }
            .setNegativeButton(R.string.ACTION_CANCEL, null)
            .show()
    }

    override fun displayReportUserConfirmationDialog() {
        // The presenter hears nothing unless the user confirms.
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.ACTION_REPORT_USER)
            .setMessage(R.string.REPORT_USER_CONFIRMATION_DESCRIPTION)
            .setPositiveButton(R.string.REPORT_BUTTON_TITLE) { _, _ -> presenter.onReportUserConfirmed() }
            .setNegativeButton(R.string.ACTION_CANCEL, null)
            .show()
    }

    override fun displayUserReportedDialog() {
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setMessage(R.string.REPORT_USER_SUCCESS)
            .setPositiveButton(R.string.ALERTVIEW_BUTTON_OK, null)
            .show()
    }

    override fun displayBlockUserConfirmationDialog() {
        // As with reporting, only the positive button reaches the presenter.
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.ACTION_BLOCK_USER)
            .setMessage(R.string.BLOCK_USER_CONFIRMATION_DESCRIPTION)
            .setPositiveButton(R.string.BLOCK_BUTTON_TITLE) { _, _ -> presenter.onBlockUserConfirmed() }
            .setNegativeButton(R.string.ACTION_CANCEL, null)
            .show()
    }

    override fun displayUserBlockedDialog() {
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setMessage(R.string.BLOCK_USER_SUCCESS)
            .setPositiveButton(R.string.ALERTVIEW_BUTTON_OK, null)
            .show()
    }

    /**
     * The user's timeline writes the update, addressed to this user.
     */
    override fun openComposeUpdateScreen(userEid: String) {
        // Does nothing if no timeline fragment is attached.
        supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().firstOrNull()?.onFabClicked(FabAction.UPDATE)
    }

    override fun showProfileInfoScreen(networkEid: String) {
        startActivity(ProfileSettingsActivity.getStartIntent(this, networkEid))
    }

    override fun refreshTimeline() {
        // Reloads through the view model shared with the timeline tab, so the tab's list refreshes
        // for this user.
        timelineViewModel.loadData(networkEid, null, userEid)
    }

    override fun showError(throwable: Throwable) {
        // Error display is left to the base activity's handleError.
        handleError(throwable)
    }

    companion object {
        private const val EXTRA_USER_EID = "USER_EID"
        private const val STATE_UPLOAD_TYPE = "upload_type"
        /**
         * Must match the two branches in createFragment and getName.
         */
        private const val PAGE_COUNT = 2
        private const val TIMELINE_PAGE = 0
        /**
         * The three request codes differ from each other so the result callbacks can tell them
         * apart; they also need to differ from FileUtils.ATTACH_IMAGE_REQUEST_CODE.
         */
        private const val REQUEST_CAMERA_PERMISSION = 201
        private const val REQUEST_CAPTURE = 301
        private const val REQUEST_CROP = 171

        /**
         * Puts the user eid under EXTRA_USER_EID, which onCreate requires to be non-null, and the
         * network eid under the "NETWORK_EID" key.
         */
        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String, userEid: String): Intent =
            Intent(context, UserActivity::class.java)
                .putExtra("NETWORK_EID", networkEid)
                .putExtra(EXTRA_USER_EID, userEid)
    }
}
