package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.customView.SimpleDateView;

import nl.vallelix.talpabackstage.R;

/** A view binding class for the layout content_event_detail.xml. */
public final class ContentEventDetailBinding implements ViewBinding {
  /** The root view of the layout content_event_detail.xml. */
  @NonNull
  private final NestedScrollView rootView;

  /** A view binding field for the view with the ID attendingSeparatorView. */
  @NonNull
  public final TextView attendingSeparatorView;

  /** A view binding field for the view with the ID attendingTextView. */
  @NonNull
  public final TextView attendingTextView;

  /** A view binding field for the view with the ID avatarListRecylerView. */
  @NonNull
  public final RecyclerView avatarListRecylerView;

  /** A view binding field for the view with the ID commentsListContainer. */
  @NonNull
  public final FrameLayout commentsListContainer;

  /** A view binding field for the view with the ID countersInclude. */
  @NonNull
  public final MessageCountersViewBinding countersInclude;

  /** A view binding field for the view with the ID eventAttendeesLinearLayout. */
  @NonNull
  public final LinearLayout eventAttendeesLinearLayout;

  /** A view binding field for the view with the ID eventCancelledLinearLayout. */
  @NonNull
  public final LinearLayout eventCancelledLinearLayout;

  /** A view binding field for the view with the ID eventCreatedAtTextView. */
  @NonNull
  public final TextView eventCreatedAtTextView;

  /** A view binding field for the view with the ID eventDateSimpleDateView. */
  @NonNull
  public final SimpleDateView eventDateSimpleDateView;

  /** A view binding field for the view with the ID eventLocationContainer. */
  @NonNull
  public final LinearLayout eventLocationContainer;

  /** A view binding field for the view with the ID eventLocationTextView. */
  @NonNull
  public final TextView eventLocationTextView;

  /** A view binding field for the view with the ID eventTimeTextView. */
  @NonNull
  public final TextView eventTimeTextView;

  /** A view binding field for the view with the ID eventTitleTextView. */
  @NonNull
  public final TextView eventTitleTextView;

  /** A view binding field for the view with the ID invitedTextView. */
  @NonNull
  public final TextView invitedTextView;

  /** A view binding field for the view with the ID lockedInclude. */
  @NonNull
  public final MessageFooterLockedViewBinding lockedInclude;

  /** A view binding field for the view with the ID maybeSeparatorView. */
  @NonNull
  public final TextView maybeSeparatorView;

  /** A view binding field for the view with the ID maybeTextView. */
  @NonNull
  public final TextView maybeTextView;

  /** A view binding field for the view with the ID messageBodyView. */
  @NonNull
  public final MessageBodyViewBinding messageBodyView;

  /** A view binding field for the view with the ID messageFooterView. */
  @NonNull
  public final MessageFooterViewBinding messageFooterView;

  /** A view binding field for the view with the ID message_read_more_text. */
  @NonNull
  public final TextView messageReadMoreText;

  /** A view binding field for the view with the ID rsvpInclude. */
  @NonNull
  public final EventRsvpViewBinding rsvpInclude;

  /** A view binding field for the view with the ID seeTranslationLayout. */
  @NonNull
  public final ViewSeeTranslationBinding seeTranslationLayout;

  /** A view binding field for the view with the ID translationInclude. */
  @NonNull
  public final MessageTranslationViewBinding translationInclude;

