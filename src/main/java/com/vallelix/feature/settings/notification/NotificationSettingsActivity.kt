/*
 * Hosts the notification settings screens in one container and swaps fragments in response to the
 * listener callbacks those fragments invoke. On first creation it shows the top-level
 * notifications screen. Later calls can open a sub-screen, the do-not-disturb screen or
 * diagnostics. The network id passed through newIntent is read from the intent extras and handed
 * to each settings fragment. Fragments opened later go on the back stack so back returns to the
 * previous screen, while the first one does not, so back from it leaves the activity.
 */
package com.vallelix.feature.settings.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE
import com.vallelix.feature.settings.dnd.DndSettingsFragment
import com.vallelix.feature.settings.notification.diagnostics.NotificationsDiagnosticsFragment
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.extraInternal
import com.vallelix.util.unsafeLazy
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivitySettingsNotificationsBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class NotificationSettingsActivity : Hilt_NotificationSettingsActivity(), OpenFragmentListener, TitleListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
        // Routing the toolbar arrow through onBackPressed makes it pop pushed fragments exactly
        // like the system back button.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // After recreation the fragment manager restores the current fragment itself, so opening
        // it again would stack a duplicate.
        if (savedInstanceState == null) {
            openFragment(NotificationSettingsFragment.newInstance(networkEid, SettingsScreen.NOTIFICATIONS, null), false)
        }
    }

    override fun openFragment(screen: SettingsScreen, type: SettingsType?) {
        openFragment(NotificationSettingsFragment.newInstance(networkEid, screen, type), true)
    }

    override fun openDnd() {
        openFragment(DndSettingsFragment.newInstance(networkEid), true)
    }

    override fun openNotificationDiagnostics() {
        openFragment(NotificationsDiagnosticsFragment(), true)
    }

    override fun updateTitle(title: String) {
        supportActionBar?.title = title
    }

    /**
     * Replace leaves only one fragment in the container; when allowBackNavigation is true, popping
     * the back stack restores the replaced one.
     */
    private fun openFragment(fragment: Fragment, allowBackNavigation: Boolean) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.containerNotificationSettings, fragment)
            .also {
                it.setTransition(TRANSIT_FRAGMENT_FADE)
                if (allowBackNavigation) {
                    it.addToBackStack("push_backstack")
                }
            }
            .commit()
    }

    private lateinit var binding: ActivitySettingsNotificationsBinding

    /**
     * Lazy, so the intent extra is read on first use rather than at construction, before the
     * intent is attached.
     */
    private val networkEid: String by unsafeLazy { extraInternal(NETWORK_EID, String::class.java) }

    companion object {
        fun newIntent(context: Context, networkEid: String): Intent {
            return Intent(context, NotificationSettingsActivity::class.java)
                .putExtra(NETWORK_EID, networkEid)
        }

        /**
         * The same key is shared by newIntent and the networkEid reader, so they must stay in
         * step.
         */
        private const val NETWORK_EID = "NETWORK_EID"
    }
}
