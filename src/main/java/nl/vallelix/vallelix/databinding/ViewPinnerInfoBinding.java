/*
 * Binds a MaterialCardView whose root also serves as pinInfoContainer and which contains a
 * pinMoreIcon image and a pinnerNameTextView text. bind casts the root first, then looks up the
 * two children, and throws naming the first one it cannot find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import nl.vallelix.talpabackstage.R;

public final class ViewPinnerInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView pinInfoContainer;

  @NonNull
  public final ImageView pinMoreIcon;

  @NonNull
  public final TextView pinnerNameTextView;

  private ViewPinnerInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView pinInfoContainer, @NonNull ImageView pinMoreIcon,
      @NonNull TextView pinnerNameTextView) {
    this.rootView = rootView;
    this.pinInfoContainer = pinInfoContainer;
    this.pinMoreIcon = pinMoreIcon;
    this.pinnerNameTextView = pinnerNameTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinnerInfoBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // before any missing children are checked.
    MaterialCardView pinInfoContainer = (MaterialCardView) rootView;

    int id;
    missingId: {
      ImageView pinMoreIcon = ViewBindings.findChildViewById(rootView, R.id.pinMoreIcon);
      if (pinMoreIcon == null) {
        id = R.id.pinMoreIcon;
        break missingId;
      }
      TextView pinnerNameTextView = ViewBindings.findChildViewById(rootView, R.id.pinnerNameTextView);
      if (pinnerNameTextView == null) {
        id = R.id.pinnerNameTextView;
        break missingId;
      }
      // rootView and pinInfoContainer are the same object, so getRoot and the field can be used
      // interchangeably.
      return new ViewPinnerInfoBinding((MaterialCardView) rootView, pinInfoContainer, pinMoreIcon,
          pinnerNameTextView);
    }
    // Reached only through a break; id then holds whichever of the two child ids was found missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
