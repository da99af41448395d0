/*
 * Lets the user pick a message recipient by walking a tree of recipient categories, one activity
 * instance per level. onCreate reads the launch extras and loads the network's group types. It
 * then either loads recipient groups in the background, reporting back through onSuccess or
 * onFailure, or builds the list for the level named in the extras straight away. Tapping an entry
 * either opens a deeper level with this activity's own intent, opens SelectUsersActivity, or
 * returns the choice as a result. onActivityResult passes a child's result up the chain, so every
 * open level finishes once a choice or error arrives.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.RecipientAdapter
import com.vallelix.controller.recipient.RecipientViewHolder
import com.vallelix.controller.recipient.RecipientViewHolder.Type
import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.controller.recipient.RecipientsStringProvider
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.GroupTypeResponse
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.usecase.IconStringProvider
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import nl.vallelix.vallelix.databinding.ActivitySelectRecipientBinding
import nl.vallelix.vallelix.databinding.ViewMergedHorizontalProgressBarBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class SelectRecipientActivity : Hilt_SelectRecipientActivity(),
    RecipientsHelper.OnSuccessListener, RecipientsHelper.OnFailureListener {

    /**
     * Used only to run the initial recipientsHelper.loadRecipientGroups call off the main thread.
     */
    @Inject
    @IoDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var dbHandler: IDBHandler

    @Inject
    lateinit var recipientsHelper: RecipientsHelper

    @Inject
    lateinit var recipientsStringProvider: RecipientsStringProvider

    @Inject
    lateinit var iconStringProvider: IconStringProvider

    @Inject
    lateinit var featureToggleRepository: FeatureToggleRepository

    /**
     * Set first in onCreate; every view access below depends on it.
     */
    private lateinit var binding: ActivitySelectRecipientBinding
    /**
     * Parsed from the MESSAGE_TYPE extra. Every recipientsHelper lookup filters by it, so it must
     * be set before any list is built.
     */
    private lateinit var messageType: MessageModel.Type

    /**
     * Bound to the same root as binding, so the merged horizontal progress bar lives inside the
     * activity layout.
     */
    private lateinit var progressBinding: ViewMergedHorizontalProgressBarBinding
    /**
     * Taken from the required NETWORK_EID extra. It is also used as the eid of the NETWORK entry.
     */
    private lateinit var networkEid: String
    /**
     * Only assigned when dbHandler returns group types. If it returns null, the activity finishes
     * before any code reads this field.
     */
    private lateinit var groupTypes: List<GroupTypeResponse>
    /**
     * Names from the EXCLUDE_GROUP extra. They are matched against group type names and against
     * Type.recipientType values, and an empty list excludes nothing.
     */
    private lateinit var groupsToExclude: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        // initToolbar sets the default title first, so a TITLE extra read below can override it.
        super.onCreate(savedInstanceState)
        binding = ActivitySelectRecipientBinding.inflate(layoutInflater)
        progressBinding = ViewMergedHorizontalProgressBarBinding.bind(binding.root)
        setContentView(binding.root)
        initToolbar()
        val intent = intent

        // A missing NETWORK_EID throws here, because the extra is asserted non-null.
        networkEid = intent.getStringExtra("NETWORK_EID")!!
        // This local string shadows the messageType field. That is why the field is reached
        // through this@SelectRecipientActivity further down.
        val messageType = intent.getStringExtra("MESSAGE_TYPE") ?: MessageModel.Type.UNKNOWN.type
        // A missing extra gives index 0, so the first Type entry is used. getStartIntent never
        // sets this extra; only the nested launches in selectRecipient do. An ordinal outside
        // Type.entries throws.
        val recipientType = intent.getIntExtra("RECIPIENT_GROUP_TYPE", 0)
        val title = intent.getStringExtra("TITLE")
        if (title != null) {
            binding.selectRecipientToolbar.title = title
        }
        this.messageType = MessageModel.Type.fromLegacy(messageType)
        val initialRecipientViewHolderType = Type.entries[recipientType]

        groupsToExclude = intent.getStringArrayListExtra("EXCLUDE_GROUP")
            ?: emptyList()

        val gTypes = dbHandler.getGroupTypes(networkEid)
        if (gTypes != null) {
            // For example, excluding a name removes the group type with that name before any
            // titles or view holders are built from groupTypes.
            groupTypes = gTypes.filter { !groupsToExclude.contains(it.name) }
            // The bar is coloured first and then hidden. It only becomes visible through
            // setLoadingInProgress.
            NetworkColorUtils.setDefaultProgressBarColor(progressBinding.horizontalProgressBar)

            progressBinding.horizontalProgressBar.visibility = View.GONE

            // At the NONE level the recipient groups must be loaded before any list can be built.
            // Deeper levels reuse what recipientsHelper already holds and fill their lists at
            // once.
            if (initialRecipientViewHolderType == Type.NONE) {
                lifecycleScope.launch(ioDispatcher) {
                    // This activity acts as both listeners, so the load ends in onSuccess or
                    // onFailure.
                    recipientsHelper.loadRecipientGroups(networkEid, this@SelectRecipientActivity.messageType, this@SelectRecipientActivity, this@SelectRecipientActivity)
                }
                setLoadingInProgress(true)
            } else {
                initRecipientsLists(initialRecipientViewHolderType)
            }
        } else {
            // Without group types no titles or view holders can be built, so the activity closes
            // with no result set.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button, including its slide-back
            // animation.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        // Every finish path gets the slide-back transition, including result delivery and error
        // exits.
        overridePendingTransition(R.anim.activity_slide_back_in, R.anim.activity_slide_back_out)
        super.finish()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // The transition is applied after super.onBackPressed, once the activity has started
        // finishing.
        overridePendingTransition(R.anim.activity_slide_back_in, R.anim.activity_slide_back_out)
    }

    override fun onSuccess() {
        // Hides the bar shown after the initial load started, then builds the top-level list.
        setLoadingInProgress(false)
        initRecipientsLists(Type.NONE)
    }

    override fun onFailure(error: Throwable) {
        // Avoids setting a second result while the activity is already closing.
        if (isFinishing) {
            return
        }

        // The Throwable travels as a Serializable extra. A parent level's onActivityResult
        // forwards it because RESULT_CANCELED arrives with data.
        val intent = Intent().putExtra("RECIPIENT_ERROR", error)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    fun selectRecipient(recipientViewHolder: RecipientViewHolder) {
        when (val type = recipientViewHolder.type) {
            Type.USERS -> {
                // The TITLE extra from this activity's intent carries over to the user picker.
                val intent = SelectUsersActivity.newIntent(this, networkEid, title = intent.getStringExtra("TITLE"))
                startActivityForResult(intent, SELECT_USER_REQUEST_CODE)
            }

            Type.BUSINESS_UNITS_PARENT, Type.DEPARTMENTS_PARENT, Type.GROUPS_PARENT -> {
                // Only the business-unit parent has a shortcut, and only when exactly one unit is
                // available for this message type.
                if (type == Type.BUSINESS_UNITS_PARENT && recipientsHelper.getMyBusinessUnits(messageType).size == 1) {
                    // with only one business unit, skip the list and open that unit directly
                    val group: RecipientGroupResponse = recipientsHelper.getMyBusinessUnits(messageType)[0]
                    // These extras are written into this activity's own launch intent, which is
                    // then started again. The child therefore inherits NETWORK_EID, MESSAGE_TYPE,
                    // EXCLUDE_GROUP and TITLE, and opens directly at the BUSINESS_UNIT level.
                    intent.putExtra("RECIPIENT_EID", group.eid)
                    intent.putExtra("RECIPIENT_GROUP_TYPE", Type.BUSINESS_UNIT.ordinal)
                    intent.putExtra("RECIPIENT_NAME", group.name)
                    // Request code 501 tells onActivityResult to forward the child's outcome.
                    startActivityForResult(intent, SELECT_RECIPIENT_REQUEST_CODE)
                    overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)
                } else {
                    // Reuses this activity's own intent for the child level. RECIPIENT_GROUP_TYPE
                    // carries the tapped type's ordinal, which the child turns back into a Type in
                    // onCreate.
                    intent.putExtra("RECIPIENT_GROUP_TYPE", recipientViewHolder.type.ordinal)
                    startActivityForResult(intent, SELECT_RECIPIENT_REQUEST_CODE)
                    overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)
                }
            }

            Type.BUSINESS_UNIT -> {
                // The child needs the unit's eid to find the unit and to load its local
                // departments, and it needs the name for the list title.
                intent.putExtra("RECIPIENT_EID", recipientViewHolder.recipientEid)
                intent.putExtra("RECIPIENT_GROUP_TYPE", recipientViewHolder.type.ordinal)
                intent.putExtra("RECIPIENT_NAME", recipientViewHolder.name)
                startActivityForResult(intent, SELECT_RECIPIENT_REQUEST_CODE)
                overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)
            }

            else -> passRecipientToActivity(recipientViewHolder)
        }
    }

    private fun passRecipientToActivity(recipient: RecipientViewHolder) {
        // Replaces the activity's intent with a fresh one, so the result holds only the recipient
        // extras below.
        intent = Intent()
        intent.putExtra("RECIPIENT_EID", recipient.recipientEid)
        intent.putExtra("RECIPIENT_GROUP_TYPE", recipient.type.ordinal)
        intent.putExtra("RECIPIENT_NAME", recipient.name)
        intent.putExtra("RECIPIENT_PARENT_NAME", recipient.parentName)
        intent.putExtra(EXTRA_IS_GROUP_MEMBER, recipient.isMember)
        // Only one icon extra is sent: the URL when it is non-blank, otherwise the icon text.
        if (recipient.iconUrl.isNullOrBlank().not()) {
            intent.putExtra("RECIPIENT_ICON_URL", recipient.iconUrl)
        } else {
            intent.putExtra("RECIPIENT_ICON_TEXT", recipient.iconText)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results from other request codes are ignored here.
        if (requestCode == SELECT_RECIPIENT_REQUEST_CODE || requestCode == SELECT_USER_REQUEST_CODE) {
            // Forward result to the listener
            if (resultCode == RESULT_OK) {
                if (requestCode == SELECT_USER_REQUEST_CODE && data != null) {
                    // The user picker's result is tagged with Type.USERS, so the receiver can tell
                    // users apart from groups.
                    data.putExtra("RECIPIENT_GROUP_TYPE", Type.USERS.ordinal)
                }

                // Finishing here makes the result travel up through each nested level to the
                // original caller.
                setResult(RESULT_OK, data)
                finish() // close this activity and thus returning the selected member (possibly null)
            } else if (resultCode == RESULT_CANCELED && data != null) {
                // A cancel that carries data, such as the RECIPIENT_ERROR from a child's
                // onFailure, is passed up the chain the same way.
                setResult(RESULT_CANCELED, data)
                finish()
            } else {
                // nothing has been selected, mark that the previously selected recipient is not valid anymore
                intent.putExtra("RECIPIENT_EID", "")
            }
        }
    }

    /**
     * Sets the default picker title, enables the up arrow and applies the network colours to the
     * toolbar and status bar.
     */
    private fun initToolbar() {
        binding.selectRecipientToolbar.setTitle(R.string.COMPOSE_GROUP_PICKER_TITLE)
        setSupportActionBar(binding.selectRecipientToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.selectRecipientToolbar)
    }

    /**
     * Builds the lists for one level. Each level except BUSINESS_UNIT hides the second list.
     */
    private fun initRecipientsLists(initialRecipientViewHolderType: Type) {
        when (initialRecipientViewHolderType) {
            Type.NONE -> {
                // The top level has no header; its entries come from addInitialListElements.
                binding.selectRecipientListTitle1.visibility = View.GONE
                initList(binding.selectRecipientList1)
                addInitialListElements(recipientsHelper, binding.selectRecipientList1)

                hideList2()
            }

            // Each parent level fills list 1 with its groups, and the header comes from the
            // matching group type name.
            Type.BUSINESS_UNITS_PARENT -> {
                binding.selectRecipientListTitle1.text = recipientsStringProvider.getGroupTypeName(
                    initialRecipientViewHolderType.groupTypeId,
                    groupTypes
                )
                initList(binding.selectRecipientList1)
                addListElements(
                    recipientsHelper.getMyBusinessUnits(messageType),
                    RecipientViewHolder.Type.BUSINESS_UNIT,
                    binding.selectRecipientList1
                )

                hideList2()
            }

            Type.BUSINESS_UNIT -> {
                binding.selectRecipientListTitle1.text = recipientsStringProvider.getGroupTypeHeader(
                    initialRecipientViewHolderType.groupTypeId,
                    groupTypes
                )

                // The unit's eid comes from the extras written in selectRecipient, and it picks
                // the unit out of the available business units.
                val parentBusinessUnit = intent.getStringExtra("RECIPIENT_EID")
                val group = RecipientsHelper.getGroup(recipientsHelper.getMyBusinessUnits(messageType), parentBusinessUnit)
                initList(binding.selectRecipientList1)
                addListElements(
                    listOf(group),
                    RecipientViewHolder.Type.BUSINESS_UNIT_WITH_CHILDREN,
                    binding.selectRecipientList1
                )

                val businessUnitEid = intent.getStringExtra("RECIPIENT_EID")

                // With no eid, list 2 is left without a layout manager or data.
                if (businessUnitEid.isNullOrEmpty()) {
                    Logger.reportWarning(tag, "Error at initRecipientsLists(): unknown type, businessUnitEid is empty.")
                } else {
                    initList(binding.selectRecipientList2)
                    initLocalDepartmentsListOfBusinessUnit(businessUnitEid, binding.selectRecipientList2)
                }
            }

            Type.DEPARTMENTS_PARENT -> {
                binding.selectRecipientListTitle1.text = recipientsStringProvider.getGroupTypeName(
                    initialRecipientViewHolderType.groupTypeId,
                    groupTypes
                )
                initList(binding.selectRecipientList1)
                addListElements(
                    recipientsHelper.getMyDepartments(messageType),
                    RecipientViewHolder.Type.DEPARTMENT,
                    binding.selectRecipientList1
                )

                hideList2()
            }

            Type.GROUPS_PARENT -> {
                binding.selectRecipientListTitle1.text = recipientsStringProvider.getGroupTypeName(
                    initialRecipientViewHolderType.groupTypeId,
                    groupTypes
                )
                initList(binding.selectRecipientList1)
                addListElements(
                    recipientsHelper.getBasicGroups(messageType),
                    RecipientViewHolder.Type.GROUP,
                    binding.selectRecipientList1
                )

                hideList2()
            }

            else -> Logger.reportWarning(tag, "Error at initRecipientsLists(): unknown type: $initialRecipientViewHolderType")
        }
    }

    /**
     * Nested scrolling is turned off on both lists, and each item count is treated as fixed.
     */
    private fun initList(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false

        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
    }

    /**
     * Hides the separator, title and second list, which only the BUSINESS_UNIT level uses.
     */
    private fun hideList2() {
        binding.selectRecipientSeparator.visibility = View.GONE
        binding.selectRecipientList2.visibility = View.GONE
        binding.selectRecipientListTitle2.visibility = View.GONE
    }

    /**
     * Entries are added in a fixed order: users, network, business units, departments, groups.
     * Each category appears only when it applies and is not excluded.
     */
    private fun addInitialListElements(recipientsHelper: RecipientsHelper, recyclerView: RecyclerView) {
        val content = mutableListOf<RecipientViewHolder>()
        // The users entry depends only on the SHOW_USERS flag and is not checked against
        // groupsToExclude.
        if (intent.extras?.getBoolean("SHOW_USERS") == true) {
            content.add(getRecipientViewHolder(groupTypes,
                Type.USERS))
        }

        if (recipientsHelper.hasAppropriatePostToNetworkPermission(messageType)) {
            if (!shouldExcludeRecipient(Type.NETWORK)) {
                val recipientViewHolderTemp = getRecipientViewHolder(groupTypes,
                    Type.NETWORK)
                // The network entry has no group response, so it takes the network's own eid as
                // its recipient eid.
                recipientViewHolderTemp.recipientEid = networkEid
                content.add(recipientViewHolderTemp)
            }
        }

        // Parent entries appear only when they have at least one child group for this message
        // type.
        if (recipientsHelper.getMyBusinessUnits(messageType).isNotEmpty()) {
            if (!shouldExcludeRecipient(Type.BUSINESS_UNITS_PARENT)) {
                content.add(getRecipientViewHolder(groupTypes,
                    Type.BUSINESS_UNITS_PARENT))
            }
        }

        if (recipientsHelper.getMyDepartments(messageType).isNotEmpty()) {
            if (!shouldExcludeRecipient(Type.DEPARTMENTS_PARENT)) {
                content.add(getRecipientViewHolder(groupTypes,
                    Type.DEPARTMENTS_PARENT))
            }
        }

        if (recipientsHelper.getBasicGroups(messageType).isNotEmpty()) {
            if (!shouldExcludeRecipient(Type.GROUPS_PARENT)) {
                content.add(getRecipientViewHolder(groupTypes,
                    Type.GROUPS_PARENT))
            }
        }

        recyclerView.adapter = RecipientAdapter(this, content)
    }

    /**
     * Matches Type.recipientType against groupsToExclude. For example, an excluded value equal to
     * Type.GROUPS_PARENT.recipientType hides the groups entry.
     */
    private fun shouldExcludeRecipient(recipientType: Type) = groupsToExclude.contains(recipientType.recipientType)

    /**
     * Fills the RecyclerView with the given units or groups.
     * @param source a list of RecipientGroupResponse
     * @param type the recipient type of the list
     * @param recyclerView target RecyclerView
     */
    private fun addListElements(source: List<RecipientGroupResponse>, type: Type, recyclerView: RecyclerView) {
        // One view holder per group, in source order. An empty source gives an empty list.
        val content = ArrayList<RecipientViewHolder>(source.size)
        for (group in source) {
            content.add(getRecipientViewHolder(groupTypes,
                type,
                group))
        }
        val adapter = RecipientAdapter(this, content)
        recyclerView.adapter = adapter
        // The adapter is new, so this is a full rebind of the list.
        adapter.notifyDataSetChanged()
    }

    /**
     * Fills the second list with the unit's local departments once they have loaded. Until then
     * the bar stays visible.
     */
    private fun initLocalDepartmentsListOfBusinessUnit(businessUnitEid: String, recyclerView: RecyclerView) {
        val businessUnitName = intent.getStringExtra("RECIPIENT_NAME")

        binding.selectRecipientListTitle2.text = recipientsStringProvider.getGroupTypeChildGroupsTitle(
            Type.DEPARTMENT.groupTypeId,
            businessUnitName,
            groupTypes
        )
        // INVISIBLE keeps the subtitle's space in the layout while hiding it.
        binding.selectRecipientSubTitle2.visibility = View.INVISIBLE

        val activity = this
        val onSuccessListener = object : RecipientsHelper.OnSuccessListener {
            override fun onSuccess() {
                setLoadingInProgress(false)
                // When there are no departments, list 2 keeps its title but has no adapter.
                if (recipientsHelper.getLocalDepartments(messageType).size > 0) {
                    addListElements(recipientsHelper.getLocalDepartments(messageType),
                        RecipientViewHolder.Type.DEPARTMENT,
                        recyclerView)
                }
            }
        }
        setLoadingInProgress(true)
        // Failures go to this activity's onFailure, which closes the whole chain with the error.
        recipientsHelper.loadLocalDepartments(networkEid, businessUnitEid, messageType, onSuccessListener, activity)
    }

    /**
     * The group response is null for top-level category entries, which have no backing group.
     */
    private fun getRecipientViewHolder(groupTypes: List<GroupTypeResponse>, type: Type, recipientGroupResponse: RecipientGroupResponse? = null) =
        RecipientViewHolder(type, recipientGroupResponse, messageType, groupTypes, recipientsStringProvider, iconStringProvider)

    private fun setLoadingInProgress(loading: Boolean) {
        progressBinding.horizontalProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * The request codes keep results from nested pickers apart from the user picker.
     */
    companion object {

        const val EXTRA_IS_GROUP_MEMBER = "EXTRA_IS_GROUP_MEMBER"

        const val SELECT_RECIPIENT_REQUEST_CODE = 501
        const val SELECT_USER_REQUEST_CODE = 502
        /**
         * Used as the log tag for warnings from initRecipientsLists.
         */
        var tag = SelectRecipientActivity::class.java.name

        /**
         * Builds the entry intent for the top level. RECIPIENT_GROUP_TYPE is not set, so onCreate
         * falls back to index 0.
         */
        fun getStartIntent(
            activity: Context,
            networkEid: String,
            messageType: String,
            excludeGroup: List<String> = emptyList(),
            title: String? = null,
            showUsers: Boolean = false
        ): Intent {
            val intent = Intent(activity, SelectRecipientActivity::class.java)
                .putExtra("MESSAGE_TYPE", messageType)
                .putExtra("NETWORK_EID", networkEid)
                .putExtra("SHOW_USERS", showUsers)

                .putStringArrayListExtra("EXCLUDE_GROUP", ArrayList(excludeGroup))

            // TITLE is added only when given, so without it the default picker title stays.
            title?.let { intent.putExtra("TITLE", it) }

            return intent
        }
    }
}
