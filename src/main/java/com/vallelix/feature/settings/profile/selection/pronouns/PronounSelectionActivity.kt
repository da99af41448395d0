/*
 * Has the view model load the pronoun rows from the current pronouns passed in the start intent,
 * and shows the rows as they change. A tap hands the row to the view model's select. Done returns
 * whatever getSelectedItem gives, and Up leaves with no result.
 */
package com.vallelix.feature.settings.profile.selection.pronouns

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.talpabackstage.R

/**
 * Picks the user's pronouns; Done returns the picked row as [EXTRA_SELECTED_PRONOUN].
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PronounSelectionActivity : Hilt_PronounSelectionActivity() {

    /**
     * Activity-scoped, so the rows and the selection it holds survive a configuration change.
     */
    private val viewModel: PronounSelectionViewModel by viewModels()
    private val listAdapter = DelegatableAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selection_list)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.PRONOUNS_TITLE)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)

        listAdapter.addDelegate(PronounsAdapterDelegate { viewModel.select(it) })
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@PronounSelectionActivity)
            adapter = listAdapter
        }

        // Observed with the activity as owner, so updates stop once the activity is destroyed.
        viewModel.items.observe(this) { listAdapter.setItems(it) }
        // The current pronouns are passed to load only when a predefined code exists. A custom
        // text on its own still gives load null.
        val predefined = intent.getStringExtra(EXTRA_PREDEFINED)
        viewModel.load(predefined?.let { UserResponse.UserPronouns(predefined = it, custom = intent.getStringExtra(EXTRA_CUSTOM)) })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.check_menu, menu)
        NetworkColorUtils.setMenuIconsTint(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionDone -> {
            // The row travels as a Serializable, and ProfileSettingsActivity reads it back with a
            // cast.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELECTED_PRONOUN, viewModel.getSelectedItem()))
            finish()
            true
        }
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Public because the caller reads the result under this key.
         */
        const val EXTRA_SELECTED_PRONOUN = "selected_pronoun"
        private const val EXTRA_PREDEFINED = "predefined_pronoun"
        private const val EXTRA_CUSTOM = "custom_pronoun"

        /**
         * With null pronouns both extras are null, so load receives null.
         */
        fun getStartIntent(context: Context, currentPronouns: UserResponse.UserPronouns?): Intent =
            Intent(context, PronounSelectionActivity::class.java)
                .putExtra(EXTRA_PREDEFINED, currentPronouns?.predefined)
                .putExtra(EXTRA_CUSTOM, currentPronouns?.custom)
    }
}
