/*
 * Shows who reacted to a message as a tabbed pager, one tab per reaction kind plus a leading "all"
 * tab. Callers build the launch Intent with getReactionsIntent, which turns raw per-kind counts
 * into an ordered list of (kind, count) pairs and parcels it. onCreate unpacks that list, and it
 * then drives everything else: the adapter's page count, the fragment each page shows, tab titles
 * and icons, and the analytics sent on tab selection. Pages and tabs share the list's index, so
 * position N always refers to the Nth pair.
 */
package com.vallelix.feature.reactions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.vallelix.feature.user.list.UserListFragment
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.ui.fragments.ViewPagerAdapter.ViewPagerDelegate
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityReactionsBinding
import nl.vallelix.talpabackstage.R

/**
 * Hilt injects analyticsWrapper through the generated base class; the activity also serves as the
 * pager adapter's delegate, answering page count, fragment and title from reactionCollection.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ReactionsActivity : Hilt_ReactionsActivity(), ViewPagerDelegate {

    private lateinit var binding: ActivityReactionsBinding

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    /**
     * The three string fields are read from the launch Intent in onCreate; the keys must match
     * those written by getReactionsIntent.
     */
    private lateinit var networkEid: String
    private lateinit var parentEid: String
    private lateinit var analyticsMessageType: String
    /**
     * Ordered tab model: index 0 is always ALL, followed by the non-zero kinds sorted by count.
     */
    private lateinit var reactionCollection: ReactionCollectionParameters
    private lateinit var adapter: ViewPagerAdapter

    private enum class ReactionCollectionType {
        ALL, LIKE, LOVE, CELEBRATE, LAUGH, SURPRISED, SAD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReactionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every extra is required; if the activity is started without them, the !! throws during
        // creation.
        networkEid = intent.getStringExtra("NETWORK_EID")!!
        parentEid = intent.getStringExtra("MESSAGE_EID")!!
        analyticsMessageType = intent.getStringExtra(EXTRA_ANALYTICS_MESSAGE_TYPE)!!
        reactionCollection = intent.getParcelableExtra(REACTION_COLLECTION_PARAMETERS)!!

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
        NetworkColorUtils.updateTabLayoutColors(binding.tabLayout)

        // The adapter must be attached before setupTabLayout, because setupWithViewPager builds
        // its tabs from the adapter's pages.
        adapter = ViewPagerAdapter(this.supportFragmentManager, this)
        binding.viewPager.adapter = adapter

        setupTabLayout()
    }

    private fun setupTabLayout() {
        val tabLayout = binding.tabLayout

        tabLayout.setupWithViewPager(binding.viewPager, true)
        tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                tab?.run {
                    // The tab position indexes straight into reactionStats because the tabs were
                    // created from the same list. Selecting the ALL tab maps to null, so it sends
                    // no event.
                    toDomain(reactionCollection.reactionStats[position].first)?.let {
                        sendAnalyticsForFilterReactors(it)
                    }
                }
            }

            override fun onTabUnselected(tab: Tab?) { /* Not used */ }

            override fun onTabReselected(tab: Tab?) { /* Not used */ }
        })

        // Icons are assigned only after setupWithViewPager has created the tabs; the ALL tab gets
        // no icon, so it shows only its text title.
        reactionCollection.reactionStats.forEachIndexed { index, pair ->
            tabLayout.getTabAt(index)?.icon = tabIconDrawableId(pair.first)?.let {
                AppCompatResources.getDrawable(this, it)
            }
        }
    }

    @DrawableRes
    private fun tabIconDrawableId(reactionCollectionType: ReactionCollectionType) =
        when (reactionCollectionType) {
            ReactionCollectionType.ALL -> null
            ReactionCollectionType.LIKE -> R.drawable.ic_reaction_like
            ReactionCollectionType.LOVE -> R.drawable.ic_reaction_love
            ReactionCollectionType.CELEBRATE -> R.drawable.ic_reaction_celebrate
            ReactionCollectionType.LAUGH -> R.drawable.ic_reaction_laugh
            ReactionCollectionType.SURPRISED -> R.drawable.ic_reaction_surprised
            ReactionCollectionType.SAD -> R.drawable.ic_reaction_sad
        }

    /**
     * Logs a "Filter reactors" event, e.g. content type plus "love" for ReactionType.LOVE.
     */
    private fun sendAnalyticsForFilterReactors(reactionType: ReactionType) {
        val eventParameters = mapOf(
            "Content type" to analyticsMessageType,
            "Reaction" to reactionType.name.lowercase()
        )

        analyticsWrapper.logEvent(Event.SimpleEvent("Filter reactors", eventParameters))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in onCreate, closes the screen instead of navigating to
        // a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    // region ViewPagerDelegate

    override fun getCount(): Int = reactionCollection.reactionStats.size

    /**
     * For the ALL tab, type is null, so the reactor list is requested without a reaction filter
     * value.
     */
    override fun createFragment(position: Int): Fragment {
        val type = toDomain(reactionCollection.reactionStats[position].first)

        return UserListFragment.getReactorsInstance(networkEid, parentEid, type)
    }

    /**
     * The ALL tab is titled from a string resource; every other tab shows just its count as text,
     * e.g. "5".
     */
    override fun getName(position: Int): String = if (
        reactionCollection.reactionStats[position].first == ReactionCollectionType.ALL
    ) {
        getString(R.string.EVENT_FILTER_PRESENCE_ALL)
    } else {
        reactionCollection.reactionStats[position].second.toString()
    }

    // endregion

    private fun toDomain(reactionCollectionType: ReactionCollectionType): ReactionType? =
        when (reactionCollectionType) {
            ReactionCollectionType.ALL -> null
            ReactionCollectionType.LIKE -> ReactionType.LIKE
            ReactionCollectionType.LOVE -> ReactionType.LOVE
            ReactionCollectionType.CELEBRATE -> ReactionType.CELEBRATE
            ReactionCollectionType.LAUGH -> ReactionType.LAUGH
            ReactionCollectionType.SURPRISED -> ReactionType.SURPRISED
            ReactionCollectionType.SAD -> ReactionType.SAD
        }

    /**
     * Parcels the list as its size followed by each Pair written as a Serializable; Kotlin's Pair
     * and the enum are both serializable. createFromParcel must read in exactly this order and
     * count.
     */
    private data class ReactionCollectionParameters(
        val reactionStats: List<Pair<ReactionCollectionType, Int>>
    ) : Parcelable {
        /**
         * Returns 0 because nothing in the parcel is a file descriptor.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(reactionStats.size)
            reactionStats.forEach {
                dest.writeSerializable(it)
            }
        }

        class Creator : Parcelable.Creator<ReactionCollectionParameters> {
            override fun createFromParcel(parcel: Parcel): ReactionCollectionParameters {
                val size = parcel.readInt()
                val reactionStats = mutableListOf<Pair<ReactionCollectionType, Int>>()

                for (i in 0 until size) {
                    // The cast is unchecked because generics are erased; it holds as long as only
                    // writeToParcel produced the parcel.
                    @Suppress("UNCHECKED_CAST")
                    reactionStats.add(parcel.readSerializable() as Pair<ReactionCollectionType, Int>)
                }

                return ReactionCollectionParameters(reactionStats)
            }

            override fun newArray(size: Int): Array<ReactionCollectionParameters?> =
                arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReactionCollectionParameters> = Creator()
        }
    }

    /**
     * Raw per-kind counts supplied by callers; only kinds with a count above zero become tabs.
     */
    data class ReactionsCount(
        val likeCount: Int,
        val loveCount: Int,
        val celebrateCount: Int,
        val laughCount: Int,
        val surprisedCount: Int,
        val sadCount: Int
    )

    companion object {
        private const val EXTRA_ANALYTICS_MESSAGE_TYPE = "EXTRA_ANALYTICS_MESSAGE_TYPE"
        private const val REACTION_COLLECTION_PARAMETERS = "REACTION_COLLECTION_PARAMETERS"

        /**
         * Builds the tab list. For example, like 3, love 5, sad 1 and the rest 0 give LIKE 3, LOVE
         * 5, SAD 1. Sorting by count gives LOVE 5, LIKE 3, SAD 1, and prepending ALL yields ALL 0,
         * LOVE 5, LIKE 3, SAD 1.
         */
        fun getReactionsIntent(
            context: Context,
            networkEid: String,
            parentEid: String,
            reactionsCount: ReactionsCount,
            analyticsMessageType: String
        ): Intent {
            val reactionCollection = mutableListOf<Pair<ReactionCollectionType, Int>>()

            if (reactionsCount.likeCount > 0) {
                reactionCollection.add(ReactionCollectionType.LIKE to reactionsCount.likeCount)
            }

            if (reactionsCount.loveCount > 0) {
                reactionCollection.add(ReactionCollectionType.LOVE to reactionsCount.loveCount)
            }

            if (reactionsCount.celebrateCount > 0) {
                reactionCollection.add(ReactionCollectionType.CELEBRATE to reactionsCount.celebrateCount)
            }

            if (reactionsCount.laughCount > 0) {
                reactionCollection.add(ReactionCollectionType.LAUGH to reactionsCount.laughCount)
            }

            if (reactionsCount.surprisedCount > 0) {
                reactionCollection.add(ReactionCollectionType.SURPRISED to reactionsCount.surprisedCount)
            }

            if (reactionsCount.sadCount > 0) {
                reactionCollection.add(ReactionCollectionType.SAD to reactionsCount.sadCount)
            }

            // sortByDescending is stable, so kinds with equal counts keep the LIKE, LOVE,
            // CELEBRATE, LAUGH, SURPRISED, SAD order they were added in.
            if (reactionCollection.size > 1) {
                reactionCollection.sortByDescending { it.second }
            }

            // ALL is inserted after sorting so that it stays first; its 0 is never shown because
            // getName uses a string resource for it.
            reactionCollection.add(0, ReactionCollectionType.ALL to 0)

            return Intent(context, ReactionsActivity::class.java).apply {
                // These literal keys must match the getStringExtra calls in onCreate.
                putExtra("MESSAGE_EID", parentEid)
                putExtra("NETWORK_EID", networkEid)
                putExtra(EXTRA_ANALYTICS_MESSAGE_TYPE, analyticsMessageType)
                putExtra(
                    REACTION_COLLECTION_PARAMETERS,
                    ReactionCollectionParameters(reactionStats = reactionCollection)
                )
            }
        }
    }
}
