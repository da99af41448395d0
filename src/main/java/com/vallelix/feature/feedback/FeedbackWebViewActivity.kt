/*
 * Shows a feedback form in a web view under a toolbar with an up button. The caller builds the
 * intent with getIntent, which stores a FeedbackType. onCreate reads it back, getUrl maps it to a
 * form token, and GetFeedbackFormUrlUseCase turns the token into the form URL. A WebViewFragment
 * for that URL is then added under a fixed tag only when none exists, so a recreated activity
 * keeps the fragment the fragment manager restored instead of loading a second one.
 */
package com.vallelix.feature.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.vallelix.feature.moremenu.navigation.links.WebViewFragment
import com.vallelix.usecase.GetFeedbackFormUrlUseCase
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.hideSoftKeyboard
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.vallelix.vallelix.databinding.ActivityFeedbackWebViewBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class FeedbackWebViewActivity : Hilt_FeedbackWebViewActivity() {
    private lateinit var binding: ActivityFeedbackWebViewBinding

    @Inject
    lateinit var getFeedbackFormUrlUseCase: GetFeedbackFormUrlUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFeedbackWebViewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initToolbar()

        // The typed overload exists only from API 33, so older versions use the untyped call with
        // a safe cast. The !! makes the extra a precondition: starting this activity without a
        // FeedbackType from getIntent throws.
        val feedbackType = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_FEEDBACK_TYPE, FeedbackType::class.java)
        } else {
            intent.getSerializableExtra(EXTRA_FEEDBACK_TYPE) as? FeedbackType
        })!!

        // The lookup uses the same tag that showWebview adds the fragment under, which is how a
        // restored fragment is recognised.
        if (supportFragmentManager.findFragmentByTag("FeedbackWebViewFragment") == null) {
            lifecycleScope.launch {
                val url = getUrl(feedbackType)
                showWebview(url)
            }
        }
    }

    private fun initToolbar() {
        binding.toolbar.title = getString(R.string.SURVEY_FILL_OUT_FORM_BUTTON_TITLE)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
    }

    private suspend fun getUrl(feedbackType: FeedbackType): String {
        // The when has no else branch, so a new FeedbackType needs its own token here.
        val formToken = when (feedbackType) {
            FeedbackType.EXPERIENCE -> FORM_TOKEN_EXPERIENCE
            FeedbackType.TIME -> FORM_TOKEN_TIME
        }

        // The stored network and user are read at once, so first() returns and the web view is
        // always shown.
        return getFeedbackFormUrlUseCase.executeCo(formToken).first().toString()
    }

    /**
     * Adds the fragment; onCreate calls this only when no restored fragment is already present.
     */
    @SuppressLint("CommitTransaction")
    private fun showWebview(url: String) {
        val fragment = WebViewFragment.getInstance(url, "", true)

        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainerView, fragment, "FeedbackWebViewFragment")
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Hides the soft keyboard before closing, so a keyboard opened by the web form is
            // dismissed along with the screen.
            android.R.id.home -> {
                hideSoftKeyboard(this)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_FEEDBACK_TYPE = "extra_feedback_type"
        private const val FORM_TOKEN_EXPERIENCE = "udmdp20v"
        private const val FORM_TOKEN_TIME = "E6smQXOG"

        /**
         * Builds the only intent shape onCreate accepts. The type travels as a Serializable extra
         * under the private key.
         */
        fun getIntent(context: Context, feedbackType: FeedbackType) = Intent(
            context,
            FeedbackWebViewActivity::class.java
        ).apply {
            putExtra(EXTRA_FEEDBACK_TYPE, feedbackType)
        }
    }
}
