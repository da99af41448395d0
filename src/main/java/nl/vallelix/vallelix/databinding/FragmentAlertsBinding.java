/*
 * Wraps the alerts screen layout in one object with typed fields: a LinearLayout root holding a
 * RecyclerView, an included empty-state layout, a horizontal ProgressBar and a SwipeRefreshLayout.
 * Callers either inflate the layout through inflate, which always ends in bind, or hand an already
 * inflated root to bind directly. bind looks up each child by id in a fixed order. It either
 * builds the object with every field set or throws, naming the first id it could not find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView alertsListRecyclerView;

  @NonNull
  public final AlertsListEmptyViewBinding emptyViewLayout;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once
   * constructed.
   */
  private FragmentAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView alertsListRecyclerView,
      @NonNull AlertsListEmptyViewBinding emptyViewLayout,
      @NonNull ProgressBar horizontalProgressBar,
      @NonNull SwipeRefreshLayout pullToRefreshLayout) {
    this.rootView = rootView;
    this.alertsListRecyclerView = alertsListRecyclerView;
    this.emptyViewLayout = emptyViewLayout;
    this.horizontalProgressBar = horizontalProgressBar;
    this.pullToRefreshLayout = pullToRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while false keeps
    // the root detached. Attaching happens below only on request, and attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      id = R.id.alerts_list_recycler_view;
      RecyclerView alertsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyViewLayout;
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      AlertsListEmptyViewBinding binding_emptyViewLayout = AlertsListEmptyViewBinding.bind(emptyViewLayout);

      id = R.id.horizontalProgressBar;
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentAlertsBinding((LinearLayout) rootView, alertsListRecyclerView,
          binding_emptyViewLayout, horizontalProgressBar, pullToRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
