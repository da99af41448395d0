/*
 * Hosts a feedback bottom sheet in an activity with its own layout. A caller builds the launch
 * intent with getIntent, and onCreate reads the FeedbackType back out and passes it to
 * FeedbackBottomSheet.showFragment. onDismiss finishes the activity. The private key constant is
 * the only link between what getIntent writes and what onCreate reads.
 */
package com.vallelix.feature.feedback

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivityFeedbackTransparentBinding

@AndroidEntryPoint(AppCompatActivity::class)
class FeedbackTransparentActivity : Hilt_FeedbackTransparentActivity(),
    FeedbackBottomSheet.FeedbackBottomSheetListener {

    private lateinit var binding: ActivityFeedbackTransparentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFeedbackTransparentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The typed getSerializableExtra exists only from API 33, so older releases use the
        // untyped call with a safe cast. Without the extra, !! throws NullPointerException, so
        // launch only through getIntent.
        val feedbackType: FeedbackType = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                intent.getSerializableExtra(KEY_FEEDBACK_TYPE, FeedbackType::class.java)

            else -> intent.getSerializableExtra(KEY_FEEDBACK_TYPE) as? FeedbackType
        }!!

        FeedbackBottomSheet.showFragment(
            supportFragmentManager,
            feedbackType
        )
    }

    override fun onDismiss() {
        finish()
    }

    companion object {
        private const val KEY_FEEDBACK_TYPE = "feedbackTypeKey"

        fun getIntent(
            context: Context,
            feedbackType: FeedbackType
        ): Intent {
            return Intent(context, FeedbackTransparentActivity::class.java).apply {
                putExtra(KEY_FEEDBACK_TYPE, feedbackType)
            }
        }
    }
}
