/*
 * Builds a task of the kind given in the navigation arguments (individual, shared or split) from a
 * title and one chosen recipient. The recipient comes back through one of two activity-result
 * launchers. On the individual path the view model fetches the chosen user and returns it through
 * onChanged. On the group path the result extras fill the view directly. Both paths set
 * taskRecipientId, and that setter and the title watcher keep the create menu item enabled only
 * when both values are present. Tapping the item disables it and calls createTask. The observed
 * state then pops the screen on success or re-enables the item on error.
 */
package com.vallelix.ui.fragments.tasks

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.vallelix.controller.recipient.RecipientViewHolder
import com.vallelix.extensions.ViewUtils
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.activities.SelectRecipientActivity
import com.vallelix.ui.activities.SelectUsersActivity
import com.vallelix.usecase.IconStringProvider
import com.vallelix.usecase.StringProvider
import com.vallelix.util.NetworkColors
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.TypefaceUtils
import com.vallelix.viewmodel.tasks.CreateTaskState
import com.vallelix.viewmodel.tasks.CreateTaskViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nl.vallelix.vallelix.databinding.FragmentTaskCreateBinding
import nl.vallelix.talpabackstage.R

/**
 * The fragment itself observes CreateTaskState, so onChanged is the single place where view-model
 * results reach the views.
 */
class CreateTaskFragment : Fragment(), Observer<CreateTaskState> {
    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var iconStringProvider: IconStringProvider

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private val args by navArgs<CreateTaskFragmentArgs>()

    private lateinit var binding: FragmentTaskCreateBinding
    private lateinit var viewModel: CreateTaskViewModel

    private lateinit var selectedRecipientLauncher: ActivityResultLauncher<Intent>
    private lateinit var selectedIndividualRecipientLauncher: ActivityResultLauncher<Intent>

    private var createTaskMenuItem: MenuItem? = null

