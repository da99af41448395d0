/*
 * Hosts the account activation screen: onCreate inflates the view binding, sets it as content and
 * then tints the status bar. Callers build the launching intent with getStartIntent, which stores
 * the UI model as an extra.
 */
package com.vallelix.feature.activation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import com.vallelix.util.NetworkColorUtils

import dagger.hilt.android.AndroidEntryPoint

import nl.vallelix.vallelix.databinding.ActivityActivateAccountBinding

/**
 * With the explicit base class, the activity extends the generated Hilt_ActivateAccountActivity,
 * which extends AppCompatActivity and performs injection.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ActivateAccountActivity : Hilt_ActivateAccountActivity() {

    /**
     * Assigned in initViewBinding during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityActivateAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewBinding()
        NetworkColorUtils.setStatusBarColor(this)
    }
    private fun initViewBinding() {
        val binding = ActivityActivateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding
    }

    companion object {
        /**
         * Private key under which getStartIntent stores the model.
         */
        private const val ACTIVATE_ACCOUNT_DATA_MODEL = "activateAccountData"

        fun getStartIntent(context: Context, activateAccountUIModel: ActivateAccountUIModel): Intent =
            baseIntent(context).apply {
                putExtra(ACTIVATE_ACCOUNT_DATA_MODEL, activateAccountUIModel)
            }

        private fun baseIntent(context: Context): Intent = Intent(context, ActivateAccountActivity::class.java)
    }
}
