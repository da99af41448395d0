/*
 * Inflates or binds the activity_generic_list layout and keeps typed references to its
 * LinearLayout root, a nested empty-view binding, a RecyclerView and a Toolbar. Both inflate
 * overloads end in bind, which looks up each child by ID in a fixed order and builds the binding
 * only when all three are found, so an instance never holds a null view.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ActivityGenericListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as its own binding class, built from the included view, rather than as a raw View.
   */
  @NonNull
  public final SearchEmptyViewBinding emptyViewLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGenericListBinding(@NonNull LinearLayout rootView,
      @NonNull SearchEmptyViewBinding emptyViewLayout, @NonNull RecyclerView list,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyViewLayout = emptyViewLayout;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_generic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing ID; e.g. with emptyViewLayout
    // found but list absent, id is R.id.list and the message names list.
    missingId: {
      id = R.id.emptyViewLayout;
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      SearchEmptyViewBinding binding_emptyViewLayout = SearchEmptyViewBinding.bind(emptyViewLayout);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; another root type fails this cast with
      // ClassCastException.
      return new ActivityGenericListBinding((LinearLayout) rootView, binding_emptyViewLayout, list,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
