/*
 * Shows the user's networks in a list and lets them pick one. Loading and selection logic sits in
 * the injected presenter, which is bound only between onStart and onStop and calls back through
 * the SelectNetworkView methods here. The view model emits SelectNetworkState values, and
 * onChanged acts on them. The set-password, terms and privacy screens opened for the presenter
 * report back through onActivityResult or the privacy dialog callback, and both routes lead to
 * presenter.onPreconditionResult. Intent extras decide whether auto-redirect is on and whether a
 * primary-email check runs before the timeline opens.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.NetworkListAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.emptyToNull
import com.vallelix.feature.activation.ActivateAccountActivity
import com.vallelix.feature.emailconfirmation.EmailConfirmationActivity
import com.vallelix.feature.emailconfirmation.NetworkInfoModel
import com.vallelix.feature.legaldocuments.PrivacyStatementDialogFragment
import com.vallelix.feature.legaldocuments.TosDialogFragment
import com.vallelix.feature.password.SetPasswordActivity
import com.vallelix.feature.selectnetwork.NavigationFromSelectNetwork
import com.vallelix.feature.selectnetwork.SelectNetworkState
import com.vallelix.feature.selectnetwork.SelectNetworkViewModel
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.service.NavigationService
import com.vallelix.ui.fragments.ContentHiderDialogFragment
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.NetworkUtils
import com.vallelix.util.SharedStorageUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivitySelectNetworkBinding
import nl.vallelix.vallelix.databinding.ViewMergedHorizontalProgressBarBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class SelectNetworkActivity :
    Hilt_SelectNetworkActivity(),
    SelectNetworkView,
    PrivacyStatementDialogFragment.Companion.ResultHandler,
    Observer<SelectNetworkState> {

    /**
     * Read from the intent in onCreate. openTimeline uses it to choose between a view model check
     * and opening the main screen straight away.
     */
    private var checkPrimaryEmailFlow = false

    private lateinit var binding: ActivitySelectNetworkBinding
    private lateinit var progressBinding: ViewMergedHorizontalProgressBarBinding

    @Inject
    lateinit var navigationService: NavigationService

    /**
     * Stays null until showNetworks first runs. showRetryLayout treats null the same as an empty
     * list.
     */
    private var adapter: NetworkListAdapter? = null

    @Inject
    lateinit var presenter: SelectNetworkPresenter

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private val selectNetworkViewModel: SelectNetworkViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectNetworkBinding.inflate(layoutInflater)
        // The progress bar views are merged into the activity layout, so they are bound from the
        // same root instead of being inflated on their own.
        progressBinding = ViewMergedHorizontalProgressBarBinding.bind(binding.root)
        setContentView(binding.root)

        // Defaults to true when the launching intent lacks the extra. The primary-email flag below
        // defaults to false.
        val enableAutoRedirect = intent.getBooleanExtra(
            ENABLE_AUTO_REDIRECT,
            true
        )

        checkPrimaryEmailFlow = intent.getBooleanExtra(CHECK_PRIMARY_EMAIL_FLOW, false)

        presenter.setProperties(enableAutoRedirect)

        initToolbar()

        val horizontalProgressBar = progressBinding.horizontalProgressBar
        NetworkColorUtils.setDefaultProgressBarColor(horizontalProgressBar)

        initViewModel()

        binding.networksRecyclerView.setHasFixedSize(true)

        val networkListLayoutManager = LinearLayoutManager(this)
        binding.networksRecyclerView.layoutManager = networkListLayoutManager

        // A retry tap is only forwarded. Reloading and hiding the retry layout are left to the
        // presenter and the later view callbacks.
        binding.retryInclude.retryLayout.setOnClickListener { presenter.onRetryClicked() }
    }

    private fun initViewModel() {
        // Passes the activity twice, as the lifecycle owner and as the Observer it implements, so
        // every emitted state reaches onChanged.
        selectNetworkViewModel.observeUiState(this, this)
    }

    /**
     * Each field of the state is read with get(state), and a null result skips that part. One
     * state can trigger several actions, run in this order: primary-email navigation, invite
     * navigation, next screen, error, no-network toast, then loading visibility.
     */
    override fun onChanged(selectNetworkState: SelectNetworkState) {
        selectNetworkState.onCheckPrimaryEmailRequired.get(selectNetworkState)?.let {
            val navigation = selectNetworkViewModel.decideNavigationForPrimaryEmail(it)
            selectNetworkViewModel.navigateTo(navigation)
        }

        selectNetworkState.onCheckNetworkInvite.get(selectNetworkState)?.let {
            val navigation = selectNetworkViewModel.decideNavigationForActivateAccount(it)
            selectNetworkViewModel.navigateTo(navigation)
        }

        selectNetworkState.navigationNext.get(selectNetworkState)?.let {
            navigateToNextScreen(it)
        }

        selectNetworkState.onError.get(selectNetworkState)?.let {
            ErrorHandler.handleError(this, it)
        }

        selectNetworkState.onShowNoNetworkMessage.get(selectNetworkState)?.let {
            showNoNetwork()
        }

        selectNetworkState.isLoading.get(selectNetworkState)?.let {
            setLoadingVisible(it)
        }
    }

    /**
     * Timeline and ActivateAccount finish this activity. ConfirmEmail leaves it on the back stack,
     * so Back from email confirmation returns to the network list.
     */
    private fun navigateToNextScreen(navigation: NavigationFromSelectNetwork) {
        when (navigation) {
            is NavigationFromSelectNetwork.Timeline -> {
                startActivity(MainActivity.getStartIntent(this))
                finish()
            }

            is NavigationFromSelectNetwork.ConfirmEmail ->
                startActivity(
                    EmailConfirmationActivity.getStartIntent(
                        this,
                        EmailConfirmationActivity.Companion.NavigationFrom.SELECT_NETWORK,
                        NetworkInfoModel(
                            navigation.networkEid,
                            navigation.networkName,
                            thumbnail = navigation.networkThumbnail
                        )
                    )
                )

            is NavigationFromSelectNetwork.ActivateAccount -> {
                startActivity(
                    ActivateAccountActivity.getStartIntent(
                        this,
                        navigation.accountDataModel
                    )
                )
                finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.select_network_menu, menu)
        // Tinting runs after inflation so that the inflated menu items are the ones tinted.
        NetworkColorUtils.setMenuIconsTint(menu)

        return true
    }

    override fun onStart() {
        super.onStart()
        // Presenter callbacks into this view are only wired while the activity is started. unbind
        // in onStop detaches them again.
        presenter.bind(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.onHomeClicked()
                true
            }

            R.id.action_logout -> {
                presenter.onLogoutClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three request codes count as precondition screens, and 931 is the one
        // openSetPasswordActivity uses. Only RESULT_OK with a NETWORK_EID extra is forwarded. A
        // cancel, or a result without that extra, is ignored.
        when (requestCode) {
            701,
            702,
            931 -> if (resultCode == RESULT_OK) {
                data?.getStringExtra("NETWORK_EID")?.let { networkEid ->
                    presenter.onPreconditionResult(networkEid)
                }
            }
        }
    }

    override fun onPrivacyStatementDialogDismissed(networkEid: String) {
        // Dismissing the privacy statement is reported the same way as a successful precondition
        // screen for that network.
        presenter.onPreconditionResult(networkEid)
    }

    fun onNetworkSelected(network: NetworkResponse) {
        // Only the eid is passed on, so the presenter must look up the full network itself.
        presenter.onNetworkSelected(network.eid)
    }

    override fun storeNetworkCount(networks: List<NetworkResponse?>) {
        // The stored count is the list size, so null entries are counted as well.
        sharedStorageUtils.storeNetworkCount(networks.size)
    }

    override fun showNetworks(networks: List<NetworkResponse?>) {
        adapter = NetworkListAdapter(this, networks)
        binding.networksRecyclerView.adapter = adapter
        binding.networksRecyclerView.visibility = View.VISIBLE
        binding.retryInclude.retryLayout.visibility = View.GONE
    }

    override fun onNetworksNotAvailable() {
        // The outcome returns through onCheckNetworkInvite in onChanged, which picks the
        // navigation.
        selectNetworkViewModel.checkCheckNetworkInvite()
    }

    private fun showNoNetwork() {
        Toast.makeText(this, R.string.SELECT_NETWORK_NO_NETWORK, Toast.LENGTH_LONG).show()
    }

    override fun updateNetworkColors(network: NetworkResponse) {
        NetworkColors.getInstance().updateColorsFromTheme(network.theme)
    }

    override fun logOut(e: Throwable?) {
        // A warning is logged only when a cause is given. Logout runs either way.
        e?.let { Logger.reportWarning(TAG, "$TAG logOut()", it) }
        navigationService.logOut()
    }

    override fun navigateUp() {
        NavUtils.navigateUpFromSameTask(this)
    }

    override fun openTimeline(networkResponse: NetworkResponse) {
        // The network eid is stored before either branch. In the primary-email flow the activity
        // stays open, and the view model's result later reaches onChanged through
        // onCheckPrimaryEmailRequired, which decides where to go.
        navigationService.setNetworkEidAndClearState(networkResponse.eid)
        if (checkPrimaryEmailFlow) {
            selectNetworkViewModel.checkPrimaryEmailRequired(networkResponse)
        } else {
            startActivity(MainActivity.getStartIntent(this))

            finish()
        }
    }

    override fun openSetPasswordActivity(network: NetworkResponse) {
        // The result comes back to onActivityResult under request code 931.
        startActivityForResult(
            SetPasswordActivity.getStartIntent(this, network.eid),
            931
        )
    }

    override fun storePendingTermsAvailable() {
        sharedStorageUtils.storeIsTermsPending(true)
    }

    override fun displayTermsDialog(network: NetworkResponse) {
        val networkName = network.name
        // Falls back to the generic terms title when the network has no terms name or emptyToNull
        // turns it into null.
        val termsName = network.terms?.name.emptyToNull() ?: getString(R.string.SETTINGS_TERMS_CONDITIONS_TITLE)

        // Covers the screen behind the terms dialog until the terms dialog is dismissed
        val hiderFragment = ContentHiderDialogFragment.getInstance(networkName)
        // The hider is not cancelable, so the screen behind stays covered until the terms dialog's
        // dismiss listener removes it.
        hiderFragment.isCancelable = false
        hiderFragment.show(supportFragmentManager, ContentHiderDialogFragment.TAG)

        val fragment = TosDialogFragment.getInstance(network.eid, networkName, termsName, false)
        fragment.isCancelable = false
        fragment.tosDialogDismissListener = {
            if (hiderFragment.isAdded) {
                hiderFragment.dismiss()
            }
        }
        fragment.show(supportFragmentManager, TosDialogFragment.TAG)
    }

    override fun displayPrivacyDialog(network: NetworkResponse) {
        // With no privacy statement the method returns without showing a dialog. In that case
        // onPrivacyStatementDialogDismissed is never called for this network.
        val privacyStatement = network.privacyStatement ?: return

        val fragment = PrivacyStatementDialogFragment.getInstance(network.eid, privacyStatement)
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved. The back stack entry lets Back remove it.
        supportFragmentManager.beginTransaction()
            .add(fragment, PrivacyStatementDialogFragment.TAG)
            .addToBackStack(PrivacyStatementDialogFragment.TAG)
            .commitAllowingStateLoss()
    }

    override fun showRetryLayout() {
        val adapter = this.adapter
        // The retry layout replaces the list only when no networks are shown. A list that is
        // already filled stays visible after a later failure.
        if (adapter == null || adapter.itemCount == 0) {
            binding.networksRecyclerView.visibility = View.GONE
            binding.retryInclude.retryLayout.visibility = View.VISIBLE
        }
    }

    override fun showConnectionError() {
        // The snackbar action reloads the networks through the presenter.
        NetworkUtils.showNoConnectionSnackbar(this) { presenter.loadNetworks() }
    }

    override fun showAuthenticationError() {
        Toast.makeText(
            applicationContext,
            getString(R.string.ERROR_SESSION_EXPIRED),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun setLoadingVisible(visible: Boolean) {
        // The retry layout is hidden whether loading starts or stops. Only showRetryLayout brings
        // it back.
        progressBinding.horizontalProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
        binding.retryInclude.retryLayout.visibility = View.GONE
    }

    /**
     * callingActivity is non-null only when this activity was started for a result. In that case
     * initToolbar enables the Up arrow.
     */
    override fun hasCallingActivity(): Boolean = callingActivity != null

    private fun initToolbar() = with(binding.toolbar) {
        setTitle(R.string.SELECT_NETWORK_ACTIVITY_TITLE)

        setSupportActionBar(this)
        if (hasCallingActivity()) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        NetworkColorUtils.updateToolbarAndStatusBarColors(this@SelectNetworkActivity, this)
    }

    companion object {
        private val TAG = SelectNetworkActivity::class.simpleName

        private const val ENABLE_AUTO_REDIRECT = "enable_auto_redirect"
        private const val CHECK_PRIMARY_EMAIL_FLOW = "CHECK_PRIMARY_EMAIL_FLOW"

        /**
         * clearTask defaults to true, which adds NEW_TASK and CLEAR_TASK so that this screen
         * becomes the only activity in a fresh task. For example, getStartIntent(ctx, true)
         * auto-redirects and clears the task, but does not request the primary-email check.
         */
        @JvmStatic
        fun getStartIntent(
            context: Context,
            enableAutoRedirect: Boolean,
            clearTask: Boolean = true,
            checkPrimaryEmailFlow: Boolean = false
        ) = Intent(
            context,
            SelectNetworkActivity::class.java
        ).apply {
            putExtra(ENABLE_AUTO_REDIRECT, enableAutoRedirect)
            putExtra(CHECK_PRIMARY_EMAIL_FLOW, checkPrimaryEmailFlow)

            if (clearTask) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }
}
