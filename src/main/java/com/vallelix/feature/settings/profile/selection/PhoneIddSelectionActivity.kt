/*
 * Builds one list of all the regions libphonenumber supports, giving each its ISO code, its name
 * in the device language and its calling code, and marks the current value. One flag from the
 * start intent picks the mode. That flag sets the title, tells the row delegate whether to show
 * calling codes, and decides which field is matched against the current value and which one is
 * returned. A tap returns at once, so there is no Done button.
 */
package com.vallelix.feature.settings.profile.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.CountryDelegateAdapter
import com.vallelix.controller.adapter.delegates.CountryDelegateAdapter.CountryWrapper
import com.vallelix.module.data.model.ui.CountryUiModel
import com.vallelix.ui.activities.Extra
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

/**
 * Lists the countries by name. For a phone number it shows each country's calling code and
 * returns the picked code (e.g. "31") with the calling row's id; as the address country picker it
 * shows names only and returns the ISO code (e.g. "NL"). Both come back as [Extra.SELECTED_COUNTRY].
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PhoneIddSelectionActivity : Hilt_PhoneIddSelectionActivity(), CountryDelegateAdapter.CountrySelectedListener {

    /**
     * Hilt injects this during super.onCreate, so it is ready by the time the list is built.
     */
    @Inject
    lateinit var phoneNumberUtil: PhoneNumberUtil

    private val listAdapter = DelegatableAdapter()
    private var isCountryPicker = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selection_list)
        // Read first because the title, the row delegate and the match below all depend on it.
        isCountryPicker = intent.getBooleanExtra(EXTRA_COUNTRY_PICKER, false)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(if (isCountryPicker) R.string.COUNTRY_TITLE else R.string.COUNTRY_CODE_TITLE)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)

        val selected = intent.getStringExtra(Extra.SELECTED_COUNTRY)
        // getCountryCodeForRegion gives the calling code as an Int, which is turned into text so
        // it can be matched against the passed-in value.
        val countries = phoneNumberUtil.supportedRegions
            .map { region ->
                CountryUiModel(
                    code = region,
                    name = Locale("", region).displayCountry,
                    idd = phoneNumberUtil.getCountryCodeForRegion(region).toString()
                )
            }
            .sortedBy { it.name.lowercase() }
        // Several countries share a calling code (e.g. +1); only the first of them is checked.
        val selectedCountry = countries.firstOrNull { if (isCountryPicker) it.code == selected else it.idd == selected }

        // The delegate is given the mode so it can leave calling codes out of the address picker's
        // rows.
        listAdapter.addDelegate(CountryDelegateAdapter(this, isCountryPicker))
        // selectedCountry is one element of this same list, so at most one row is checked.
        listAdapter.setItems(countries.map { CountryWrapper(it, it == selectedCountry) })
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@PhoneIddSelectionActivity)
            adapter = listAdapter
            // Opens scrolled to the checked row; with no checked row, the list starts at the top.
            selectedCountry?.let { scrollToPosition(countries.indexOf(it)) }
        }
    }

    override fun onCountrySelected(item: CountryWrapper) {
        val country = item.item
        // The calling view id goes back unchanged, or as -1 when the start intent had none, as
        // happens with the address picker.
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(Extra.CALLING_VIEW_ID, intent.getIntExtra(Extra.CALLING_VIEW_ID, -1))
                .putExtra(Extra.SELECTED_COUNTRY, if (isCountryPicker) country.code else country.idd)
        )
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes without a result.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Private because only the two start intents below set it.
         */
        private const val EXTRA_COUNTRY_PICKER = "country_picker"

        /** Picks a calling code for the phone row whose tag is [callingViewId]. */
        @JvmStatic
        fun getStartIntent(context: Context, callingViewId: Int, selectedIddCode: String?): Intent =
            Intent(context, PhoneIddSelectionActivity::class.java)
                .putExtra(Extra.CALLING_VIEW_ID, callingViewId)
                .putExtra(Extra.SELECTED_COUNTRY, selectedIddCode)

        /** Picks the address country, by ISO code. */
        fun getCountryStartIntent(context: Context, selectedCountryCode: String?): Intent =
            Intent(context, PhoneIddSelectionActivity::class.java)
                .putExtra(EXTRA_COUNTRY_PICKER, true)
                .putExtra(Extra.SELECTED_COUNTRY, selectedCountryCode)
    }
}
