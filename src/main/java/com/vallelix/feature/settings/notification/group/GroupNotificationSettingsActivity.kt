/*
 * Opens the settings fragment for one kind of group, chosen from the intent extras that the
 * companion factories set. The toolbar acts as the action bar with the network colours, and its up
 * button does the same as system back. The fragment reports its title through updateTitle.
 */
package com.vallelix.feature.settings.notification.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.vallelix.feature.settings.notification.TitleListener
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivityGroupNotificationsBinding
import nl.vallelix.talpabackstage.R

/**
 * Hosts the notification settings of one kind of group (business units, departments or basic
 * groups); the fragment sets the title.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class GroupNotificationSettingsActivity : Hilt_GroupNotificationSettingsActivity(), TitleListener {

    /**
     * Set at the start of onCreate; reading it earlier throws.
     */
    private lateinit var binding: ActivityGroupNotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Colours the toolbar and status bar for the current network.
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            // Required; callers go through the companion factories.
            val networkEid = intent.getStringExtra(EXTRA_NETWORK_EID)!!
            // A missing or unknown value falls through to basic groups; GROUPS_BASIC itself is
            // handled by that else branch.
            val fragment = when (intent.getStringExtra(EXTRA_GROUPS)) {
                GROUPS_BUSINESS_UNITS -> GroupNotificationSettingsFragment.ofMyBusinessUnits(networkEid)
                GROUPS_DEPARTMENTS -> GroupNotificationSettingsFragment.ofMyDepartments(networkEid)
                else -> GroupNotificationSettingsFragment.ofMyBasicGroups(networkEid)
            }
            // replace leaves only this fragment in the container.
            supportFragmentManager.commit { replace(R.id.containerGroupNotifications, fragment) }
        }
    }

    override fun updateTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is routed through the back dispatcher, so any registered back callbacks run just as
        // they do for system back.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_NETWORK_EID = "NETWORK_EID"
        private const val EXTRA_GROUPS = "GROUPS"
        private const val GROUPS_BUSINESS_UNITS = "BUSINESS_UNITS"
        private const val GROUPS_DEPARTMENTS = "DEPARTMENTS"
        private const val GROUPS_BASIC = "BASIC_GROUPS"

        /**
         * Private, so intents come only from the three factories below, each of which sets both
         * extras.
         */
        private fun intent(context: Context, networkEid: String, groups: String) =
            Intent(context, GroupNotificationSettingsActivity::class.java)
                .putExtra(EXTRA_NETWORK_EID, networkEid)
                .putExtra(EXTRA_GROUPS, groups)

        /**
         * Each factory fixes which group kind the activity opens.
         */
        fun ofMyBusinessUnits(context: Context, networkEid: String) = intent(context, networkEid, GROUPS_BUSINESS_UNITS)

        fun ofMyDepartments(context: Context, networkEid: String) = intent(context, networkEid, GROUPS_DEPARTMENTS)

        fun ofMyBasicGroups(context: Context, networkEid: String) = intent(context, networkEid, GROUPS_BASIC)
    }
}