  /**
   * The constructor is private, so only bind creates instances, and bind first checks every view
   * and nested binding for null. The fields can therefore be relied on as non-null.
   */
  private ContentEventDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView attendingSeparatorView, @NonNull TextView attendingTextView,
      @NonNull RecyclerView avatarListRecylerView, @NonNull FrameLayout commentsListContainer,
      @NonNull MessageCountersViewBinding countersInclude,
      @NonNull LinearLayout eventAttendeesLinearLayout,
      @NonNull LinearLayout eventCancelledLinearLayout, @NonNull TextView eventCreatedAtTextView,
      @NonNull SimpleDateView eventDateSimpleDateView,
      @NonNull LinearLayout eventLocationContainer, @NonNull TextView eventLocationTextView,
      @NonNull TextView eventTimeTextView, @NonNull TextView eventTitleTextView,
      @NonNull TextView invitedTextView, @NonNull MessageFooterLockedViewBinding lockedInclude,
      @NonNull TextView maybeSeparatorView, @NonNull TextView maybeTextView,
      @NonNull MessageBodyViewBinding messageBodyView,
      @NonNull MessageFooterViewBinding messageFooterView, @NonNull TextView messageReadMoreText,
      @NonNull EventRsvpViewBinding rsvpInclude,
      @NonNull ViewSeeTranslationBinding seeTranslationLayout,
      @NonNull MessageTranslationViewBinding translationInclude) {
    this.rootView = rootView;
    this.attendingSeparatorView = attendingSeparatorView;
    this.attendingTextView = attendingTextView;
    this.avatarListRecylerView = avatarListRecylerView;
    this.commentsListContainer = commentsListContainer;
    this.countersInclude = countersInclude;
    this.eventAttendeesLinearLayout = eventAttendeesLinearLayout;
    this.eventCancelledLinearLayout = eventCancelledLinearLayout;
    this.eventCreatedAtTextView = eventCreatedAtTextView;
    this.eventDateSimpleDateView = eventDateSimpleDateView;
    this.eventLocationContainer = eventLocationContainer;
    this.eventLocationTextView = eventLocationTextView;
    this.eventTimeTextView = eventTimeTextView;
    this.eventTitleTextView = eventTitleTextView;
    this.invitedTextView = invitedTextView;
    this.lockedInclude = lockedInclude;
    this.maybeSeparatorView = maybeSeparatorView;
    this.maybeTextView = maybeTextView;
    this.messageBodyView = messageBodyView;
    this.messageFooterView = messageFooterView;
    this.messageReadMoreText = messageReadMoreText;
    this.rsvpInclude = rsvpInclude;
    this.seeTranslationLayout = seeTranslationLayout;
    this.translationInclude = translationInclude;
  }

  /**
   * Returns the NestedScrollView passed to bind, typed as such, so callers can use its scroll
   * methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Binds a content_event_detail view that is already inflated. This class has no inflate method,
   * so the caller inflates and attaches the view. Every listed ID is required. The first ID not
   * found among rootView's descendants aborts with a NullPointerException that names it, and no
   * binding is returned.
   */
  @NonNull
  public static ContentEventDetailBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is set before each lookup so that, after a break, it still
    // names the view that was missing.
    int id;
    // Breaking out of this labelled block is the only way to reach the throw below. When every
    // view is found, the method returns from inside the block.
    missingId: {
      // Lookups run in field order. If several views are missing, only the first in this order is
      // reported, so reordering changes which ID the error names.
      id = R.id.attendingSeparatorView;
      TextView attendingSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (attendingSeparatorView == null) {
        break missingId;
      }

      id = R.id.attendingTextView;
      TextView attendingTextView = ViewBindings.findChildViewById(rootView, id);
      if (attendingTextView == null) {
        break missingId;
      }

      id = R.id.avatarListRecylerView;
      RecyclerView avatarListRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (avatarListRecylerView == null) {
        break missingId;
      }

      id = R.id.commentsListContainer;
      FrameLayout commentsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsListContainer == null) {
        break missingId;
      }

      id = R.id.countersInclude;
      // An include target is looked up as a plain View and then passed to the nested binding's own
      // bind, which checks the views inside the include.
      View countersInclude = ViewBindings.findChildViewById(rootView, id);
      if (countersInclude == null) {
        break missingId;
      }
      // The nested bind runs before the remaining IDs here are checked. An error inside the
      // include therefore surfaces first, even if a later view in this layout is also missing.
      MessageCountersViewBinding binding_countersInclude = MessageCountersViewBinding.bind(countersInclude);

      id = R.id.eventAttendeesLinearLayout;
      LinearLayout eventAttendeesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventAttendeesLinearLayout == null) {
        break missingId;
      }

      id = R.id.eventCancelledLinearLayout;
      LinearLayout eventCancelledLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventCancelledLinearLayout == null) {
        break missingId;
      }

      id = R.id.eventCreatedAtTextView;
      TextView eventCreatedAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventCreatedAtTextView == null) {
        break missingId;
      }

      id = R.id.eventDateSimpleDateView;
      SimpleDateView eventDateSimpleDateView = ViewBindings.findChildViewById(rootView, id);
      if (eventDateSimpleDateView == null) {
        break missingId;
      }

      id = R.id.eventLocationContainer;
      LinearLayout eventLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationContainer == null) {
        break missingId;
      }

      id = R.id.eventLocationTextView;
      TextView eventLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationTextView == null) {
        break missingId;
      }

      id = R.id.eventTimeTextView;
      TextView eventTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeTextView == null) {
        break missingId;
      }

      id = R.id.eventTitleTextView;
      TextView eventTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleTextView == null) {
        break missingId;
      }

      id = R.id.invitedTextView;
      TextView invitedTextView = ViewBindings.findChildViewById(rootView, id);
      if (invitedTextView == null) {
        break missingId;
      }

      id = R.id.lockedInclude;
      View lockedInclude = ViewBindings.findChildViewById(rootView, id);
      if (lockedInclude == null) {
        break missingId;
      }
      MessageFooterLockedViewBinding binding_lockedInclude = MessageFooterLockedViewBinding.bind(lockedInclude);

      id = R.id.maybeSeparatorView;
      TextView maybeSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (maybeSeparatorView == null) {
        break missingId;
      }

      id = R.id.maybeTextView;
      TextView maybeTextView = ViewBindings.findChildViewById(rootView, id);
      if (maybeTextView == null) {
        break missingId;
      }

      id = R.id.messageBodyView;
      View messageBodyView = ViewBindings.findChildViewById(rootView, id);
      if (messageBodyView == null) {
        break missingId;
      }
      MessageBodyViewBinding binding_messageBodyView = MessageBodyViewBinding.bind(messageBodyView);

      id = R.id.messageFooterView;
      View messageFooterView = ViewBindings.findChildViewById(rootView, id);
      if (messageFooterView == null) {
        break missingId;
      }
      MessageFooterViewBinding binding_messageFooterView = MessageFooterViewBinding.bind(messageFooterView);

      id = R.id.message_read_more_text;
      TextView messageReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (messageReadMoreText == null) {
        break missingId;
      }

      id = R.id.rsvpInclude;
      View rsvpInclude = ViewBindings.findChildViewById(rootView, id);
      if (rsvpInclude == null) {
        break missingId;
      }
      EventRsvpViewBinding binding_rsvpInclude = EventRsvpViewBinding.bind(rsvpInclude);

      id = R.id.seeTranslationLayout;
      View seeTranslationLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationLayout == null) {
        break missingId;
      }
      ViewSeeTranslationBinding binding_seeTranslationLayout = ViewSeeTranslationBinding.bind(seeTranslationLayout);

      id = R.id.translationInclude;
      View translationInclude = ViewBindings.findChildViewById(rootView, id);
      if (translationInclude == null) {
        break missingId;
      }
      MessageTranslationViewBinding binding_translationInclude = MessageTranslationViewBinding.bind(translationInclude);

      // The cast runs only after every lookup has succeeded. A root that is not a NestedScrollView
      // fails here with ClassCastException, not with the missing-ID error.
      return new ContentEventDetailBinding((NestedScrollView) rootView, attendingSeparatorView,
          attendingTextView, avatarListRecylerView, commentsListContainer,
          binding_countersInclude, eventAttendeesLinearLayout, eventCancelledLinearLayout,
          eventCreatedAtTextView, eventDateSimpleDateView, eventLocationContainer,
          eventLocationTextView, eventTimeTextView, eventTitleTextView, invitedTextView,
          binding_lockedInclude, maybeSeparatorView, maybeTextView, binding_messageBodyView,
          binding_messageFooterView, messageReadMoreText, binding_rsvpInclude,
          binding_seeTranslationLayout, binding_translationInclude);
    }
    // Turns the numeric ID into its "package:type/entry" resource name for the message. For
    // example, a missing eventTitleTextView is reported as "...:id/eventTitleTextView" rather than
    // as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, so callers that handle a missing view must catch
    // that type and not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
