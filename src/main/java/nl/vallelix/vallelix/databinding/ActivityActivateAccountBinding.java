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

import nl.vallelix.talpabackstage.R;

/**
 * A view binding implementation for the `activity_activate_account.xml` layout file.
 */
public final class ActivityActivateAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityActivateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ActivityActivateAccountBinding} from the provided {@link LayoutInflater}
   */
  @NonNull
  public static ActivityActivateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root has no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityActivateAccountBinding} from the provided {@link LayoutInflater}.
   * Optionally sets the instance as the child of the passed in {@link ViewGroup}.
   */
  @NonNull
  public static ActivityActivateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets parent's layout
    // params apply while keeping the attach step explicit; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_activate_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view to an instance of {@link ActivityActivateAccountBinding}.
   * Throws a {@code NullPointerException} if the view does not have all of the required fields defined in the
   * `activity_activate_account.xml` layout file.
   */
  @NonNull
  public static ActivityActivateAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup record its id and jump to one shared error path
    // instead of repeating the throw.
    missingId: {
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
      if (navHostFragment == null) {
        id = R.id.nav_host_fragment;
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout; binding any other root fails
      // here with a ClassCastException.
      return new ActivityActivateAccountBinding((ConstraintLayout) rootView, navHostFragment);
    }
    // Reached only when a lookup failed; the resource name makes the exception message point to
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
