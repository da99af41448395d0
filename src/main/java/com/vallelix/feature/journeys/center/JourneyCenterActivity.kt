/*
 * Shows the participant journey center: a header with the user's avatar and name above an embedded
 * list of journeys still to complete, in ascending order. The list fragment reports its loading
 * and emptiness flags and its errors to JourneyCenterViewModel. The view model publishes
 * JourneyCenterState back to this activity through onChanged, which sets what the header, empty
 * text, list and error container show. Swipe-to-refresh and tapping the error container both call
 * loadData on the same fragment instance. Screen views and card clicks are logged to analytics.
 */
package com.vallelix.feature.journeys.center

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.vallelix.feature.journeys.JourneysRepository
import com.vallelix.feature.journeys.list.JourneyListFragment
import com.vallelix.module.data.model.domain.JourneyStatus
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityJourneyCenterBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class JourneyCenterActivity : Hilt_JourneyCenterActivity(), Observer<JourneyCenterState>,
    JourneyListFragment.JourneyCardClickListener {

    @Inject
    lateinit var analytics: AnalyticsWrapper

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityJourneyCenterBinding by lazy {
        ActivityJourneyCenterBinding.inflate(layoutInflater)
    }

    private val viewModel: JourneyCenterViewModel by viewModels()

    /**
     * Built once, lazily, and shared by the fragment transaction, swipe refresh and error retry.
     * Its two callbacks forward loading, emptiness and errors to the view model.
     */
    private val journeyListFragment: JourneyListFragment by lazy {
        JourneyListFragment(
            JourneyStatus.TO_COMPLETE,
            JourneysRepository.Order.ASCENDING,
            { isLoading: Boolean, isEmpty: Boolean -> viewModel.updateLoadingState(isLoading, isEmpty) },
            { error: Throwable -> viewModel.onError(error) }
        )
    }

    /**
     * Divisor for the background's scroll offset: scrolling 130 px moves the background up 100 px.
     */
    private val BACKGROUND_PARALLAX_VALUE = 1.3f

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        viewModel.observeUiState(this, this)
        viewModel.subscribe()
        supportFragmentManager.beginTransaction().replace(binding.fragmentJourneyList.id, journeyListFragment).commit()
        analytics.logEvent(Event.SimpleEvent("[EJ] View Participant Journey List Center"))
    }

    override fun onChanged(
        uiState: JourneyCenterState
    ) {
        with(binding) {
            Glide.with(root)
                .load(uiState.userProfile.avatarUrl)
                .placeholder(R.color.yellow_dark)
                .circleCrop()
                .into(imageAvatar.target)

            swipeRefreshLayout.isRefreshing = uiState.isLoading
            labelName.text = resources.getString(R.string.HEADER_USER_NAME, uiState.userProfile.fullName)
            // The empty text waits for loading to finish: isEmpty true with isLoading true keeps
            // it GONE.
            textEmpty.visibility = if (uiState.isEmpty && !uiState.isLoading) View.VISIBLE else View.GONE
            fragmentJourneyList.visibility = View.VISIBLE
            labelHeader.visibility = if (uiState.isEmpty) View.GONE else View.VISIBLE
            fragmentJourneyList.visibility = View.VISIBLE
            groupUserInfo.visibility = View.VISIBLE

            // An error overrides the visibilities set above, so only the error container stays
            // visible.
            if (uiState.error.get(uiState) != null) {
                containerError.root.visibility = View.VISIBLE
                groupUserInfo.visibility = View.GONE
                textEmpty.visibility = View.GONE
                fragmentJourneyList.visibility = View.GONE
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCardClicked() {
        analytics.logEvent(Event.SimpleEvent("[EJ] Click Participant Journey Card Center"))
    }

    private fun setupViews() {
        NetworkColorUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_light))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A blank title leaves only the up arrow in the toolbar.
        title = ""

        binding.swipeRefreshLayout.setOnRefreshListener {
            journeyListFragment.loadData()
        }
        // Colour 0 is fully transparent in ARGB.
        binding.containerError.root.setBackgroundColor(0)
        // Retry hides the container at once. It shows again only when a later state carries an
        // error.
        binding.containerError.root.setOnClickListener {
            journeyListFragment.loadData()
            binding.containerError.root.visibility = View.GONE
        }

        // Parallax: the background moves slower than the scrolled content
        binding.nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.imageBackground.translationY = -scrollY / BACKGROUND_PARALLAX_VALUE
        }
    }
}
