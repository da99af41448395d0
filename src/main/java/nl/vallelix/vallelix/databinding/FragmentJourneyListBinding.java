/*
 * Wraps the fragment_journey_list layout, whose root view is itself the RecyclerView, so getRoot
 * and listJourneys return the same object. inflate creates the layout and hands it to bind. bind
 * looks nothing up: it only checks for null and casts the root.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.talpabackstage.R;

public final class FragmentJourneyListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView listJourneys;

  private FragmentJourneyListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listJourneys) {
    this.rootView = rootView;
    this.listJourneys = listJourneys;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attaching happens by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_journey_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyListBinding bind(@NonNull View rootView) {
    // There are no child ids to search, so the only check is for a null root, reported with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so it is cast rather than found by id; a root of any other type
    // throws ClassCastException here.
    RecyclerView listJourneys = (RecyclerView) rootView;

    return new FragmentJourneyListBinding((RecyclerView) rootView, listJourneys);
  }
}
