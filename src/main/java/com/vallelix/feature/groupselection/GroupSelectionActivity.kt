/*
 * Hosts the group selection flow. The activity reads a required GroupSelectionCollectionType from
 * its launch intent and uses it to title the toolbar and to decide whether the selection menu
 * appears. It also keeps the controller of the navigation host fragment. The close icon ends with
 * RESULT_CANCELED, and finish plays a slide-back transition. Nested Parcelable types model
 * selected users or groups, with hand-written parcel code whose read order mirrors its write order
 * field for field.
 */
package com.vallelix.feature.groupselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.vallelix.module.data.model.domain.GroupType
import androidx.appcompat.app.AppCompatActivity
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivityGroupSelectionBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class GroupSelectionActivity : Hilt_GroupSelectionActivity() {

    private lateinit var binding: ActivityGroupSelectionBinding
    private lateinit var navController: NavController
    /**
     * Assigned in onCreate before setupToolbar runs; setupToolbar and onCreateOptionsMenu read it,
     * so touching it before that assignment throws.
     */
    private lateinit var type: GroupSelectionCollectionType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGroupSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The non-null assertion makes a launch without EXTRA_TYPE throw here; getIntent below
        // sets that extra.
        type = intent.extras?.getParcelable(EXTRA_TYPE)!!

        // Must follow the type assignment above, because the toolbar title is read from type.
        setupToolbar()
        setupNavigationComponent()
    }

    private fun setupToolbar() {
        with(binding.toolbarInclude) {
            mainToolbar.setNavigationIcon(R.drawable.ic_close)
            // When the collection type gives no title, the generic string resource is shown
            // instead.
            mainToolbar.title = type.title ?: getString(R.string.TITLE_SHOWING)

            // Once set as the support action bar, a tap on the close navigation icon arrives in
            // onOptionsItemSelected as android.R.id.home.
            setSupportActionBar(mainToolbar)
            NetworkColorUtils.updateToolbarAndStatusBarColors(this@GroupSelectionActivity, mainToolbar)
        }
    }

    override fun finish() {
        // Called before super.finish so that this exit uses the slide-back animations instead of
        // the default ones.
        overridePendingTransition(R.anim.activity_slide_back_in, R.anim.activity_slide_back_out)

        super.finish()
    }

    private fun setupNavigationComponent() {
        // The cast requires the layout's navHostFragmentContainer to hold a NavHostFragment; any
        // other fragment there throws ClassCastException.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        navController = navHostFragment.navController
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Only multiple-selection types get the selection menu; single selection falls back to the
        // default menu handling.
        return if (type.isMultipleSelection) {
            menuInflater.inflate(R.menu.menu_group_selection, menu)
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The close icon cancels the selection, so the caller receives RESULT_CANCELED and no
            // selection extras.
            android.R.id.home -> {
                setResult(RESULT_CANCELED)
                finish()

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    sealed class SelectedRecipientExtra : Parcelable {

        data class User(val userEids: List<String> = emptyList()) : SelectedRecipientExtra() {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeStringList(userEids)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
                    override fun createFromParcel(parcel: Parcel): User {
                        // orEmpty turns a null list read from the parcel into an empty one.
                        return User(parcel.createStringArrayList().orEmpty())
                    }

                    override fun newArray(size: Int): Array<User?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        data class Groups(val groups: List<Group>) : SelectedRecipientExtra() {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The list is written as a count followed by each group's fields inline, with no
                // marker between items, so the reader must loop exactly count times.
                dest.writeInt(groups.size)
                groups.forEach { it.writeToParcel(dest, flags) }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Groups> = object : Parcelable.Creator<Groups> {
                    override fun createFromParcel(parcel: Parcel): Groups {
                        val groupsSize = parcel.readInt()
                        val groups = ArrayList<Group>(groupsSize)
                        repeat(groupsSize) {
                            groups.add(Group.CREATOR.createFromParcel(parcel))
                        }

                        return Groups(groups)
                    }

                    override fun newArray(size: Int): Array<Groups?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        data class Group constructor(
            val groupEid: String,
            val groupName: String,
            val groupType: GroupType? = null,
            val parentName: String? = null,
            val avatarUrl: String? = null,
            val isMember: Boolean = false,
        ) : SelectedRecipientExtra() {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(groupEid)
                dest.writeString(groupName)
                // A 0/1 presence flag comes before the enum name. A null groupType writes just 0,
                // and the reader then skips the name.
                if (groupType == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // Stored by name, so reading relies on GroupType.valueOf, which throws if the
                    // name matches no constant.
                    dest.writeString(groupType.name)
                }
                dest.writeString(parentName)
                dest.writeString(avatarUrl)
                // Stored as an int; the reader treats any nonzero value as true.
                dest.writeInt(if (isMember) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Group> = object : Parcelable.Creator<Group> {
                    override fun createFromParcel(parcel: Parcel): Group {
                        // Kotlin evaluates these named arguments in the written order, which
                        // matches writeToParcel; both eid and name must be non-null or the
                        // assertions throw.
                        return Group(
                            groupEid = parcel.readString()!!,
                            groupName = parcel.readString()!!,
                            groupType = if (parcel.readInt() == 0) null else GroupType.valueOf(parcel.readString()!!),
                            parentName = parcel.readString(),
                            avatarUrl = parcel.readString(),
                            isMember = parcel.readInt() != 0
                        )
                    }

                    override fun newArray(size: Int): Array<Group?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }
    }

    companion object {
        /**
         * Key under which getIntent stores the collection type and onCreate reads it back.
         */
        const val EXTRA_TYPE = "type"

        const val EXTRA_SELECTED_RECIPIENTS = "EXTRA_SELECTED_RECIPIENTS"
        const val EXTRA_SELECTED_RECIPIENT = "EXTRA_SELECTED_RECIPIENT"

        /**
         * Builds the launch intent carrying the collection type that onCreate requires.
         */
        fun getIntent(context: Context, collectionType: GroupSelectionCollectionType): Intent {
            return Intent(context, GroupSelectionActivity::class.java).apply {
                putExtra(EXTRA_TYPE, collectionType)
            }
        }
    }
}
