/*
 * Launches the multi-item photo picker with a selection limit that can change after the contract
 * is built. createIntent lets the base contract build the intent, then overwrites the limit on the
 * first of three known extras that the intent already carries. updateMaxItems affects only later
 * launches, because maxItems is read when an intent is created.
 */
package com.vallelix.util.contracts

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class GetVisualMediaContract(private var maxItems: Int) : ActivityResultContracts.PickMultipleVisualMedia() {
    companion object {
        private const val GMS_EXTRA_PICK_IMAGES_MAX = "com.google.android.gms.provider.extra.PICK_IMAGES_MAX"
    }

    fun updateMaxItems(maxItems: Int) {
        this.maxItems = maxItems
    }

    fun getMaxItems() = maxItems

    @SuppressLint("InlinedApi")
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        val intent = super.createIntent(context, input)
        // Override the limit on whichever picker extra the intent carries
        if (intent.hasExtra(MediaStore.EXTRA_PICK_IMAGES_MAX)) {
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxItems)
        } else if (intent.hasExtra("androidx.activity.result.contract.extra.PICK_IMAGES_MAX")) {
            intent.putExtra("androidx.activity.result.contract.extra.PICK_IMAGES_MAX", maxItems)
        } else if (intent.hasExtra(GMS_EXTRA_PICK_IMAGES_MAX)) {
            intent.putExtra(GMS_EXTRA_PICK_IMAGES_MAX, maxItems)
        }
        // If none of the three extras is present, the intent goes out unchanged.
        return intent
    }
}
