/*
 * When the device time zone changes, passes the stored network id to the time zone use case, so it
 * can set the time zone for that network.
 */
package com.vallelix.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.vallelix.usecase.TimezoneUseCase
import com.vallelix.util.SharedStorageUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class LocaleChangeReceiver : Hilt_LocaleChangeReceiver() {
    @Inject
    lateinit var timezoneUseCase: TimezoneUseCase

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    override fun onReceive(context: Context?, intent: Intent?) {
        // The generated Hilt base class injects the fields here, so this call must come before
        // they are read.
        super.onReceive(context, intent)
        if (Intent.ACTION_TIMEZONE_CHANGED == intent?.action) {
            // A null or blank id means no network is stored yet, so nothing is sent.
            sharedStorageUtils.networkEid?.takeIf { it.isNotBlank() }?.let {
                timezoneUseCase.setTimeZone(networkEid = it)
            }
        }
    }
}