    /**
     * Read from shared storage at the end of onViewCreated. While it is null, both picker screens
     * refuse to open and the individual result is ignored.
     */
    private var networkEid: String? = null
    /**
     * Every assignment, null included, re-evaluates the create item, so picking a recipient can
     * enable it and a result without an eid disables it.
     */
    private var taskRecipientId: String? = null
        set(value) {
            field = value
            updateSendMenuItem()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTaskCreateBinding.inflate(inflater).apply {
            // Both launchers are registered here, before the fragment reaches STARTED, as
            // registerForActivityResult requires.
            registerIndividualRecipientLauncher()
            registerSelectGroupRecipientLauncher()
            recipientSelectionContainer.setOnClickListener {
                // The exhaustive when sends INDIVIDUAL tasks to the user picker and both group
                // kinds to the recipient picker.
                when (args.taskType) {
                    TaskType.INDIVIDUAL -> openSelectUserScreen()
                    TaskType.SHARED, TaskType.SPLIT -> openSelectGroupRecipientScreen()
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Injection runs here rather than earlier, so injected fields must not be used in
        // onCreateView itself, only in listeners that run later.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelsFactory).get(CreateTaskViewModel::class.java)
        viewModel.observeUiState(this, this)
        initView()
        setTitle()
        // Only afterTextChanged matters, re-checking the enabled rule after each title edit.
        binding.taskTitleEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateSendMenuItem()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        networkEid = sharedStorageUtils.networkEid
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_create_task, menu)
        // Until this runs, createTaskMenuItem is null and updateSendMenuItem does nothing, so the
        // item keeps the state it has in the menu resource.
        createTaskMenuItem = menu.findItem(R.id.createTask)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.createTask -> {
                // Disabled before the request to block repeated taps. Only an error state turns it
                // back on, because success leaves the screen.
                createTaskMenuItem?.isEnabled = false
                viewModel.createTask(
                    networkEid = networkEid!!,
                    recipientEid = taskRecipientId!!,
                    recipientType = args.taskType.recipientType,
                    title = binding.taskTitleEditText.text.toString(),
                    taskType = args.taskType.value
                )
            }
        }
        // The super result is returned even after the create item is handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The launchers are unregistered when the fragment is destroyed, not when its view is.
        selectedRecipientLauncher.unregister()
        selectedIndividualRecipientLauncher.unregister()
    }

    override fun onChanged(state: CreateTaskState?) {
        // Null states are ignored. A user model swaps the generic group placeholder for that
        // user's avatar and name and records the user's eid as the recipient.
        state?.let { createTaskState ->
            createTaskState.userModel?.let { nonNullUserModel ->
                taskRecipientId = nonNullUserModel.eid
                ViewUtils.loadNetworkImageWithCropping(binding.avatarImageView.target, nonNullUserModel.avatarUrl)
                binding.assignedToNameTextView.text = nonNullUserModel.assignToText
                binding.assignToGroup.visibility = View.GONE
                binding.assignToIdGroup.visibility = View.VISIBLE
            }
            // Success and error are checked independently, so a state carrying both flags would
            // pop the screen and also re-enable the item.
            if (createTaskState.taskCreationSuccessful) {
                findNavController().popBackStack()
            }
            if (createTaskState.isError) {
                createTaskMenuItem?.isEnabled = true
            }
        }
    }

    private fun setTitle() {
        val title = when (args.taskType) {
            TaskType.INDIVIDUAL -> R.string.CREATE_INDIVIDUAL_TASK
            TaskType.SHARED -> R.string.CREATE_SHARED_TASK
            TaskType.SPLIT -> R.string.CREATE_SPLIT_TASK
        }
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.setTitle(title)
    }

    private fun initView() {
        // Individual tasks show the assignee group at once and load initial data through the view
        // model. Group tasks show an icon placeholder tinted with the network toolbar colour until
        // a recipient is chosen.
        when (args.taskType) {
            TaskType.INDIVIDUAL -> {
                binding.assignToIdGroup.visibility = View.VISIBLE
                viewModel.loadData()
            }
            TaskType.SHARED, TaskType.SPLIT -> {
                binding.assignToGroup.visibility = View.VISIBLE
                binding.apply {
                    iconTextView.apply {
                        visibility = View.VISIBLE
                        text = iconStringProvider.users
                        typeface = TypefaceUtils.getTypefaceAwesome(activity)
                        backgroundTintList = ColorStateList.valueOf(NetworkColors.getInstance().toolbarBgColor)
                    }
                }
            }
        }
    }

    private fun registerIndividualRecipientLauncher() {
        selectedIndividualRecipientLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // Only the first selected eid is used. An empty or missing list leaves the
                    // current recipient unchanged.
                    val eid = it.data?.getStringArrayListExtra("SELECTED_USERS_EIDS")?.firstOrNull()
                    if (networkEid != null && eid != null) {
                        viewModel.fetchSelectedUser(networkEid!!, eid)
                    }
                }
            }
    }

    private fun registerSelectGroupRecipientLauncher() {
        selectedRecipientLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    taskRecipientId = data.getStringExtra("RECIPIENT_EID")
                    val name = data.getStringExtra("RECIPIENT_NAME")
                    val iconUrl = data.getStringExtra("RECIPIENT_ICON_URL")
                    binding.apply {
                        assignedToNameTextView.text = name
                        // A null or blank icon URL keeps whatever avatar is already shown, for
                        // example one from an earlier pick.
                        if (iconUrl?.isNotBlank() == true) {
                            ViewUtils.loadNetworkImageWithCropping(avatarImageView.target, iconUrl)
                        }
                        assignToGroup.visibility = View.GONE
                        assignToIdGroup.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun openSelectUserScreen() {
        // Returns without feedback if the network id has not been read yet. The same check guards
        // the group picker.
        if (networkEid == null) return
        val intent = SelectUsersActivity.newIntent(
            context = requireContext(),
            networkEid = networkEid!!,
            title = getString(R.string.TASKS_ASSIGN_TO_TITLE)
        )
        selectedIndividualRecipientLauncher.launch(intent)
    }

    private fun openSelectGroupRecipientScreen() {
        if (networkEid == null) return
        val intent = SelectRecipientActivity.getStartIntent(
            context = requireContext(),
            networkEid = networkEid!!,
            recipientTypeFilter = MessageModel.Type.TASK.type,
            selectableRecipientTypes = listOf(RecipientViewHolder.Type.NETWORK.recipientType),
            title = getString(R.string.TASKS_ASSIGN_TO_TITLE)
        )
        selectedRecipientLauncher.launch(intent)
    }

    private fun updateSendMenuItem() {
        createTaskMenuItem?.apply {
            // For example, recipient "abc" with an empty title gives false. Typing one character
            // gives true. A null or empty recipient gives false whatever the title.
            val isEnabled = !taskRecipientId.isNullOrEmpty() && binding.taskTitleEditText.length() > 0
            this.isEnabled = isEnabled
        }
    }

}
