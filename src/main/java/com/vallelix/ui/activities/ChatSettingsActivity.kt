/*
 * Displays and edits a group chat's settings: its avatar, title and paged participant list. Every
 * state emitted by ChatSettingsViewModel reaches onChanged, which redraws the screen, runs
 * one-shot events (errors, navigation, toasts) and switches edit mode. User actions (clicking a
 * participant, editing, adding participants, changing the avatar) go to the view model, and
 * results come back as new states. Avatar changes pass through a flow of activity results: a
 * camera capture or gallery pick, then ImageCropperActivity, then an upload through the view
 * model.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.UserListAdapter
import com.vallelix.controller.adapter.delegates.UserAdapterDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.ViewUtils
import com.vallelix.feature.options.ChatImageUploadOptionsFragment
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.FileUtils
import com.vallelix.util.LoadMoreNestedListener
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.PermissionUtil
import com.vallelix.util.extra
import com.vallelix.util.hideSoftKeyboard
import com.vallelix.util.showSoftKeyboard
import com.vallelix.util.helper.CaptureImageIntentHolder
import com.vallelix.viewmodel.chatsettings.ChatSettingsState
import com.vallelix.viewmodel.chatsettings.ChatSettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityChatSettingsBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class ChatSettingsActivity : Hilt_ChatSettingsActivity(), Observer<ChatSettingsState>,
    ChatImageUploadOptionsFragment.ImageSelectionListener {
    private lateinit var binding: ActivityChatSettingsBinding

    /**
     * Both ids are read from the intent extras under the same keys that newIntent writes, so this
     * activity needs to be started with that intent.
     */
    private val networkEid by extra<String>("NETWORK_EID")
    private val chatEid by extra<String>("CONVERSATION_ID")
    /**
     * Holds the file that the camera writes to. It is saved and restored with the instance state,
     * so the capture result can still find the file if the activity is recreated.
     */
    private val captureIntentHolder = CaptureImageIntentHolder()

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    /**
     * Stores the edit mode that was last applied to the views. onCreateOptionsMenu reads it, and
     * updateEditViewsVisibility compares against it.
     */
    private var isInEditMode = false

    private val viewModel: ChatSettingsViewModel by viewModels()
    private val adapter = DelegatableAdapter()
    /**
     * Passes the count of participants already in the adapter. For example, with 20 rows shown,
     * the next page is requested with 20.
     */
    private val loadMoreListener = LoadMoreNestedListener {
        viewModel.loadMoreParticipants(networkEid, chatEid, adapter.items.size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.CONVERSATION_GROUP_INFO)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // The observer is registered before loadData, so the states produced by the first load
        // reach onChanged.
        viewModel.observeUiState(this, this)
        viewModel.loadData(networkEid, chatEid)

        // The click is logged, and then the view model decides what happens. Its answer comes back
        // in onChanged as navigateToUser or blockNavigateToAnonymizedUser.
        adapter.addDelegate(
            UserAdapterDelegate(UserListAdapter.ItemType.USERS, { user ->
                analyticsWrapper.logEvent(
                    Event.SimpleEvent(
                        "[CHAT] View user profile", mapOf(
                            "Chat type" to "group"
                        )
                    )
                )
                viewModel.onUserClicked(networkEid, user.eid)
            })
        )
        binding.participantsRecyclerView.adapter = adapter
        binding.participantsRecyclerView.layoutManager = LinearLayoutManager(this)

        // The scroll listener is attached to the enclosing NestedScrollView, which scrolls the
        // participant list, rather than to the RecyclerView.
        binding.nestedScrollView.setOnScrollChangeListener(loadMoreListener)

        binding.changeAvatarImageView.setOnClickListener {
            ChatImageUploadOptionsFragment.newInstance().show(supportFragmentManager, "ChatImageUploadOptionsFragment")
        }

        binding.addParticipantsLabel.setOnClickListener {
            viewModel.onAddParticipantsClicked(networkEid, chatEid)
        }

        // The capture file is restored only on recreation, because a fresh start has nothing
        // saved.
        if (savedInstanceState != null) {
            captureIntentHolder.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureIntentHolder.saveState(outState)
    }

    /**
     * Exactly one of done and edit is visible. invalidateOptionsMenu in updateEditViewsVisibility
     * makes this run again after each mode change.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_chat_settings, menu)
        menu.findItem(R.id.done).isVisible = isInEditMode
        menu.findItem(R.id.edit).isVisible = !isInEditMode
        NetworkColorUtils.setMenuIconsTint(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            // Done first checks the typed title locally. Edit goes through the view model, so the
            // views switch only when the next state arrives.
            R.id.done -> {
                handleEndEditMode()
                true
            }

            R.id.edit -> {
                viewModel.startEditMode()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onImageSourceSelected(option: ChatImageUploadOptionsFragment.ImageSelectionListener.Option) {
        when (option) {
            ChatImageUploadOptionsFragment.ImageSelectionListener.Option.CAMERA -> {
                // The capture starts at once only when this returns true. In the other case,
                // onRequestPermissionsResult starts the same capture once the permission is
                // granted.
                if (PermissionUtil.ensureCameraPermission(this)) {
                    // 301: take photo
                    startActivityForResult(
                        captureIntentHolder.createCaptureIntent(this),
                        301
                    )
                }
            }

            ChatImageUploadOptionsFragment.ImageSelectionListener.Option.GALLERY -> {
                FileUtils.dispatchChooseImageIntentWithResult(this)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 201: camera permission request
        if (requestCode == PermissionUtil.REQUEST_CODE_ASK_CAMERA_PERMISSION) {
            // The permission is checked again rather than reading grantResults, and the message
            // shown follows that check.
            if (PermissionUtil.hasCameraPermission(this)) {
                PermissionUtil.showMessagePermissionGranted()
                startActivityForResult(
                    captureIntentHolder.createCaptureIntent(this),
                    301
                )
            } else {
                PermissionUtil.showMessagePermissionDenied()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On any result that is not OK, a crop request shows an error snackbar and a capture
        // request clears the held file. Every other request code is ignored.
        if (resultCode != RESULT_OK) {
            if (requestCode == ImageCropperActivity.REQUEST_CODE) {
                makeSnackbar(R.string.ERROR_NON_IMAGE, Snackbar.LENGTH_SHORT).show()
            } else if (requestCode == 301) {
                captureIntentHolder.clear()
            }

            return
        }

        when (requestCode) {
            REQUEST_SELECT_USERS -> {
                // A missing extra still calls addParticipants, with an empty list.
                val selectedUsers = data?.getStringArrayListExtra("SELECTED_USERS_EIDS") ?: emptyList()
                viewModel.addParticipants(networkEid, chatEid, selectedUsers)
                setResult(RESULT_OK)
            }

            // Photo taken: send it to the cropper
            301 -> captureIntentHolder.destinationFile?.let {
                // If the holder has no destination file, nothing happens. Otherwise the captured
                // file is sent to the cropper as a file URI string.
                startActivityForResult(
                    ImageCropperActivity.getStartIntentForChatImage(this, Uri.fromFile(it).toString()),
                    ImageCropperActivity.REQUEST_CODE
                )
            }

            // Cropped image ready: upload it
            ImageCropperActivity.REQUEST_CODE -> data?.data?.let { viewModel.uploadChatAvatar(it.toString(), networkEid, chatEid) }

            // Image picked from the gallery: send it to the cropper
            FileUtils.ATTACH_IMAGE_REQUEST_CODE -> data?.data?.let {
                // The picked image's URI goes to the same cropper request code as a camera photo,
                // so both sources end in the upload branch above.
                startActivityForResult(ImageCropperActivity.getStartIntentForChatImage(this, it.toString()), ImageCropperActivity.REQUEST_CODE)
            }
        }
    }

    /**
     * This runs for every emitted state and reapplies every view. Each event field is read through
     * get(state), and its action runs only when the result is not null.
     */
    override fun onChanged(state: ChatSettingsState) {
        // The load-more listener reads these flags to decide whether to request another page.
        loadMoreListener.setHasMore(state.hasMoreParticipants)
        loadMoreListener.setLoading(state.isLoading)

        Glide.with(this)
            .load(state.avatar)
            .centerCrop()
            .transform(CircleCrop())
            .into(binding.avatarImageView)

        binding.titleTextView.text = state.title
        binding.participantsCountTextView.text =
            getString(R.string.MESSAGE_INFO_GROUP_HEADER_SUBTITLE, state.participantsCount)

        // The list is replaced with the state's participants, and loadMoreListener uses its size
        // as the next request's count.
        adapter.setItems(state.participants)

        state.error.get(state)?.also {
            ErrorHandler.handleError(this, it)
        }

        state.navigateToUser.get(state)?.also { userEid ->
            startActivity(UserActivity.getStartIntent(this, networkEid, userEid))
        }

        state.blockNavigateToAnonymizedUser.get(state)?.also {
            Toast.makeText(this, R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_SHORT).show()
        }

        state.navigateToAddParticipants.get(state)?.also { addedParticipants ->
            startActivityForResult(
                SelectUsersActivity.newIntent(
                    context = this@ChatSettingsActivity,
                    networkEid = networkEid,
                    selectedEids = addedParticipants,
                    title = getString(R.string.ADD_PARTICIPANTS),
                    searchHint = getString(R.string.SEARCH_FOR_PARTICIPANTS)
                ),
                REQUEST_SELECT_USERS
            )
        }

        // This comes last on purpose. Entering edit mode copies titleTextView into the edit field,
        // so the title set above has to be in place first.
        updateEditViewsVisibility(state.isInEditMode)
    }

    private fun handleEndEditMode() {
        // Surrounding spaces are trimmed, so "  Team  " becomes "Team". A title of only spaces
        // becomes empty, which shows the dialog and leaves edit mode on.
        val title = binding.titleEditText.text.trim().toString()

        if (title.isEmpty()) {
            AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.ERROR_EMPTY_CONVERSATION_TITLE)
                .setPositiveButton(R.string.ALERTVIEW_BUTTON_OK, null)
                .create()
                .show()
        } else if (title == binding.titleTextView.text.toString()) {
            // An unchanged title sends no rename and sets no result.
            viewModel.endEditModeWithoutChanges()
        } else {
            // The new title is shown right away, before any new state arrives. RESULT_OK tells the
            // calling screen that the chat changed.
            binding.titleTextView.text = title
            viewModel.endEditMode(networkEid, chatEid, title)
            setResult(RESULT_OK)
        }
    }

    private fun updateEditViewsVisibility(isInEditMode: Boolean) {
        // onChanged calls this for every state, so the early return keeps repeated states from
        // resetting the edit field or the keyboard.
        val oldIsInEditMode = this.isInEditMode
        this.isInEditMode = isInEditMode

        if (oldIsInEditMode == isInEditMode) {
            return
        }

        invalidateOptionsMenu()

        if (!isInEditMode) {
            hideSoftKeyboard(this)
        }

        ViewUtils.setVisible(binding.changeAvatarImageView, isInEditMode)
        ViewUtils.setVisible(binding.titleTextView, !isInEditMode)
        ViewUtils.setVisible(binding.titleEditText, isInEditMode)

        if (isInEditMode) {
            // The edit field starts with the current title and the cursor at its end. For example,
            // "Team" has length 4, so the selection is 4.
            binding.titleEditText.setText(binding.titleTextView.text)
            binding.titleEditText.setSelection(binding.titleEditText.text?.length ?: 0)
            showSoftKeyboard(binding.titleEditText)
        }
    }

    companion object {
        /**
         * This is the request code used for SelectUsersActivity and matched again in
         * onActivityResult.
         */
        const val REQUEST_SELECT_USERS = 100
        /**
         * Writes the two extras under the keys that the networkEid and chatEid delegates read.
         */
        fun newIntent(context: Context, networkEid: String, chatEid: String): Intent {
            return Intent(context, ChatSettingsActivity::class.java)
                .putExtra("NETWORK_EID", networkEid)
                .putExtra("CONVERSATION_ID", chatEid)
        }
    }
}
