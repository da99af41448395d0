/*
 * Holds typed references to the journey error view: an error text, a refresh text and a
 * FontAwesomeTextView refresh icon, under a constraint layout root. It has only bind, which finds
 * the three children in order and throws a NullPointerException naming the first id that is
 * absent.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.customView.FontAwesomeTextView;

import nl.vallelix.talpabackstage.R;

public final class IncludeJourneyErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textRefresh;

  @NonNull
  public final FontAwesomeTextView textRefreshIcon;

  private IncludeJourneyErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textError, @NonNull TextView textRefresh,
      @NonNull FontAwesomeTextView textRefreshIcon) {
    this.rootView = rootView;
    this.textError = textError;
    this.textRefresh = textRefresh;
    this.textRefreshIcon = textRefreshIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeJourneyErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves it on the failed lookup, and the lookups
    // after that one are skipped.
    missingId: {
      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.textRefresh;
      TextView textRefresh = ViewBindings.findChildViewById(rootView, id);
      if (textRefresh == null) {
        break missingId;
      }

      id = R.id.textRefreshIcon;
      // The result is cast to the declared type at assignment. The view with this id must
      // therefore be a FontAwesomeTextView, or the assignment fails with ClassCastException.
      FontAwesomeTextView textRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (textRefreshIcon == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new IncludeJourneyErrorBinding((ConstraintLayout) rootView, textError, textRefresh,
          textRefreshIcon);
    }
    // Reached only through a break. For example, a layout without textRefresh reports a name
    // ending in id/textRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
