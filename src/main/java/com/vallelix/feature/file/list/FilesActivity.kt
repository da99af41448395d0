/*
 * Hosts a FilesListFragment for one folder under a toolbar with an up button. getIntent stores the
 * folder's eid and an optional display name. onCreate uses the name as the toolbar title and
 * passes the eid to the fragment, adding it only on first creation so that recreation reuses the
 * restored fragment.
 */
package com.vallelix.feature.file.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.hideSoftKeyboard
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivitySimpleContainerBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class FilesActivity : Hilt_FilesActivity() {
    private lateinit var binding: ActivitySimpleContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySimpleContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing or null name, which is what getIntent stores by default, falls back to the
        // generic files title.
        binding.toolbar.title = intent.extras?.getString("PARENT_FOLDER_NAME")
            ?: getString(R.string.MENU_ITEM_FILES)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // savedInstanceState is null only on first creation. Otherwise the fragment manager has
        // already restored the list fragment, and replacing it would reset it.
        if (savedInstanceState == null) {
            // The eid is required: an intent without it throws here.
            val parentFolderEid = intent.getStringExtra("PARENT_FOLDER_EID")!!
            val fragment = FilesListFragment.newInstance(parentFolderEid)
            supportFragmentManager.beginTransaction()
                .replace(com.vallelix.module.data.R.id.container, fragment)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                hideSoftKeyboard(this)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, parentFolderEid: String, parentFolderName: String? = null): Intent {
            return Intent(context, FilesActivity::class.java).apply {
                putExtra("PARENT_FOLDER_EID", parentFolderEid)
                putExtra("PARENT_FOLDER_NAME", parentFolderName)
            }
        }
    }
}
