/*
 * Answers a click on a download notification by opening the system downloads screen.
 */
package com.vallelix.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED") {
            val viewDownloadsIntent = Intent("android.intent.action.VIEW_DOWNLOADS")
            // A receiver context has no task of its own, so the activity needs a new one.
            viewDownloadsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(viewDownloadsIntent)
        }
    }
}
