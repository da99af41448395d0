/*
 * Wraps the chat settings screen's inflated view tree so callers reach its widgets through typed
 * final fields instead of repeated findViewById calls. Either inflate method inflates
 * activity_chat_settings and hands the root to bind. bind looks up each required child by id,
 * stops at the first one that is absent and throws a NullPointerException naming it, or else
 * constructs the binding. The instance is immutable once built, and getRoot returns the outer
 * LinearLayout, which is also exposed as the public rootView field.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/**
 * A view binding implementation for the `activity_chat_settings.xml` layout file.
 */
public final class ActivityChatSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The trailing underscore keeps it apart from the public rootView field
   * below, and bind passes the same LinearLayout object into both.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView addParticipantsLabel;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final ImageView changeAvatarImageView;

  @NonNull
  public final View listDivider;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView participantsCountTextView;

  @NonNull
  public final RecyclerView participantsRecyclerView;

  /**
   * This is not a child lookup: bind assigns the root itself here, because findChildViewById only
   * searches beneath the root. It therefore always refers to the same object as rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final EditText titleEditText;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, after every view has been checked as non-null.
   * Arguments must stay in the same order as the fields, and bind supplies the root twice, first
   * as rootView_ and then as rootView.
   */
  private ActivityChatSettingsBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView addParticipantsLabel, @NonNull ImageView avatarImageView,
      @NonNull ImageView changeAvatarImageView, @NonNull View listDivider,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView participantsCountTextView,
      @NonNull RecyclerView participantsRecyclerView, @NonNull LinearLayout rootView,
      @NonNull Barrier titleBarrier, @NonNull View titleDivider, @NonNull EditText titleEditText,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.addParticipantsLabel = addParticipantsLabel;
    this.avatarImageView = avatarImageView;
    this.changeAvatarImageView = changeAvatarImageView;
    this.listDivider = listDivider;
    this.nestedScrollView = nestedScrollView;
    this.participantsCountTextView = participantsCountTextView;
    this.participantsRecyclerView = participantsRecyclerView;
    this.rootView = rootView;
    this.titleBarrier = titleBarrier;
    this.titleDivider = titleDivider;
    this.titleEditText = titleEditText;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates a new instance of {@link ActivityChatSettingsBinding} from the provided
   * {@link LayoutInflater}
   */
  @NonNull
  public static ActivityChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityChatSettingsBinding} from the provided
   * {@link LayoutInflater}. Optionally sets the instance as the child of the passed in
   * {@link ViewGroup}.
   */
  @NonNull
  public static ActivityChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent is still used to build the root's
    // layout params, and attaching is done separately below so that bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_chat_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view to an instance of {@link ActivityChatSettingsBinding}. Throws a
   * {@code NullPointerException} if the view does not have all of the required fields defined in
   * the `activity_chat_settings.xml` layout file.
   */
  @NonNull
  public static ActivityChatSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup records its id and breaks out to the throw after the
    // block, so only the first missing view in this check order is reported. The successful path
    // returns from inside the block.
    missingId: {
      TextView addParticipantsLabel = ViewBindings.findChildViewById(rootView, R.id.addParticipantsLabel);
      if (addParticipantsLabel == null) {
        id = R.id.addParticipantsLabel;
        break missingId;
      }
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, R.id.avatarImageView);
      if (avatarImageView == null) {
        id = R.id.avatarImageView;
        break missingId;
      }
      ImageView changeAvatarImageView = ViewBindings.findChildViewById(rootView, R.id.changeAvatarImageView);
      if (changeAvatarImageView == null) {
        id = R.id.changeAvatarImageView;
        break missingId;
      }
      View listDivider = ViewBindings.findChildViewById(rootView, R.id.listDivider);
      if (listDivider == null) {
        id = R.id.listDivider;
        break missingId;
      }
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
      if (nestedScrollView == null) {
        id = R.id.nestedScrollView;
        break missingId;
      }
      TextView participantsCountTextView = ViewBindings.findChildViewById(rootView, R.id.participantsCountTextView);
      if (participantsCountTextView == null) {
        id = R.id.participantsCountTextView;
        break missingId;
      }
      RecyclerView participantsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.participantsRecyclerView);
      if (participantsRecyclerView == null) {
        id = R.id.participantsRecyclerView;
        break missingId;
      }
      // The cast happens midway through the checks. A root that is not a LinearLayout therefore
      // throws ClassCastException only after the seven lookups above have all succeeded; if
      // addParticipantsLabel is absent, for example, the NullPointerException comes first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, R.id.titleBarrier);
      if (titleBarrier == null) {
        id = R.id.titleBarrier;
        break missingId;
      }
      View titleDivider = ViewBindings.findChildViewById(rootView, R.id.titleDivider);
      if (titleDivider == null) {
        id = R.id.titleDivider;
        break missingId;
      }
      EditText titleEditText = ViewBindings.findChildViewById(rootView, R.id.titleEditText);
      if (titleEditText == null) {
        id = R.id.titleEditText;
        break missingId;
      }
      TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        id = R.id.titleTextView;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      return new ActivityChatSettingsBinding((LinearLayout) rootView, addParticipantsLabel,
          avatarImageView, changeAvatarImageView, listDivider, nestedScrollView,
          participantsCountTextView, participantsRecyclerView, rootLayout, titleBarrier, titleDivider,
          titleEditText, titleTextView, toolbar);
    }
    // getResourceName gives the full package:type/entry name, so a missing titleEditText yields a
    // message ending in id/titleEditText rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
