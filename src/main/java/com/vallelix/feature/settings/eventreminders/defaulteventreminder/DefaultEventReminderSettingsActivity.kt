/*
 * Hosts the default event reminder settings fragment for one network, whose id arrives as an
 * intent extra built by newIntent. onCreate sets up a toolbar coloured for the network, with an up
 * arrow that acts as back, and adds the fragment only on a fresh start.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.extra

import dagger.hilt.android.AndroidEntryPoint

import nl.vallelix.vallelix.databinding.ActivityEventReminderSettingsBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class DefaultEventReminderSettingsActivity : Hilt_DefaultEventReminderSettingsActivity() {
    /**
     * Resolved from the intent extra that newIntent stores under NETWORK_EID.
     */
    private val networkEid: String by extra(NETWORK_EID)

    private lateinit var binding: ActivityEventReminderSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventReminderSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // After recreation the fragment manager restores the previous fragment itself, so a new
        // instance is created only on first launch.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerFrameLayout, DefaultEventReminderSettingsFragment.newInstance(networkEid))
                .commit()
        }
    }

    companion object {
        private const val NETWORK_EID = "NETWORK_EID"

        fun newIntent(context: Context, networkEid: String): Intent = Intent(context, DefaultEventReminderSettingsActivity::class.java)
            .putExtra(NETWORK_EID, networkEid)
    }
}
