/*
 * Binds a platform announcement model to the banner views; each render call recolours both action
 * buttons, then sets the text, buttons and icon for the model's subtype. The dismiss listener is
 * wired once at construction, while the URL button's listener is reset on every render. This means
 * a reused binding never keeps a previous announcement's link. The icon's when is used as a value
 * with no else branch, so any new announcement subtype must be handled there before the code
 * compiles.
 */
package com.vallelix.ui.renderers

import android.content.Context
import android.content.res.ColorStateList
import android.text.format.DateFormat
import android.view.View
import androidx.core.view.ViewCompat
import com.vallelix.controller.adapter.delegates.renderers.Renderer
import com.vallelix.extensions.setVisible
import com.vallelix.extensions.formatDayAndMonth
import com.vallelix.extensions.formatHourMinute
import com.vallelix.extensions.formatWeekDay
import com.vallelix.extensions.getColorStateListCompat
import com.vallelix.ui.models.PlatformAnnouncementUiModel
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.databinding.LayoutPlatformAnnouncementBannerBinding
import nl.vallelix.talpabackstage.R

/**
 * Renderer which accepts [PlatformAnnouncementUiModel] and renders it into the platform announcement banner.
 */
class PlatformAnnouncementRenderer(
    private val binding: LayoutPlatformAnnouncementBannerBinding,
    private val dismissAnnouncementClickListener: View.OnClickListener,
    private val openAnnouncementUrlClickListener: (String) -> Unit = {}
) : Renderer<PlatformAnnouncementUiModel> {

    // The root view's context serves string lookup, the device's 24-hour setting and colour
    // resolution.
    private val context = binding.root.context

    init {
        // Set once here rather than in render, because dismissing does not depend on which model
        // is shown; only the button's visibility changes per model.
        binding.dismissAnnouncementButton.setOnClickListener { dismissAnnouncementClickListener.onClick(it) }
    }

    override fun render(item: PlatformAnnouncementUiModel) {
        // The link colour is read from the NetworkColors singleton on each render, so a changed
        // colour shows up at the next render.
        applyNetworkLinkColor()
        renderText(item)
        renderButtons(item)
        renderIcon(item)
    }

    private fun applyNetworkLinkColor() {
        ColorStateList.valueOf(NetworkColors.getInstance().getNetworkLinkColor()).let {
            binding.dismissAnnouncementButton.setTextColor(it)
            binding.openAnnouncementUrlButton.setTextColor(it)
        }
    }

    private fun renderButtons(model: PlatformAnnouncementUiModel) {
        binding.dismissAnnouncementButton.setVisible(model.isDismissible)

        // The button shows only for a non-empty URL: null or "" hides it.
        binding.openAnnouncementUrlButton.setVisible(!model.linkUrl.isNullOrEmpty())
        // An empty but non-null URL still gets a listener on the hidden button, while null clears
        // the listener.
        model.linkUrl?.let { linkUrl ->
            binding.openAnnouncementUrlButton.setOnClickListener { openAnnouncementUrlClickListener(linkUrl) }
        } ?: binding.openAnnouncementUrlButton.setOnClickListener(null)
    }

    private fun renderText(targetModel: PlatformAnnouncementUiModel) {
        // Only a scheduled maintenance notice fills in its date, as weekday, day and month, and
        // time, with the time following the device's 12- or 24-hour preference.
        when (targetModel) {
            is PlatformAnnouncementUiModel.Maintenance -> binding.announcementTextView.text = context.getString(
                R.string.ANNOUNCEMENT_MAINTENANCE_SCHEDULED,
                targetModel.announcementDate.formatWeekDay(),
                targetModel.announcementDate.formatDayAndMonth(),
                targetModel.announcementDate.formatHourMinute(DateFormat.is24HourFormat(context))
            )

            is PlatformAnnouncementUiModel.OngoingMaintenance -> binding.announcementTextView.text =
                context.getString(R.string.ANNOUNCEMENT_MAINTENANCE_ONGOING)

            is PlatformAnnouncementUiModel.Outage -> binding.announcementTextView.text =
                context.getString(R.string.ANNOUNCEMENT_OUTAGE)
        }
    }

    private fun renderIcon(targetModel: PlatformAnnouncementUiModel) {
        // Each subtype maps to a drawable and a colour pair: scheduled maintenance gets the wrench
        // with the warning orange, while ongoing maintenance and outage share the declined colour.
        val (drawableResId, colorResId) = when (targetModel) {
            is PlatformAnnouncementUiModel.Maintenance ->
                R.drawable.ic_wrench_solid to R.color.orange_warning
            is PlatformAnnouncementUiModel.OngoingMaintenance ->
                R.drawable.ic_wrench_solid to R.color.event_declined
            is PlatformAnnouncementUiModel.Outage ->
                R.drawable.ic_bolt_solid to R.color.event_declined
        }

        // The colour is applied as a background tint, not to the image itself.
        ViewCompat.setBackgroundTintList(binding.announcementImageView, context.getColorStateListCompat(colorResId))
        binding.announcementImageView.setImageResource(drawableResId)
    }
}
