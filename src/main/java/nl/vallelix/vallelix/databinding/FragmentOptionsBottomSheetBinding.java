/*
 * Binds the options bottom-sheet layout: a ConstraintLayout holding two TextViews and two included
 * divider layouts, each exposed as a typed final field. The single inflate overload creates the
 * tree and hands it to bind, which looks up the four children in order. bind throws with the name
 * of the first missing one, so a returned instance has every field set.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentOptionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adminTaskText;

  /**
   * Both divider fields are nested bindings of the same included layout type, told apart by their
   * IDs divider and divider_2.
   */
  @NonNull
  public final DividerBlack10Binding divider;

  @NonNull
  public final DividerBlack10Binding divider2;

  @NonNull
  public final TextView myTaskText;

  private FragmentOptionsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adminTaskText, @NonNull DividerBlack10Binding divider,
      @NonNull DividerBlack10Binding divider2, @NonNull TextView myTaskText) {
    this.rootView = rootView;
    this.adminTaskText = adminTaskText;
    this.divider = divider;
    this.divider2 = divider2;
    this.myTaskText = myTaskText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, so callers always state a parent and whether to attach; with
   * attachToParent true the parent must be non-null.
   */
  @NonNull
  public static FragmentOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind receives the layout's own root; attaching happens
    // below if asked.
    View root = inflater.inflate(R.layout.fragment_options_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adminTaskText;
      TextView adminTaskText = ViewBindings.findChildViewById(rootView, id);
      if (adminTaskText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      DividerBlack10Binding binding_divider = DividerBlack10Binding.bind(divider);

      // The resource ID divider_2 maps to the field named divider2.
      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      // The second include is wrapped separately, so divider and divider2 are independent bindings
      // over different views.
      DividerBlack10Binding binding_divider2 = DividerBlack10Binding.bind(divider2);

      id = R.id.myTaskText;
      TextView myTaskText = ViewBindings.findChildViewById(rootView, id);
      if (myTaskText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentOptionsBottomSheetBinding((ConstraintLayout) rootView, adminTaskText,
          binding_divider, binding_divider2, myTaskText);
    }
    // id still holds the ID that failed, turned here into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
