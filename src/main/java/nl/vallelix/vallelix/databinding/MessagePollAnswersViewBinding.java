/*
 * Binds a poll answers layout whose root is a FrameLayout. bind searches under the root for the
 * answer list and the details button, stops at the first one it cannot find, and otherwise returns
 * an immutable holder of the root and both views. MessagePollViewBinding calls bind on its nested
 * answers view.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class MessagePollAnswersViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView answersRecyclerView;

  @NonNull
  public final Button openPollDetailsButton;

  private MessagePollAnswersViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView answersRecyclerView, @NonNull Button openPollDetailsButton) {
    this.rootView = rootView;
    this.answersRecyclerView = answersRecyclerView;
    this.openPollDetailsButton = openPollDetailsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePollAnswersViewBinding bind(@NonNull View rootView) {
    // id always holds the resource searched for last, so after a break the exception names exactly
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.answersRecyclerView;
      RecyclerView answersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (answersRecyclerView == null) {
        break missingId;
      }

      id = R.id.openPollDetailsButton;
      Button openPollDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (openPollDetailsButton == null) {
        break missingId;
      }

      // Reached only after both children were found; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new MessagePollAnswersViewBinding((FrameLayout) rootView, answersRecyclerView,
          openPollDetailsButton);
    }
    // Shared failure path for both lookups. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
