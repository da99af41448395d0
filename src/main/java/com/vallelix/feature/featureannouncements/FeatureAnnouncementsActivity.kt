/*
 * Full-screen activity that pages through announcement slides. getIntent writes the network id,
 * the new-announcement flag and an optional feature id as extras, and onCreate reads them lazily.
 * onCreate then observes the view model's state and asks it to subscribe, and it also marks the
 * network read when the announcement is new. Each state change reports any error and, when there
 * are slides, sets up the pager, bullet indicator and arrows. The arrows and back press move the
 * pager, and both close views finish with RESULT_OK.
 */
package com.vallelix.feature.featureannouncements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.vallelix.error.ErrorHandler
import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import com.vallelix.util.extraInternal
import com.vallelix.util.unsafeLazy
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class FeatureAnnouncementsActivity : Hilt_FeatureAnnouncementsActivity(), Observer<FeatureAnnouncementsState> {

    private val viewModel: FeatureAnnouncementsViewModel by viewModels()

    private lateinit var announcementViewPager: ViewPager
    private lateinit var announcementsBulletIndicator: TabLayout
    private lateinit var announcementsLeftArrowImageView: ImageView
    private lateinit var announcementsRightArrowImageView: ImageView
    private lateinit var announcementsCloseTextView: TextView

    /**
     * Each extra is read on first access, and its key must match the one getIntent writes.
     */
    private val networkEid: String by unsafeLazy { extraInternal("NETWORK_EID", String::class.java) }
    private val isNewAnnouncement: Boolean by unsafeLazy { extraInternal("is_new_announcement", Boolean::class.java) }
    /**
     * Only the branch for an existing announcement reads this value, so a launch for a new
     * announcement never touches this extra.
     */
    private val featureEid: String by unsafeLazy { extraInternal("feature_eid", String::class.java) }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_feature_announcements)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        announcementViewPager = findViewById(R.id.announcementViewPager)
        announcementsBulletIndicator = findViewById(R.id.announcementsBulletIndicator)
        announcementsLeftArrowImageView = findViewById(R.id.announcementsLeftArrowImageView)
        announcementsRightArrowImageView = findViewById(R.id.announcementsRightArrowImageView)
        announcementsCloseTextView = findViewById(R.id.announcementsCloseTextView)

        // Observing starts before subscribe is called below, and each update is delivered to
        // onChanged.
        viewModel.observeUiState(this, this)

        findViewById<View>(R.id.announcementCloseImageView).setOnClickListener { closeActivity() }
        announcementsCloseTextView.setOnClickListener { closeActivity() }

        // arrowScroll moves the pager one page in the given direction.
        announcementsLeftArrowImageView.setOnClickListener { announcementViewPager.arrowScroll(View.FOCUS_LEFT) }
        announcementsRightArrowImageView.setOnClickListener { announcementViewPager.arrowScroll(View.FOCUS_RIGHT) }

        // A new announcement subscribes without a feature id and is marked read at once. Otherwise
        // the subscription uses the passed feature id and nothing is marked read.
        if (isNewAnnouncement) {
            viewModel.subscribe(networkEid, isNewAnnouncement = true)
            viewModel.markAsRead(networkEid)
        } else {
            viewModel.subscribe(networkEid, featureEid, false)
        }
    }

    override fun onBackPressed() {
        // Back closes the screen only on the first page. On page 2, for example, it steps back to
        // page 1.
        if (announcementViewPager.currentItem == 0) {
            closeActivity()
        } else {
            announcementViewPager.arrowScroll(View.FOCUS_LEFT)
        }
    }

    override fun onChanged(state: FeatureAnnouncementsState) {
        // An error is passed to ErrorHandler, and the slides in the same state are still applied
        // after it.
        state.error.get(state)?.let { ErrorHandler.handleError(this, it) }
        initViewPager(state.slides)
    }

    private fun initViewPager(slides: List<FeatureAnnouncementResponse.Slide>) {
        // With an empty list, the pager, indicator and arrows keep whatever they showed before.
        if (slides.isEmpty()) return

        val adapter = FeatureAnnouncementsPagerAdapter(slides, supportFragmentManager, 1)

        announcementViewPager.adapter = adapter
        // Keeps two pages on each side of the current one alive.
        announcementViewPager.offscreenPageLimit = 2
        announcementsBulletIndicator.setupWithViewPager(announcementViewPager)
        announcementViewPager.setPageTransformer(false, FeatureAnnouncementsPageTransformer())

        // The pager starts at page 0, so there is nothing to go back to.
        announcementsLeftArrowImageView.visibility = View.INVISIBLE

        // With one slide, 0 equals 1 - 1, so the close button shows at once instead of the right
        // arrow.
        updateRightArrow(0, slides.size)

        announcementViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // With 3 slides, selecting position 2 shows the left arrow, hides the right arrow and
            // shows the close text.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    announcementsLeftArrowImageView.visibility = View.INVISIBLE
                } else {
                    announcementsLeftArrowImageView.visibility = View.VISIBLE
                }

                updateRightArrow(position, adapter.count)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    // On the last slide the right arrow is replaced by the close button
    private fun updateRightArrow(position: Int, slidesCount: Int) {
        // If the count were 0 this would compare against -1 and never match, but initViewPager
        // returns before that case.
        if (position == slidesCount - 1) {
            announcementsRightArrowImageView.visibility = View.INVISIBLE
            announcementsCloseTextView.visibility = View.VISIBLE
        } else {
            announcementsRightArrowImageView.visibility = View.VISIBLE
            announcementsCloseTextView.visibility = View.INVISIBLE
        }
    }

    private fun closeActivity() {
        // Every close path sets RESULT_OK, including back on the first page, so the caller cannot
        // tell which control was used.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {

        /**
         * JvmOverloads also generates a Java overload without featureEid, so Java callers can omit
         * it.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, networkEid: String, featureEid: String? = null, isNewAnnouncement: Boolean): Intent {
            val intent =  Intent(context, FeatureAnnouncementsActivity::class.java)
                    .putExtra("NETWORK_EID", networkEid)
                    .putExtra("is_new_announcement", isNewAnnouncement)

            // A null featureEid writes no extra at all.
            if (featureEid != null) {
                intent.putExtra("feature_eid", featureEid)
            }

            return intent
        }

        const val FEATURE_ANNOUNCEMENT_REQUEST_CODE = 455
    }
}
