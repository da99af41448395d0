/*
 * Hosts the new-features list screen for one network. newIntent packs the network eid into an
 * Intent, and onCreate inflates the layout, sets up a tinted toolbar whose up arrow triggers back
 * navigation, and places a NewFeaturesFragment for that eid into the container.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.extra
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivityNewFeaturesBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class NewFeaturesActivity : Hilt_NewFeaturesActivity() {

    private lateinit var binding: ActivityNewFeaturesBinding
    /**
     * Read lazily under the same key newIntent writes, so starting this activity without newIntent
     * leaves no eid to pass on.
     */
    private val networkEid by extra<String>(EXTRA_NETWORK_EID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNewFeaturesBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // After recreation the fragment manager restores the existing fragment itself. Replacing
        // it again would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerFrameLayout, NewFeaturesFragment.newInstance(networkEid))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_NETWORK_EID = "NETWORK_EID"

        @JvmStatic
        fun newIntent(context: Context, networkEid: String): Intent {
            return Intent(
                context,
                NewFeaturesActivity::class.java
            ).putExtra(EXTRA_NETWORK_EID, networkEid)
        }
    }
}
