/*
 * Ties a link-tap callback to a lifecycle. The caller stores a callback with
 * initOnLinkTappedListener and registers the Impl as an observer. On ON_START the Impl installs
 * one fixed Aztec listener on the view, and on ON_STOP it removes that listener. The fixed
 * listener passes each tapped URL to whatever callback is stored when the tap happens.
 */
package com.vallelix.ui.view.customView.htmlTextView

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.wordpress.aztec.AztecText

internal interface HtmlLinkTapListenerLifecycleHandler : LifecycleEventObserver {

    fun initOnLinkTappedListener(onLinkTapped: (String) -> Unit)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)

    class Impl(private val htmlTextView: HtmlTextView) : HtmlLinkTapListenerLifecycleHandler {

        private var onLinkTapped: ((String) -> Unit)? = null

        // A single instance is kept so the object installed on start is the same one that
        // removeLinkTappedListener compares against on stop.
        private val onLinkTappedListener =
            object : AztecText.OnLinkTappedListener {
                override fun onLinkTapped(widget: View, url: String) {
                    // Taps that arrive before initOnLinkTappedListener is called are dropped,
                    // because the callback is still null.
                    onLinkTapped?.invoke(url)
                }
            }

        override fun initOnLinkTappedListener(onLinkTapped: (String) -> Unit) {
            this.onLinkTapped = onLinkTapped
        }

        private fun setOnLinkTappedListener() {
            htmlTextView.setOnLinkTappedListener(onLinkTappedListener)
        }

        private fun removeLinkTappedListener() {
            htmlTextView.removeLinkTappedListener(onLinkTappedListener)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> setOnLinkTappedListener()
                Lifecycle.Event.ON_STOP -> removeLinkTappedListener()
                else -> {}
            }
        }
    }
}
