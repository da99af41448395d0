/*
 * Shows an event's audience as four swipeable tabs split by RSVP status, each holding a user list
 * fragment, with every tab title showing a count. The ids, counts and future flag arrive as intent
 * extras written by getIntent and read in onCreate, before the pager adapter is created. The
 * activity acts as the adapter's delegate, supplying the page count, a fragment per position and
 * each title. As the refresh listener, onRefresh stores a new count for one status and notifies
 * the adapter so the titles are rebuilt.
 */
package com.vallelix.feature.event.audience

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.vallelix.feature.user.list.UserListFragment
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.util.NetworkColorUtils

import dagger.hilt.android.AndroidEntryPoint

import nl.vallelix.talpabackstage.R

/**
 * Extends the Hilt-generated Hilt_EventAudienceActivity base class, which performs the injection
 * for this activity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class EventAudienceActivity : Hilt_EventAudienceActivity(), ViewPagerAdapter.ViewPagerDelegate, OnAudienceRefreshListener {

    companion object {
        private const val ATTENDING_PAGE = 0
        private const val MAYBE_PAGE = 1
        private const val DECLINED_PAGE = 2
        /**
         * Only three page indices are named, so the fourth page (index 3) falls to the else
         * branches in createFragment and getName, which is the not-responded page.
         */
        private const val PAGE_COUNT = 4

        /**
         * The extra keys here must match the ones read in onCreate; note that the event id is
         * stored under "MESSAGE_EID".
         */
        fun getIntent(
            context: Context,
            networkEid: String,
            eventEid: String,
            attendingCount: Int,
            maybeCount: Int,
            declinedCount: Int,
            notRespondedCount: Int,
            isFutureEvent: Boolean = false
        ): Intent = Intent(context, EventAudienceActivity::class.java)
            .putExtra("NETWORK_EID", networkEid)
            .putExtra("MESSAGE_EID", eventEid)
            .putExtra("attending_count", attendingCount)
            .putExtra("maybe_count", maybeCount)
            .putExtra("declined_count", declinedCount)
            .putExtra("not_responded_count", notRespondedCount)
            .putExtra("is_future_event", isFutureEvent)
    }

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var adapter: ViewPagerAdapter

    lateinit var networkEid: String
    lateinit var eventEid: String

    private var attendingCount = 0
    private var maybeCount = 0
    private var declinedCount = 0
    private var notRespondedCount = 0

    private var isFutureEvent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws if either id extra is missing, so the activity must be started
        // with an intent such as getIntent's; the missing counts default to 0.
        networkEid = requireNotNull(intent.getStringExtra("NETWORK_EID"))
        eventEid = requireNotNull(intent.getStringExtra("MESSAGE_EID"))
        attendingCount = intent.getIntExtra("attending_count", 0)
        maybeCount = intent.getIntExtra("maybe_count", 0)
        declinedCount = intent.getIntExtra("declined_count", 0)
        notRespondedCount = intent.getIntExtra("not_responded_count", 0)
        isFutureEvent = intent.getBooleanExtra("is_future_event", false)

        setContentView(R.layout.activity_event_audience)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)

        tabLayout = findViewById(R.id.audience_tab_layout)
        viewPager = findViewById(R.id.audience_pager)
        NetworkColorUtils.updateTabLayoutColors(tabLayout)

        adapter = ViewPagerAdapter(supportFragmentManager, this)
        viewPager.adapter = adapter
        // Passing true turns on auto-refresh, so the tabs are rebuilt from the adapter whenever
        // its data set changes.
        tabLayout.setupWithViewPager(viewPager, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow just finishes this activity rather than navigating to a parent.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Maps a page index to an RSVP filter for the list, e.g. position 2 gives NO and position 3
     * gives UNSPECIFIED.
     */
    override fun createFragment(position: Int): Fragment {
        val rsvpStatus = when (position) {
            ATTENDING_PAGE -> MessageResponse.RsvpStatus.YES
            MAYBE_PAGE -> MessageResponse.RsvpStatus.MAYBE
            DECLINED_PAGE -> MessageResponse.RsvpStatus.NO
            else -> MessageResponse.RsvpStatus.UNSPECIFIED
        }
        return UserListFragment.getAudienceMembersInstance(networkEid, eventEid, rsvpStatus)
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    /**
     * Fills TITLE_WITH_COUNT with a label and that page's count; the attending and declined labels
     * switch wording on isFutureEvent.
     */
    override fun getName(position: Int) = when (position) {
        ATTENDING_PAGE -> getString(
            R.string.TITLE_WITH_COUNT,
            getString(if (isFutureEvent) R.string.EVENT_ATTENDING_STATUS_FUTURE else R.string.EVENT_ATTENDING_STATUS_PAST),
            attendingCount
        )

        MAYBE_PAGE -> getString(
            R.string.TITLE_WITH_COUNT,
            getString(R.string.EVENT_FILTER_PRESENCE_MAYBE),
            maybeCount
        )

        DECLINED_PAGE -> getString(
            R.string.TITLE_WITH_COUNT,
            getString(if (isFutureEvent) R.string.EVENT_DECLINED_STATUS_FUTURE else R.string.EVENT_DECLINED_STATUS_PAST),
            declinedCount
        )

        else -> getString(
            R.string.TITLE_WITH_COUNT,
            getString(R.string.EVENT_FILTER_PRESENCE_NO_RESPONSE),
            notRespondedCount
        )
    }

    /**
     * The attendingCount parameter carries the count for whichever filter is passed, e.g.
     * onRefresh(NO, 5) sets declinedCount to 5.
     */
    override fun onRefresh(rsvpFilter: MessageResponse.RsvpStatus, attendingCount: Int) {
        when (rsvpFilter) {
            MessageResponse.RsvpStatus.YES -> this.attendingCount = attendingCount
            MessageResponse.RsvpStatus.NO -> declinedCount = attendingCount
            MessageResponse.RsvpStatus.MAYBE -> maybeCount = attendingCount
            MessageResponse.RsvpStatus.UNSPECIFIED -> notRespondedCount = attendingCount
        }
        // Because auto-refresh was enabled in onCreate, this makes the tabs re-read their titles
        // from getName so the new count shows.
        adapter.notifyDataSetChanged()
    }
}
