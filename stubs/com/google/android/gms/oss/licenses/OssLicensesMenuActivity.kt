// Stand-in for Google Play Services' OssLicensesMenuActivity (com.google.android.gms:play-services-oss-licenses).
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the open source licence notices that the app packs as the raw resource
 * `third_party_licenses`, under the title set with [setActivityTitle].
 */
class OssLicensesMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
        val padding = (16 * resources.displayMetrics.density).toInt()
        val textView = TextView(this).apply {
            setPadding(padding, padding, padding, padding)
            setTextIsSelectable(true)
            text = readLicenses()
        }
        setContentView(ScrollView(this).apply { addView(textView) })
    }

    private fun readLicenses(): String {
        val id = resources.getIdentifier("third_party_licenses", "raw", packageName)
        if (id == 0) return "No licence notices are packed with this build."
        return resources.openRawResource(id).bufferedReader().use { it.readText() }
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
