/*
 * Binds the item_pinned_poll layout: a LinearLayout root holding a gradient view, a message
 * header, poll title and answers sections, a body text, a read-full button and pinner info.
 * inflate creates the views and forwards the root to bind, which looks up each id in turn, wraps
 * the compound sections in their own bindings and packs everything into one holder of final
 * fields. The root is also stored as pinnedUpdateContainer. The first id that cannot be found ends
 * binding with an exception naming it.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.vallelix.talpabackstage.R;

public final class ItemPinnedPollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so only generic View calls are available on it without a cast.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final MessageHeaderViewBinding messageHeaderView;

  @NonNull
  public final MessagePollAnswersViewBinding messagePollAnswersView;

  @NonNull
  public final MessagePollTitleViewBinding messagePollTitleView;

  @NonNull
  public final TextView pinnedUpdateBodyTextView;

  /**
   * The root LinearLayout itself; no child lookup produces it.
   */
  @NonNull
  public final LinearLayout pinnedUpdateContainer;

  @NonNull
  public final MaterialButton readFullButton;

  @NonNull
  public final ViewPinnerInfoBinding viewPinnerInfo;

  private ItemPinnedPollBinding(@NonNull LinearLayout rootView, @NonNull View gradientView,
      @NonNull MessageHeaderViewBinding messageHeaderView,
      @NonNull MessagePollAnswersViewBinding messagePollAnswersView,
      @NonNull MessagePollTitleViewBinding messagePollTitleView,
      @NonNull TextView pinnedUpdateBodyTextView, @NonNull LinearLayout pinnedUpdateContainer,
      @NonNull MaterialButton readFullButton, @NonNull ViewPinnerInfoBinding viewPinnerInfo) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.messageHeaderView = messageHeaderView;
    this.messagePollAnswersView = messagePollAnswersView;
    this.messagePollTitleView = messagePollTitleView;
    this.pinnedUpdateBodyTextView = pinnedUpdateBodyTextView;
    this.pinnedUpdateContainer = pinnedUpdateContainer;
    this.readFullButton = readFullButton;
    this.viewPinnerInfo = viewPinnerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedPollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; adding to parent is left to the attachToParent flag.
    View root = inflater.inflate(R.layout.item_pinned_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedPollBinding bind(@NonNull View rootView) {
    // The labelled block works as a single failure exit: id is updated before each lookup, so the
    // thrown message names the missing view, e.g. pinnedUpdateBodyTextView if header, answers and
    // title resolved but the body did not.
    int id;
    missingId: {
      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.messageHeaderView;
      View messageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderView == null) {
        break missingId;
      }
      // Section views found by id are handed to their own bind methods, which do their own lookups
      // and may throw for their own missing children.
      MessageHeaderViewBinding binding_messageHeaderView = MessageHeaderViewBinding.bind(messageHeaderView);

      id = R.id.messagePollAnswersView;
      View messagePollAnswersView = ViewBindings.findChildViewById(rootView, id);
      if (messagePollAnswersView == null) {
        break missingId;
      }
      MessagePollAnswersViewBinding binding_messagePollAnswersView = MessagePollAnswersViewBinding.bind(messagePollAnswersView);

      id = R.id.messagePollTitleView;
      View messagePollTitleView = ViewBindings.findChildViewById(rootView, id);
      if (messagePollTitleView == null) {
        break missingId;
      }
      MessagePollTitleViewBinding binding_messagePollTitleView = MessagePollTitleViewBinding.bind(messagePollTitleView);

      id = R.id.pinnedUpdateBodyTextView;
      TextView pinnedUpdateBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinnedUpdateBodyTextView == null) {
        break missingId;
      }

      // The root itself becomes pinnedUpdateContainer; a root that is not a LinearLayout throws
      // ClassCastException here, after five lookups have already run.
      LinearLayout pinnedUpdateContainer = (LinearLayout) rootView;

      id = R.id.readFullButton;
      MaterialButton readFullButton = ViewBindings.findChildViewById(rootView, id);
      if (readFullButton == null) {
        break missingId;
      }

      id = R.id.viewPinnerInfo;
      View viewPinnerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPinnerInfo == null) {
        break missingId;
      }
      ViewPinnerInfoBinding binding_viewPinnerInfo = ViewPinnerInfoBinding.bind(viewPinnerInfo);

      return new ItemPinnedPollBinding((LinearLayout) rootView, gradientView,
          binding_messageHeaderView, binding_messagePollAnswersView,
          binding_messagePollTitleView, pinnedUpdateBodyTextView, pinnedUpdateContainer,
          readFullButton, binding_viewPinnerInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
