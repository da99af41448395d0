/*
 * Opens the GIPHY picker from an activity or fragment and passes each result to onResult while the
 * launching coroutine is active.
 */
package com.vallelix.feature.giphy

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun FragmentActivity.launchGiphySelection(onResult: (GiphyResult) -> Unit) {
    lifecycleScope.launch {
        GiphyManager.showGiphyDialog(supportFragmentManager).collect { giphyResult ->
            onResult(giphyResult)
        }
    }
}

fun Fragment.launchGiphySelection(onResult: (GiphyResult) -> Unit) {
    // Uses the view lifecycle, so collection is cancelled when the fragment's view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        GiphyManager.showGiphyDialog(childFragmentManager).collect { giphyResult ->
            onResult(giphyResult)
        }
    }
}
