/*
 * Binds a banner layout with a ConstraintLayout root holding two ImageViews and a TextView. bind
 * looks them up in the order imageArrow, imageIcon, labelMessage. It stops at the first one that
 * is absent and reports that one's resource name in a NullPointerException. The root is cast to
 * ConstraintLayout only after all three are found.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class LayoutJourneysBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView labelMessage;

  private LayoutJourneysBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageArrow, @NonNull ImageView imageIcon, @NonNull TextView labelMessage) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageIcon = imageIcon;
    this.labelMessage = labelMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJourneysBannerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when imageArrow is present but imageIcon is not, the
    // thrown message names imageIcon.
    int id;
    missingId: {
      id = R.id.imageArrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.labelMessage;
      TextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      // The cast is the last step, so a root of the wrong type is reported as ClassCastException
      // only when all children exist.
      return new LayoutJourneysBannerBinding((ConstraintLayout) rootView, imageArrow, imageIcon,
          labelMessage);
    }
    // Only the break paths reach here; a successful bind returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
