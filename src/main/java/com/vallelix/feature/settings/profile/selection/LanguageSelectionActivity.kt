/*
 * Shows every ISO language with a check mark on the chosen ones, and toggles a language on each
 * tap. The chosen codes live in one list. That list is read from the saved state or the start
 * intent, kept across recreation, and handed back whole when Done is tapped.
 */
package com.vallelix.feature.settings.profile.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.LanguageDelegateAdapter
import com.vallelix.controller.adapter.delegates.LanguageDelegateAdapter.LanguageWrapper
import com.vallelix.module.data.model.ui.LanguageUiModel
import com.vallelix.ui.activities.Extra
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import nl.vallelix.talpabackstage.R

/**
 * Picks the languages the user speaks, any number of them; Done returns their ISO codes as
 * [Extra.SELECTED_LANGUAGES].
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LanguageSelectionActivity : Hilt_LanguageSelectionActivity(), LanguageDelegateAdapter.LanguageSelectedListener {

    private val listAdapter = DelegatableAdapter()
    /**
     * Holds the codes passed in, followed by later choices in the order they were tapped. It is
     * set in onCreate before any use.
     */
    private lateinit var selectedCodes: ArrayList<String>

    /** Every ISO language, by its name in the device language. */
    private val languages by lazy {
        // Built on first use. Locale(code).displayLanguage names each code in the device's current
        // language, and sorting by the lowercased name keeps letter case from affecting the order.
        Locale.getISOLanguages()
            .map { LanguageUiModel(code = it, humanReadableLabel = Locale(it).displayLanguage) }
            .sortedBy { it.humanReadableLabel.lowercase() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selection_list)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.LANGUAGES_TITLE)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)

        // After recreation, the saved list takes priority over the intent's. With neither present,
        // nothing is selected.
        selectedCodes = (savedInstanceState ?: intent.extras)?.getStringArrayList(Extra.SELECTED_LANGUAGES) ?: arrayListOf()

        listAdapter.addDelegate(LanguageDelegateAdapter(this))
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@LanguageSelectionActivity)
            adapter = listAdapter
        }
        showLanguages()
    }

    override fun onLanguageSelected(item: LanguageWrapper) {
        val code = item.item.code
        // remove returns true if the code was already chosen, so one tap toggles it. For example,
        // a chosen "de" is removed, and an unchosen one is added at the end.
        if (!selectedCodes.remove(code)) selectedCodes.add(code)
        showLanguages()
    }

    private fun showLanguages() {
        // The whole list is rebuilt on every toggle.
        listAdapter.setItems(languages.map { LanguageWrapper(it, it.code in selectedCodes) })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(Extra.SELECTED_LANGUAGES, selectedCodes)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.check_menu, menu)
        NetworkColorUtils.setMenuIconsTint(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionDone -> {
            // Returns the list as it stands, which may be empty.
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(Extra.SELECTED_LANGUAGES, selectedCodes))
            finish()
            true
        }
        android.R.id.home -> {
            // Up closes without setResult, so the caller gets RESULT_CANCELED and keeps its
            // current languages.
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * A null list starts with nothing selected.
         */
        fun getStartIntent(context: Context, selectedLanguages: List<String>?): Intent =
            Intent(context, LanguageSelectionActivity::class.java)
                .putStringArrayListExtra(Extra.SELECTED_LANGUAGES, ArrayList(selectedLanguages.orEmpty()))
    }
}
