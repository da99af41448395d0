/*
 * Screen that hosts NewFeaturesFragment for one network id. Callers build the launch intent with
 * newIntent, which stores the id as an extra. onCreate reads the id back through the extra
 * delegate and passes it to the fragment. The toolbar acts as the action bar, and its up arrow
 * triggers back navigation.
 */
package com.vallelix.ui.activities.featureannouncements.newfeatures

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.extra
import kotlinx.android.synthetic.main.activity_new_features.*
import nl.vallelix.talpabackstage.R

class NewFeaturesActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_NETWORK_EID = "NETWORK_EID"

        @JvmStatic
        fun newIntent(context: Context, networkEid: String): Intent =
            Intent(context, NewFeaturesActivity::class.java)
                .putExtra(EXTRA_NETWORK_EID, networkEid)
    }

    /**
     * Read through the extra delegate from the key that newIntent writes.
     */
    private val networkEid: String by extra(EXTRA_NETWORK_EID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_features)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and this check keeps a fresh instance from replacing it.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.containerFrameLayout, NewFeaturesFragment.newInstance(networkEid))
            }
        }
    }
}
