/*
 * Binds the fragment_people_list layout. A ConstraintLayout root holds a FilterView and a
 * FragmentContainerView into which a child fragment can be placed. inflate builds the tree and
 * passes its root to bind. bind finds both children by id and keeps them with the root in a holder
 * whose fields do not change. Callers use filterView for filter input and fragmentContainer as the
 * host for a fragment transaction. If either view is missing, bind throws instead of returning a
 * binding.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.FilterView;

import nl.vallelix.talpabackstage.R;

public final class FragmentPeopleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentPeopleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterView filterView, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_people_list, parent, false);
    // parent must not be null when attachToParent is true, since the view is added to it by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // filterView is looked up before fragmentContainer. If both are absent, the exception names
    // filterView.
    missingId: {
      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentPeopleListBinding((ConstraintLayout) rootView, filterView,
          fragmentContainer);
    }
    // id is the id of the lookup that returned null, which turns into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
