/*
 * Binds the default-event-reminders layout, a LinearLayout root with one RecyclerView. bind finds
 * the RecyclerView by id and returns a binding holding it and the root, or throws naming the id
 * when it is absent. inflate creates the tree and always passes it through bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentDefaultEventRemindersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView remindersRecyclerView;

  private FragmentDefaultEventRemindersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView remindersRecyclerView) {
    this.rootView = rootView;
    this.remindersRecyclerView = remindersRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultEventRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultEventRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_default_event_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultEventRemindersBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      id = R.id.remindersRecyclerView;
      RecyclerView remindersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (remindersRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException here rather than
      // the missing-view error.
      return new FragmentDefaultEventRemindersBinding((LinearLayout) rootView,
          remindersRecyclerView);
    }
    // getResourceName resolves the id to its resource name for the message; this runs only after
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
