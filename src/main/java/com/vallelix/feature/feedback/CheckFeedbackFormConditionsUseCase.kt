/*
 * Decides whether to offer a feedback form and, if so, opens it after a delay. execute first reads
 * one value of the combined feature toggles to pick a form type, then checks the stored feedback
 * dates and the login state against the injected clock. Only when a type is active and every check
 * passes does it wait 45 seconds and start FeedbackTransparentActivity from the application
 * context. The dates it reads are the ones FeedbackBottomSheet writes when the sheet is shown,
 * dismissed or submitted.
 */
package com.vallelix.feature.feedback

import android.content.Context
import android.content.Intent
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.util.SharedStorageUtils
import java.time.Clock
import java.time.ZonedDateTime
import java.time.temporal.IsoFields
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

class CheckFeedbackFormConditionsUseCase @Inject constructor(
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
    private val applicationContext: Context,
    private val datesRepository: FeedbackDatesRepository,
    private val sharedStorageUtils: SharedStorageUtils,
    private val clock: Clock
) {

    /**
     * Suspends for the whole 45-second wait when the checks pass, so cancelling the calling
     * coroutine during the delay means no form is started.
     */
    suspend fun execute() {
        val feedbackType = getActiveFeedbackType()

        if (feedbackType != null && shouldShowForm()) {
            startTimer(feedbackType)
        }
    }

    /**
     * Only the first emission of the toggle flow is read, and an empty flow gives null, so no form
     * is shown. When both toggles are on, EXPERIENCE wins because it is checked first.
     */
    private suspend fun getActiveFeedbackType(): FeedbackType? =
        featureToggleRepositoryCo.getCombinedTogglesFlow().firstOrNull()?.let {
            when {
                it.feedbackFormExperience -> FeedbackType.EXPERIENCE
                it.feedbackFormTime -> FeedbackType.TIME
                else -> null
            }
        }

    /**
     * All five checks must pass. A missing date counts as passing, so a user with no stored dates
     * only needs a network eid.
     */
    private fun shouldShowForm(): Boolean {
        val now = ZonedDateTime.now(clock)
        return isLastSubmittedBeforeThisQuarter(now) &&
            isLastSubmittedAtLeastSevenDaysAgo(now) &&
            isLastShownAtLeastThreeDaysAgo(now) &&
            isLastDismissedAtLeastFourteenDaysAgo(now) &&
            isLoggedIn()
    }

    /**
     * Quarter and year are compared together: a submission in Q2 of last year still passes in Q2
     * of this year because the years differ.
     */
    private fun isLastSubmittedBeforeThisQuarter(now: ZonedDateTime) =
        datesRepository.lastSubmitted?.let { lastSubmitted ->
            (now.quarter() != lastSubmitted.quarter() || now.year != lastSubmitted.year)
        } ?: true

    /**
     * isAfter is strict: a submission at 10:00 on day 1 passes only after 10:00 on day 8.
     */
    private fun isLastSubmittedAtLeastSevenDaysAgo(now: ZonedDateTime) =
        datesRepository.lastSubmitted?.let { lastSubmitted ->
            now.isAfter(lastSubmitted.plusDays(7))
        } ?: true

    private fun isLastShownAtLeastThreeDaysAgo(now: ZonedDateTime) =
        datesRepository.lastShown?.let { lastShown ->
            now.isAfter(lastShown.plusDays(3))
        } ?: true

    private fun isLastDismissedAtLeastFourteenDaysAgo(now: ZonedDateTime) =
        datesRepository.lastDismissed?.let { lastDismissed ->
            now.isAfter(lastDismissed.plusDays(14))
        } ?: true

    private fun isLoggedIn() =
        sharedStorageUtils.getNetworkEid() != null

    /**
     * ISO quarter of the year: January to March gives 1, October to December gives 4.
     */
    private fun ZonedDateTime.quarter(): Int =
        get(IsoFields.QUARTER_OF_YEAR)

    private suspend fun startTimer(feedbackType: FeedbackType) {
        delay(CONDITION_TIMER_MILLIS) // Wait 45 seconds before showing the form
        val intent = FeedbackTransparentActivity.getIntent(applicationContext, feedbackType)
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(intent)
    }

    companion object {
        private const val CONDITION_TIMER_MILLIS = 45_000L
    }
}
