/*
 * Shows the current news filter as a checked radio button, and on the first change returns the new
 * filter to the caller as RESULT_OK and closes. The scheduled option starts hidden and is shown
 * only if the first combined feature toggles report scheduled news. The up button closes without
 * setting a result.
 */
package com.vallelix.feature.news.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.vallelix.feature.news.list.NewsListFilterState
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.vallelix.vallelix.databinding.ActivityNewsFilterBinding
import nl.vallelix.talpabackstage.R

/**
 * Picks which news the list shows. The choice is returned at once as "news_filter"; scheduled news
 * is offered only where the network schedules news.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class NewsFilterActivity : Hilt_NewsFilterActivity() {

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    private lateinit var binding: ActivityNewsFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.NEWS_FILTER_TITLE)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // Hidden before the toggle read below completes, so the option does not show before the
        // toggle is known.
        binding.scheduledRadioButton.isVisible = false
        // Only the first emission of the toggles is read, so later toggle changes do not update
        // the button.
        lifecycleScope.launch {
            binding.scheduledRadioButton.isVisible = featureToggleRepositoryCo.combinedTogglesFlow.first().scheduledNews
        }

        // Without a filter extra, or with one of another type, the published option is checked.
        val selected = intent.getSerializableExtra(EXTRA_FILTER) as? NewsListFilterState ?: NewsListFilterState.PUBLISHED
        // The preselection is checked before the listener is set, so it does not itself return a
        // result and finish.
        binding.filterNewsRadioGroup.check(radioButtonId(selected))
        binding.filterNewsRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val filter = when (checkedId) {
                binding.scheduledRadioButton.id -> NewsListFilterState.SCHEDULED
                binding.draftRadioButton.id -> NewsListFilterState.DRAFT
                else -> NewsListFilterState.PUBLISHED
            }
            // The result uses the same extra key the caller passes the current filter under.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_FILTER, filter))
            finish()
        }
    }

    /**
     * Maps each filter to its radio button; the when is exhaustive over the three enum values.
     */
    private fun radioButtonId(filter: NewsListFilterState) = when (filter) {
        NewsListFilterState.PUBLISHED -> binding.publishedRadioButton.id
        NewsListFilterState.SCHEDULED -> binding.scheduledRadioButton.id
        NewsListFilterState.DRAFT -> binding.draftRadioButton.id
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_FILTER = "news_filter"

        /**
         * The caller puts the current filter in as "news_filter".
         */
        fun newIntent(context: Context): Intent = Intent(context, NewsFilterActivity::class.java)
    }
}
