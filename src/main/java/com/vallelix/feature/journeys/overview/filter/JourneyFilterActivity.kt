/*
 * Offers two radio buttons, to complete and completed, preselects the status the caller passed,
 * and finishes as soon as the user checks one. Leaving by the up button finishes without a result.
 */
package com.vallelix.feature.journeys.overview.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.vallelix.module.data.model.domain.JourneyStatus
import nl.vallelix.talpabackstage.R
import nl.vallelix.vallelix.databinding.ActivityJourneyFilterBinding

/**
 * Picks which journeys the overview lists. The caller puts the current status in as
 * "journey_filter"; the choice is returned at once under the same key.
 */
class JourneyFilterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityJourneyFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.JOURNEYS_TITLE)

        val radioGroup = binding.radioGroupJourneysFilter
        // A missing extra, or one that is not a JourneyStatus, becomes null and leaves both
        // buttons unchecked.
        when (intent.getSerializableExtra(EXTRA_FILTER) as? JourneyStatus) {
            JourneyStatus.TO_COMPLETE -> radioGroup.check(R.id.radioToComplete)
            JourneyStatus.COMPLETED -> radioGroup.check(R.id.radioCompleted)
            null -> Unit
        }
        // Attached only after the preselection, so that check does not fire it and close the
        // screen at once; any id but radioCompleted maps to TO_COMPLETE.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val filter = if (checkedId == R.id.radioCompleted) JourneyStatus.COMPLETED else JourneyStatus.TO_COMPLETE
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_FILTER, filter))
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // No result is set here, so the caller receives RESULT_CANCELED.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private companion object {
        const val EXTRA_FILTER = "journey_filter"
    }
}
