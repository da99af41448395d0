/*
 * Decides where a launch goes. It first turns an incoming push payload or view link into a
 * "NAVIGATION_DATA" extra on this activity's own intent. With a valid refresh token it hands off
 * to network selection or the main screen. Otherwise it shows a launcher screen with login and
 * register buttons. Every later navigation reads that extra back through
 * getExternalNavigator(getIntent()) and passes it on, so the target screen can continue the push
 * or link flow.
 */
package com.vallelix.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.vallelix.Environment
import com.vallelix.EnvironmentBridge
import com.vallelix.VallelixApplication
import com.vallelix.controller.externalnavigation.AppLink
import com.vallelix.controller.externalnavigation.ExternalNavigator.Companion.getExternalNavigator
import com.vallelix.controller.externalnavigation.PushMessage
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.makeStatusBarTransparent
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.module.data.model.api.response.LoginInfoResponse
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.service.NavigationService
import com.vallelix.storage.repository.auth.AuthRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.util.Logger
import com.vallelix.util.NavigationUtils
import com.vallelix.util.NetworkUtils
import com.vallelix.util.SharedStorageUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityLauncherBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class LauncherActivity : Hilt_LauncherActivity() {

    /**
     * Told about each launch through onAppLaunched, once per onCreate.
     */
    @Inject lateinit var featureToggleRepositoryCo :FeatureToggleRepositoryCo
    @Inject lateinit var sharedStorageUtils: SharedStorageUtils
    @Inject lateinit var navigationService: NavigationService
    @Inject lateinit var environment: Environment
    @Inject lateinit var authRepository: AuthRepository

    /**
     * Assigned only on the path where onCreate inflates the layout, so the methods that use it
     * must run after that.
     */
    private lateinit var binding: ActivityLauncherBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both calls come after super.onCreate, where injection happens. The intent is parsed
        // before the token check because the navigation call and the link check below read the
        // extra that parsing stores.
        onAppLaunched()
        parseIntentDataToPushMessageOrAppLink()

        // A valid session skips the launcher UI. The return stops the layout from being inflated
        // for an activity that is already finishing.
        if (sharedStorageUtils.isRefreshTokenValid) {

            NavigationUtils.openSelectNetworkOrMainActivity(this, getExternalNavigator(intent))

            finish()
            return
        } else {
            // Without a session, join-network and confirm-email links go straight to LoginActivity
            // with the link attached, so the flow can go on after login.
            if (isJoinNetworkOrConfirmEmailAppLink(intent)) {
                navigateToLoginActivity()

                finish()
            }
        }

        makeStatusBarTransparent()

        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.launcherLoginButton.setOnClickListener {
            NavigationUtils.openDefaultOrSamlLoginActivity(this@LauncherActivity)
        }
        // The button is only made visible when this resource is non-empty; otherwise it keeps its
        // layout default.
        val registerAccountLink = this.getString(R.string.register_account_link)
        binding.launcherRegisterButton.setOnClickListener {
            // FLAG_ACTIVITY_NEW_TASK starts the link handler in its own task, apart from this
            // launcher.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(registerAccountLink)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivityOrInform(intent)
        }

        if (registerAccountLink.isNotEmpty()) {
            binding.launcherRegisterButton.isVisible = true
        }

        // Always hidden.
        binding.regularLoginButton.isGone = true
        binding.regularLoginButton.setOnClickListener { navigateToLoginActivity() }

        // Environment |||||||

        setEnvironmentInfo()
    }

    /**
     * Push data wins: if the extras hold "extra", its JSON string is read with Gson as a
     * PushMessage. Otherwise an ACTION_VIEW intent with a data URI becomes AppLink(uri string).
     * Either result is stored under "NAVIGATION_DATA". For example, a notification tap stores a
     * PushMessage, while a browser link stores an AppLink. When neither case matches, or parsing
     * throws, nothing is stored, only a warning is logged, and the launch goes on without a
     * deep-link target.
     */
    private fun parseIntentDataToPushMessageOrAppLink() {
        val extras = intent.extras
        val action = intent.action
        val data = intent.data
        if (extras != null && extras.containsKey("extra")) {
            try {
                val navigationDataParcelable = Gson().fromJson(extras.getString("extra"), PushMessage::class.java)
                intent.putExtra("NAVIGATION_DATA", navigationDataParcelable)
                Logger.debug(TAG, "Tapped push message: $navigationDataParcelable")
            } catch (e: Exception) {
                Logger.reportWarning(TAG, "Error reading payload of push notification", e)
            }
        } else if (Intent.ACTION_VIEW == action && data != null) {
            try {
                val link = data.toString()
                val navigationDataParcelable: Parcelable = AppLink(link)
                intent.putExtra("NAVIGATION_DATA", navigationDataParcelable)
                Logger.debug(TAG, "App link navigation: $navigationDataParcelable")
            } catch (e: Exception) {
                Logger.reportWarning(TAG, "Error reading app link", e)
            }
        }
    }

    /**
     * Gives true only when the stored navigation data is an AppLink flagged as join-network or
     * confirm-email. Push messages and missing data give false.
     */
    private fun isJoinNetworkOrConfirmEmailAppLink(intent: Intent): Boolean {
        val externalNavigator = getExternalNavigator(intent)
        return if (externalNavigator is AppLink) {
            with(externalNavigator) {
                isJoinNetworkLink || isConfirmEmailLink
            }
        } else {
            false
        }
    }

    private fun onAppLaunched() {
        featureToggleRepositoryCo.onAppLaunched()
    }

    // Environment ||||||||||||||||||||||||||||||

    fun launchEnvironmentChooser(view: View?) {
        // The View parameter is not read. The signature has the single-View shape that
        // android:onClick handlers need.
        EnvironmentBridge.launch(supportFragmentManager)
    }

    private fun setEnvironmentInfo() {
        EnvironmentBridge.setEnvironmentInfo(this, environment)
    }

    /**
     * Turns the login button off so no second request starts. Each callback turns it back on. The
     * username is null, and the result goes to openMatchingLoginScreen or showErrorOnLoginInfo.
     */
    private fun getLoginInfoAndOpenScreen() {
        binding.launcherLoginButton.isEnabled = false
        authRepository.loginInfoForUsername(
            null,
            { openMatchingLoginScreen(it) },
            { showErrorOnLoginInfo(it) }
        )
    }

    /**
     * UNKNOWN logs a warning and shows a toast. DEFAULT opens LoginActivity. SAML2 opens the web
     * view with the provider URL and form fields.
     */
    private fun openMatchingLoginScreen(response: LoginInfoResponse) {
        Logger.debug(TAG, "Login-info API request succeeded.")
        binding.launcherLoginButton.isEnabled = true

        when (response.identityProvider ) {
            LoginInfoResponse.IdentityProvider.UNKNOWN -> {
                Logger.reportWarning(TAG, "Unknown identity provider")
                displayErrorMessage()
            }
            LoginInfoResponse.IdentityProvider.DEFAULT -> navigateToLoginActivity()
            LoginInfoResponse.IdentityProvider.SAML2 -> navigateToSamlWebViewActivity(response.idpUrl, response.form)
        }
    }

    /**
     * Uses the application context, so the toast does not depend on this activity staying alive.
     */
    private fun displayErrorMessage() {
        Toast.makeText(
                VallelixApplication.application,
                getString(R.string.ERROR_LOGGING_IN),
                Toast.LENGTH_LONG
        ).show()
    }

    private fun showErrorOnLoginInfo(e: Throwable) {
        Logger.debug(TAG, "Login-info API request failed.")
        binding.launcherLoginButton.isEnabled = true

        // Only a no-connection ApiError gets the snackbar. Its retry action calls
        // getLoginInfoAndOpenScreen again, which repeats the whole request. Any other error goes
        // to ErrorHandler.
        if (e is ApiError && e.getCode() == ApiError.Code.NO_CONNECTION) {
            NetworkUtils.showNoConnectionSnackbar(this) { getLoginInfoAndOpenScreen() }
        } else {
            ErrorHandler.handleError(this, e)
        }
    }

    private fun navigateToSamlWebViewActivity(idpUrl: String?, formFields: Map<String, String>) {
        val intent = Intent(this, SamlWebViewActivity::class.java)
        intent.putExtra("IPD_URL", idpUrl)
        intent.putExtra("FORM_JSON", formFields as Serializable)

        // getIntent() is needed because the local intent hides the activity's own intent. If the
        // data is not Parcelable, the as? cast puts null under the key.
        val externalNavigator = getExternalNavigator(getIntent())
        externalNavigator?.let {
            intent.putExtra("NAVIGATION_DATA", it as? Parcelable)
        }

        startActivity(intent)
    }

    private fun navigateToLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)

        val externalNavigator = getExternalNavigator(getIntent())
        externalNavigator?.let {
            intent.putExtra("NAVIGATION_DATA", it as? Parcelable)
        }

        // Opens the login screen with no transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        startActivity(intent)
    }

    companion object {
        /**
         * The fully qualified class name, used as the log tag.
         */
        val TAG = LauncherActivity::class.java.name
    }
}
