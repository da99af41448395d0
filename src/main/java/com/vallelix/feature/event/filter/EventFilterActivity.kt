/*
 * Filter screen for the events list, with one radio group for upcoming or past and one for
 * presence. onCreate reads the current options, checks the matching buttons and only then attaches
 * listeners. Each later change stores both options as a RESULT_OK result, so nothing is returned
 * until the user changes a choice. SORTING_IDS and PRESENCE_IDS translate options to button ids
 * and back, and IntentBuilder builds the start intent.
 */
package com.vallelix.feature.event.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.vallelix.feature.event.usecase.GetEventsListUseCase.PresenceOption
import com.vallelix.feature.event.usecase.GetEventsListUseCase.SortingOption
import nl.vallelix.talpabackstage.R

/**
 * Picks which events the list shows: upcoming or past, and by the user's presence. The caller puts
 * the current options in as "sorting_option" and "presence_option"; each choice is returned under
 * the same keys.
 */
class EventFilterActivity : AppCompatActivity() {

    /**
     * Both are set in onCreate before any listener can fire.
     */
    private lateinit var sortingOption: SortingOption
    private lateinit var presenceOption: PresenceOption

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_filter)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.MENU_ITEM_EVENTS)

        // A missing or wrongly typed extra falls back to UPCOMING and ALL. That is the case for an
        // IntentBuilder whose setSortingFilter was never called, since it puts null extras.
        sortingOption = intent.getSerializableExtra(EXTRA_SORTING) as? SortingOption ?: SortingOption.UPCOMING
        presenceOption = intent.getSerializableExtra(EXTRA_PRESENCE) as? PresenceOption ?: PresenceOption.ALL

        val sortingGroup = findViewById<RadioGroup>(R.id.radioGroupEventsSorting)
        val presenceGroup = findViewById<RadioGroup>(R.id.radioGroupEventsPresence)
        // getValue throws if an option has no entry in its map.
        sortingGroup.check(SORTING_IDS.getValue(sortingOption))
        presenceGroup.check(PRESENCE_IDS.getValue(presenceOption))
        // Attached after the initial check calls, so setting the starting buttons produces no
        // result. The reverse lookup uses first, which throws for an id not in the map.
        sortingGroup.setOnCheckedChangeListener { _, checkedId ->
            sortingOption = SORTING_IDS.entries.first { it.value == checkedId }.key
            setResult()
        }
        presenceGroup.setOnCheckedChangeListener { _, checkedId ->
            presenceOption = PRESENCE_IDS.entries.first { it.value == checkedId }.key
            setResult()
        }
    }

    /**
     * Both options are sent each time, replacing any earlier result, so the caller also gets the
     * option that did not change.
     */
    private fun setResult() {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_SORTING, sortingOption).putExtra(EXTRA_PRESENCE, presenceOption),
        )
    }

    /**
     * Up finishes with whatever result was last set, or none if nothing changed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    class IntentBuilder(private val context: Context) {
        private var sortingOption: SortingOption? = null
        private var presenceOption: PresenceOption? = null

        /**
         * Both options are set together.
         */
        fun setSortingFilter(sortingOption: SortingOption, presenceOption: PresenceOption): IntentBuilder {
            this.sortingOption = sortingOption
            this.presenceOption = presenceOption
            return this
        }

        fun build(): Intent = Intent(context, EventFilterActivity::class.java)
            .putExtra(EXTRA_SORTING, sortingOption)
            .putExtra(EXTRA_PRESENCE, presenceOption)
    }

    companion object {
        private const val EXTRA_SORTING = "sorting_option"
        private const val EXTRA_PRESENCE = "presence_option"

        private val SORTING_IDS = mapOf(
            SortingOption.UPCOMING to R.id.radioUpcoming,
            SortingOption.PAST to R.id.radioPast,
        )
        private val PRESENCE_IDS = mapOf(
            PresenceOption.ALL to R.id.radioAll,
            PresenceOption.ATTENDING to R.id.radioAttending,
            PresenceOption.MAYBE to R.id.radioMaybe,
            PresenceOption.DECLINED to R.id.radioDeclined,
            PresenceOption.NO_RESPONSE to R.id.radioNoResponse,
            PresenceOption.CREATED_BY_ME to R.id.radioCreatedByMe,
        )

        /**
         * Java callers reach it as EventFilterActivity.getIntent(context) through JvmStatic.
         */
        @JvmStatic
        fun getIntent(context: Context) = IntentBuilder(context)
    }
}
