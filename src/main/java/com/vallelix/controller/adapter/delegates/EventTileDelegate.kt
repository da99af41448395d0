/*
 * Renders event tiles in a timeline RecyclerView. It claims every EventTileUiModel item, inflates
 * the tile layout, and builds one ViewHolder per view. Each bind hands the recipients, bubble,
 * header image, interactions, restrictions and options to renderer objects, and draws the title,
 * date, location, RSVP status and reminder itself. Click listeners are attached once per holder
 * and read the holder's mutable item field, so bind must run before any click. Because holders are
 * recycled, each bind step sets every view state it touches rather than relying on layout
 * defaults.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.vallelix.controller.adapter.delegates.renderers.BubbleTextRenderer
import com.vallelix.controller.adapter.delegates.renderers.HeaderImageRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.OptionsRenderer
import com.vallelix.controller.adapter.delegates.renderers.RecipientRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.inflater
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.models.Commentable
import com.vallelix.ui.models.EventDate
import com.vallelix.ui.models.EventLocation
import com.vallelix.ui.models.EventTileUiModel
import com.vallelix.ui.models.HasOptions
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.models.Reminder
import com.vallelix.ui.view.customView.TintedImageView
import com.vallelix.usecase.StringProvider
import com.vallelix.util.FeatureToggle
import nl.vallelix.vallelix.databinding.ViewTimelineEventTileBinding
import nl.vallelix.talpabackstage.R

class EventTileDelegate(
    private val context: Context,
    private val stringProvider: StringProvider,
    private val messageClickListener: (Message) -> Unit = {},
    private val messageOptionsClickListener: (HasOptions) -> Unit = {},
    private val commentClickListener: (Commentable) -> Unit = {},
    private val eventStatusClickListener: (EventTileUiModel, HasEventModel.EventResponse) -> Unit = { _, _ -> },
    private val recipientsClickListener: (Message) -> Unit = {},
    private val reactionClickListener: (Reactable, ReactableModel.ReactionType, Boolean) -> Unit = { _, _, _ -> },
    private val reactionsPopUpListener: () -> Unit,
    private val likersClickListener: (Reactable) -> Unit = {},
    private val eventReminderClickListener: (String) -> Unit = { },
    private val seeTranslationClickListener: (Message) -> Unit = { },
    private val translationVisibilityEnabled: Boolean,
) : AdapterDelegate<EventTileUiModel, EventTileDelegate.ViewHolder> {

    // The view type is the hash of the model class, so it is the same for every tile; another
    // delegate in the same adapter whose class hashes equally would get the same view type.
    override fun getViewType() = EventTileUiModel::class.java.hashCode()

    // The viewType argument is ignored, so the item's type alone decides the match.
    override fun isForViewType(item: Any, viewType: Int) = item is EventTileUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToParent is false because RecyclerView adds the returned view to the parent
        // itself.
        val binding = ViewTimelineEventTileBinding.inflate(context.inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: EventTileUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ViewTimelineEventTileBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind and read by the listeners in init when a click happens, so a click always
         * acts on the currently bound item; a click before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var item: EventTileUiModel
        private val footerViewBinding = binding.messageFooterView
        private val eventRsvpViewBinding = binding.eventRsvpView
        private val messageCountersViewBinding = binding.messageCountersView
        private val seeTranslationView = binding.seeTranslationView.root
        private val recipientRenderer = RecipientRenderer(binding.recipientLabelTextView)
        private val optionsRendered = OptionsRenderer(binding.headerOptionsCompatImageButton)
        private val bubbleRenderer = BubbleTextRenderer(binding.messageBubbleTitleView.bubbleTitleLinearLayout, binding.messageBubbleTitleView.bubbleTitleTextView)
        private val headerImageRenderer = HeaderImageRenderer(itemView, binding.headerImageView)
        private val interactionRenderer = InteractionRenderer(footerViewBinding.messageFooterLinearLayout,
            footerViewBinding.btnReaction, messageCountersViewBinding.txtReactionsCount, footerViewBinding.txtCommentCount, messageCountersViewBinding.imgEventAttendees,
            messageCountersViewBinding.txtExtraInfo, messageCountersViewBinding.countersLinearLayout, messageCountersViewBinding.containerReactions
        )
        private val restrictionRenderer = RestrictionRenderer(footerViewBinding.messageFooterLinearLayout, null,
            null, stringProvider
        )

        init {
            // These backgrounds don't depend on the item, so they are set once here instead of on
            // every bind.
            itemView.setBackgroundResource(R.color.message_background_color)
            footerViewBinding.messageFooterLinearLayout.setBackgroundColor(MaterialColors.getColor(itemView, R.attr.colorNeutralWhite))

            // Listeners are attached once for the holder's lifetime; each one reads item at click
            // time rather than capturing a value, which keeps them correct after the holder is
            // rebound to another tile.
            itemView.setOnClickListener {
                messageClickListener(item)
            }

            footerViewBinding.btnReaction.apply {
                // Forwards the chosen reaction type and whether it was already selected, together
                // with the bound item.
                setReactionsClickListener { reactionType, isCurrentlySelected ->
                    reactionClickListener(item, reactionType, isCurrentlySelected)
                }
                setReactionsPopupListener { reactionsPopUpListener() }
            }

            messageCountersViewBinding.containerReactions.setOnClickListener {
                likersClickListener(item)
            }

            footerViewBinding.containerCommentButton.setOnClickListener {
                commentClickListener(item)
            }

            binding.headerOptionsCompatImageButton.setOnClickListener {
                messageOptionsClickListener(item)
            }

            binding.recipientLabelTextView.setOnClickListener {
                recipientsClickListener(item)
            }

            // The three RSVP rows report the bound item and a fixed response; the bound status is
            // not checked here, so tapping the already chosen response still calls the listener.
            eventRsvpViewBinding.rsvpMaybeLinearLayout.setOnClickListener {
                eventStatusClickListener(item, HasEventModel.EventResponse.MAYBE)
            }

            eventRsvpViewBinding.rsvpDeclineLinearLayout.setOnClickListener {
                eventStatusClickListener(item, HasEventModel.EventResponse.DECLINE)
            }

            eventRsvpViewBinding.rsvpAttendingLinearLayout.setOnClickListener {
                eventStatusClickListener(item, HasEventModel.EventResponse.ATTEND)
            }

            eventRsvpViewBinding.rsvpReminderLinearLayout.setOnClickListener {
                // The reminder tap only reaches the listener when the toggle is enabled and
                // canSetReminder is true, passing the item's eid; in every other case it does
                // nothing.
                when (val reminder = item.reminder) {
                    is FeatureToggle.Enabled -> if (reminder.value.canSetReminder) eventReminderClickListener(item.eid)
                    FeatureToggle.Disabled -> Unit
                }
            }
        }

        /**
         * renderStatus runs after renderLocation because a cancelled status hides the location
         * text that renderLocation may just have shown; swapping them would let a cancelled event
         * show its location.
         */
        fun bind(item: EventTileUiModel) {
            this.item = item

            recipientRenderer.render(item.recipientsBadge)
            bubbleRenderer.render(item.bubbleText)
            headerImageRenderer.render(item.headerImageUrl)
            interactionRenderer.render(item.interactions)
            restrictionRenderer.render(item)
            optionsRendered.render(item)

            renderTitle(item.title)
            renderDate(item.eventDate)
            renderLocation(item.location)
            renderStatus(item.status)
            renderReminderFeature(item.reminder)

            // Both branches set visibility and the listener, so a recycled view never keeps the
            // state from an earlier bind.
            with(seeTranslationView) {
                if (translationVisibilityEnabled) {
                    setVisible(true)
                    setOnClickListener { seeTranslationClickListener(item) }
                } else {
                    setVisible(false)
                    setOnClickListener(null)
                }
            }
        }

        private fun renderTitle(subject: String) {
            binding.headerTitleTextView.text = subject
        }

        private fun renderDate(date: EventDate) {
            // Both date kinds draw on the same view: Simple passes month and day, Multi passes a
            // start and end range.
            when (date) {
                is EventDate.Simple -> binding.eventDateSimpleDateView.setDate(date.month, date.day)
                is EventDate.Multi -> binding.eventDateSimpleDateView.setDateRange(date.start, date.end)
            }
        }

        private fun renderLocation(location: EventLocation) {
            // Example: "Hall A" edited gives "Hall A", a space, the unicode_middle_dot string, a
            // space, then the edited label; an empty location that is edited shows only the edited
            // label; an empty location that is not edited hides the view.
            val isNotEmpty = location.location.isNotEmpty()
            if (isNotEmpty || location.isEdited) {
                val stringBuilder = StringBuilder(location.location)
                // The separator is added only when text comes before it, so an empty edited
                // location does not start with a dot.
                if (location.isEdited) {
                    if (isNotEmpty) {
                        stringBuilder
                            .append(" ")
                            .append(itemView.resources.getString(R.string.unicode_middle_dot))
                            .append(" ")
                    }
                    stringBuilder.append(itemView.resources.getString(R.string.MESSAGE_EDITED))
                }
                binding.eventLocationTextView.text = stringBuilder
                binding.eventLocationTextView.setVisible(true)
            } else {
                binding.eventLocationTextView.setVisible(false)
            }
        }

        private fun renderStatus(status: EventTileUiModel.Status) {
            // Every branch sets the cancelled banner and the button row, so a recycled holder does
            // not carry them over from a tile with another status.
            when (status) {
                is EventTileUiModel.Status.Active -> {
                    // showCancelled(false) also makes the button row visible, which
                    // showNotRespondedButton relies on because it doesn't show the row itself.
                    showCancelled(false)
                    when (status.eventResponse) {
                        HasEventModel.EventResponse.ATTEND -> showAttendingButton()
                        HasEventModel.EventResponse.DECLINE -> showDeclinedButton()
                        HasEventModel.EventResponse.MAYBE -> showMaybeButton()
                        HasEventModel.EventResponse.UNSPECIFIED -> showNotRespondedButton()
                        // A missing response is drawn the same as UNSPECIFIED, with all three
                        // buttons in the default style.
                        null -> showNotRespondedButton()
                    }
                }
                EventTileUiModel.Status.Cancelled -> showCancelled(true)
                // Past hides the response buttons and the cancelled banner, which a recycled
                // holder may still show. The location keeps what renderLocation set.
                EventTileUiModel.Status.Past -> {
                    binding.eventCancelledLinearLayout.setVisible(false)
                    showResponseButtons(false)
                }
            }
        }

        /**
         * The reminder row is shown only when the feature is enabled; when disabled it is hidden,
         * and its click handler in init also does nothing.
         */
        private fun renderReminderFeature(toggle: FeatureToggle<Reminder>) {
            when (toggle) {
                is FeatureToggle.Enabled -> {
                    renderReminder(toggle.value.isReminderActive)
                    eventRsvpViewBinding.rsvpReminderLinearLayout.setVisible(true)
                }
                FeatureToggle.Disabled -> eventRsvpViewBinding.rsvpReminderLinearLayout.setVisible(false)
            }
        }

        /**
         * Active draws the filled bell with blue text and tint; inactive swaps to the other bell
         * drawable and falls back to the shared default grey style.
         */
        private fun renderReminder(isReminderActive: Boolean) {
            if (isReminderActive) {
                val activeColor = context.getColorCompat(R.color.blue)
                eventRsvpViewBinding.rsvpReminderTextView.setTextColor(activeColor)
                eventRsvpViewBinding.rsvpReminderImageView.setImageResource(R.drawable.ic_bell)
                eventRsvpViewBinding.rsvpReminderImageView.setTintColor(activeColor)
            } else {
                eventRsvpViewBinding.rsvpReminderImageView.setImageResource(R.drawable.ic_bell_rsvp)
                rsvpDefaultStyle(eventRsvpViewBinding.rsvpReminderTextView, eventRsvpViewBinding.rsvpReminderImageView)
            }
        }

        private fun showCancelled(isCancelled: Boolean) {
            // Shows the banner only for a cancelled event, and the response buttons only when it
            // is not.
            binding.eventCancelledLinearLayout.setVisible(isCancelled)
            // The location is hidden for cancelled events. Otherwise it keeps the visibility
            // that renderLocation set.
            if (isCancelled) binding.eventLocationTextView.setVisible(false)
            showResponseButtons(!isCancelled)
        }

        private fun showResponseButtons(show: Boolean) {
            // The whole row of response buttons is toggled together; single buttons are never
            // hidden, only restyled.
            eventRsvpViewBinding.rsvpButtonsLinearLayout.setVisible(show)
        }

        /**
         * Each response styler resets the other two buttons to the default style before coloring
         * the chosen one, so a rebound holder never shows two colored responses.
         */
        private fun showAttendingButton() {
            rsvpDefaultStyle(eventRsvpViewBinding.rsvpMaybeTextView, eventRsvpViewBinding.rsvpMaybeTintedImageView)
            rsvpDefaultStyle(eventRsvpViewBinding.rsvpDeclineTextView, eventRsvpViewBinding.rsvpDeclineTintedImageView)

            // Attending, declined and maybe each use their own color resource for both the text
            // and the icon tint.
            val attendingStateColor = ContextCompat.getColor(context, R.color.event_attending)
            eventRsvpViewBinding.rsvpAttendingTextView.setTextColor(attendingStateColor)
            eventRsvpViewBinding.rsvpAttendingTintedImageView.setTintColor(attendingStateColor)

            showResponseButtons(true)
        }

        private fun showDeclinedButton() {
            rsvpDefaultStyle(eventRsvpViewBinding.rsvpMaybeTextView, eventRsvpViewBinding.rsvpMaybeTintedImageView)
            rsvpDefaultStyle(eventRsvpViewBinding.rsvpAttendingTextView, eventRsvpViewBinding.rsvpAttendingTintedImageView)

            val declinedStateColor = ContextCompat.getColor(context, R.color.event_declined)
            eventRsvpViewBinding.rsvpDeclineTextView.setTextColor(declinedStateColor)
            eventRsvpViewBinding.rsvpDeclineTintedImageView.setTintColor(declinedStateColor)

            showResponseButtons(true)
        }

        private fun showMaybeButton() {
            rsvpDefaultStyle(eventRsvpViewBinding.rsvpDeclineTextView, eventRsvpViewBinding.rsvpDeclineTintedImageView)
            rsvpDefaultStyle(eventRsvpViewBinding.rsvpAttendingTextView, eventRsvpViewBinding.rsvpAttendingTintedImageView)

            val maybeStateColor = ContextCompat.getColor(context, R.color.event_maybe)
            eventRsvpViewBinding.rsvpMaybeTextView.setTextColor(maybeStateColor)
            eventRsvpViewBinding.rsvpMaybeTintedImageView.setTintColor(maybeStateColor)

            showResponseButtons(true)
        }

        /**
         * All three buttons are reset and none is highlighted; visibility of the row is left to
         * the caller.
         */
        private fun showNotRespondedButton() {
            rsvpDefaultStyle(eventRsvpViewBinding.rsvpAttendingTextView, eventRsvpViewBinding.rsvpAttendingTintedImageView)
            rsvpDefaultStyle(eventRsvpViewBinding.rsvpMaybeTextView, eventRsvpViewBinding.rsvpMaybeTintedImageView)
            rsvpDefaultStyle(eventRsvpViewBinding.rsvpDeclineTextView, eventRsvpViewBinding.rsvpDeclineTintedImageView)
        }

        /**
         * The default look used for unselected responses and an inactive reminder: the disabled
         * text color and a grey icon tint.
         */
        private fun rsvpDefaultStyle(textView: TextView, imageView: TintedImageView) {
            textView.setTextColor(context.getColorCompat(R.color.rsv_button_text_disabled))
            imageView.setTintColor(context.getColorCompat(R.color.grey_icon))
        }
    }
}
