/*
 * Hosts PeopleListFragment under a toolbar colored for the network. The optional group eid from
 * the start intent goes to the fragment, where null means all people. Up closes the screen.
 */
package com.vallelix.feature.people

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.vallelix.feature.people.peoplelist.PeopleListFragment
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivityPeopleBinding
import nl.vallelix.talpabackstage.R

/**
 * The people list on its own screen, of all people or of one group's members.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PeopleActivity : Hilt_PeopleActivity() {

    private lateinit var binding: ActivityPeopleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPeopleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.MENU_ITEM_PERSONS)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it would swap in a fresh copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                // getStringExtra gives null when no group was passed, which the fragment takes as
                // all people.
                replace(R.id.fragmentContainer, PeopleListFragment.newInstance(intent.getStringExtra(EXTRA_GROUP_EID)))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_GROUP_EID = "GROUP_EID"

        /**
         * Without a group the list shows all people.
         */
        fun getStartIntent(context: Context, groupEid: String? = null): Intent =
            Intent(context, PeopleActivity::class.java).putExtra(EXTRA_GROUP_EID, groupEid)
    }
}
