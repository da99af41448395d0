/*
 * Holds typed references to the views of the timeline event tile layout, so callers read fields
 * instead of looking views up by id. inflate builds the layout detached, attaches it to the parent
 * only on request, and then hands the layout's own root to bind. bind resolves each required child
 * by id in a fixed order and wraps every included sub-layout in its own binding object. It calls
 * the private constructor only after every lookup succeeds. As a result, every public field is
 * final and non-null, and a tile either binds completely or bind throws.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.customView.SimpleDateView;

import nl.vallelix.talpabackstage.R;

public final class ViewTimelineEventTileBinding implements ViewBinding {
  /**
   * The tile's root, returned by getRoot. bind casts the view it receives to LinearLayout, so the
   * event tile layout must have a LinearLayout at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventCancelledLinearLayout;

  @NonNull
  public final SimpleDateView eventDateSimpleDateView;

  @NonNull
  public final TextView eventLocationTextView;

  /**
   * Exposed as a nested binding rather than a raw view. bind finds the included view under
   * eventRsvpView and passes it to EventRsvpViewBinding.bind, so callers reach its children
   * through this object.
   */
  @NonNull
  public final EventRsvpViewBinding eventRsvpView;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final AppCompatImageButton headerOptionsCompatImageButton;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final MessageBubbleTitleViewBinding messageBubbleTitleView;

  @NonNull
  public final MessageCountersViewBinding messageCountersView;

  @NonNull
  public final MessageFooterViewBinding messageFooterView;

  @NonNull
  public final TextView recipientLabelTextView;

  @NonNull
  public final ViewSeeTranslationBinding seeTranslationView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * Arguments arrive in field order.
   */
  private ViewTimelineEventTileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventCancelledLinearLayout,
      @NonNull SimpleDateView eventDateSimpleDateView, @NonNull TextView eventLocationTextView,
      @NonNull EventRsvpViewBinding eventRsvpView, @NonNull ImageView headerImageView,
      @NonNull AppCompatImageButton headerOptionsCompatImageButton,
      @NonNull TextView headerTitleTextView,
      @NonNull MessageBubbleTitleViewBinding messageBubbleTitleView,
      @NonNull MessageCountersViewBinding messageCountersView,
      @NonNull MessageFooterViewBinding messageFooterView,
      @NonNull TextView recipientLabelTextView,
      @NonNull ViewSeeTranslationBinding seeTranslationView) {
    this.rootView = rootView;
    this.eventCancelledLinearLayout = eventCancelledLinearLayout;
    this.eventDateSimpleDateView = eventDateSimpleDateView;
    this.eventLocationTextView = eventLocationTextView;
    this.eventRsvpView = eventRsvpView;
    this.headerImageView = headerImageView;
    this.headerOptionsCompatImageButton = headerOptionsCompatImageButton;
    this.headerTitleTextView = headerTitleTextView;
    this.messageBubbleTitleView = messageBubbleTitleView;
    this.messageCountersView = messageCountersView;
    this.messageFooterView = messageFooterView;
    this.recipientLabelTextView = recipientLabelTextView;
    this.seeTranslationView = seeTranslationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimelineEventTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params and the returned view
    // is the tile's own root; with true, inflate would return the parent and bind would look up
    // ids in the wrong view.
    View root = inflater.inflate(R.layout.view_timeline_event_tile, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimelineEventTileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the missing child.
    // For example, if headerImageView is absent, the first four lookups succeed, one nested
    // binding is built, and the exception names headerImageView.
    missingId: {
      id = R.id.eventCancelledLinearLayout;
      LinearLayout eventCancelledLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventCancelledLinearLayout == null) {
        break missingId;
      }

      id = R.id.eventDateSimpleDateView;
      SimpleDateView eventDateSimpleDateView = ViewBindings.findChildViewById(rootView, id);
      if (eventDateSimpleDateView == null) {
        break missingId;
      }

      id = R.id.eventLocationTextView;
      TextView eventLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationTextView == null) {
        break missingId;
      }

      id = R.id.eventRsvpView;
      // Found as a plain View because it is an included layout. The nested binding is created only
      // after the null check, so EventRsvpViewBinding.bind never receives null.
      View eventRsvpView = ViewBindings.findChildViewById(rootView, id);
      if (eventRsvpView == null) {
        break missingId;
      }
      EventRsvpViewBinding binding_eventRsvpView = EventRsvpViewBinding.bind(eventRsvpView);

      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.headerOptionsCompatImageButton;
      AppCompatImageButton headerOptionsCompatImageButton = ViewBindings.findChildViewById(rootView, id);
      if (headerOptionsCompatImageButton == null) {
        break missingId;
      }

      id = R.id.headerTitleTextView;
      TextView headerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      id = R.id.messageBubbleTitleView;
      View messageBubbleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleTitleView == null) {
        break missingId;
      }
      MessageBubbleTitleViewBinding binding_messageBubbleTitleView = MessageBubbleTitleViewBinding.bind(messageBubbleTitleView);

      id = R.id.messageCountersView;
      View messageCountersView = ViewBindings.findChildViewById(rootView, id);
      if (messageCountersView == null) {
        break missingId;
      }
      MessageCountersViewBinding binding_messageCountersView = MessageCountersViewBinding.bind(messageCountersView);

      id = R.id.messageFooterView;
      View messageFooterView = ViewBindings.findChildViewById(rootView, id);
      if (messageFooterView == null) {
        break missingId;
      }
      MessageFooterViewBinding binding_messageFooterView = MessageFooterViewBinding.bind(messageFooterView);

      id = R.id.recipientLabelTextView;
      TextView recipientLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientLabelTextView == null) {
        break missingId;
      }

      id = R.id.seeTranslationView;
      View seeTranslationView = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationView == null) {
        break missingId;
      }
      ViewSeeTranslationBinding binding_seeTranslationView = ViewSeeTranslationBinding.bind(seeTranslationView);

      // Reached only when all twelve lookups have succeeded. A root that is not a LinearLayout
      // fails this cast with ClassCastException.
      return new ViewTimelineEventTileBinding((LinearLayout) rootView,
          eventCancelledLinearLayout, eventDateSimpleDateView, eventLocationTextView,
          binding_eventRsvpView, headerImageView, headerOptionsCompatImageButton,
          headerTitleTextView, binding_messageBubbleTitleView, binding_messageCountersView,
          binding_messageFooterView, recipientLabelTextView, binding_seeTranslationView);
    }
    // getResourceName turns the integer id into its readable package:type/entry form, so the
    // exception message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
