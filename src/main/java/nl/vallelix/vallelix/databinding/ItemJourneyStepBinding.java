/*
 * Binds the item_journey_step layout, a FrameLayout root with a title text and a read-status
 * label. bind finds both by ID, status first, and throws naming the first missing one; inflate
 * builds the tree and passes its root to bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ItemJourneyStepBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelReadStatus;

  @NonNull
  public final TextView textTitle;

  private ItemJourneyStepBinding(@NonNull FrameLayout rootView,
      @NonNull TextView labelReadStatus, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.labelReadStatus = labelReadStatus;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJourneyStepBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters;
    // the flag decides attachment.
    View root = inflater.inflate(R.layout.item_journey_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJourneyStepBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so if labelReadStatus is absent the message names it and
    // textTitle is never searched.
    missingId: {
      id = R.id.labelReadStatus;
      TextView labelReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelReadStatus == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemJourneyStepBinding((FrameLayout) rootView, labelReadStatus, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
