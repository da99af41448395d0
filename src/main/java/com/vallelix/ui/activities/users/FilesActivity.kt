/*
 * Hosts a FilesListFragment for one parent folder inside a plain container screen. getIntent
 * stores the folder id and an optional display name as extras. onCreate uses the name as the
 * toolbar title, or the files menu string when it is absent. The up arrow hides the soft keyboard
 * and closes the screen.
 */
package com.vallelix.ui.activities.users

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.vallelix.ui.fragments.FilesListFragment
import com.vallelix.util.NetworkColorUtils.updateToolbarAndStatusBarColors
import com.vallelix.util.hideSoftKeyboard

import kotlinx.android.synthetic.main.activity_simple_container.*

import nl.vallelix.talpabackstage.R

class FilesActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun getIntent(
            context: Context,
            parentFolderEid: String,
            parentFolderName: String? = null
        ): Intent =
            Intent(
                context,
                FilesActivity::class.java
            ).also {
                // A null parentFolderName is still stored as an extra, and onCreate reads that
                // null back as absent.
                with(it) {
                    putExtra("PARENT_FOLDER_EID", parentFolderEid)
                    putExtra("PARENT_FOLDER_NAME", parentFolderName)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_container)

        // The safe call covers an intent without extras; a null or missing name falls back to
        // R.string.MENU_ITEM_FILES.
        toolbar.setTitle(
            intent.extras?.getString("PARENT_FOLDER_NAME") ?: getString(R.string.MENU_ITEM_FILES)
        )

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        updateToolbarAndStatusBarColors(this, toolbar)

        // After recreation the fragment manager restores the existing fragment, so adding it only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    com.vallelix.module.data.R.id.container,
                    FilesListFragment.newInstance(parentFolderEid = intent.getStringExtra("PARENT_FOLDER_EID"))
                )
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home (up) item is handled here; every other item goes to the default handling.
        if (item.itemId == android.R.id.home) {
            hideSoftKeyboard()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
