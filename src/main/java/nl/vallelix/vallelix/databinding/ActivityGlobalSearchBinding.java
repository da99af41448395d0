/*
 * Inflates or binds the activity_global_search layout, exposing its CoordinatorLayout root, a
 * FrameLayout, an AppBarLayout and a Toolbar as typed fields. Both inflate overloads delegate to
 * bind, which resolves the three children one at a time and throws on the first one absent, so the
 * constructor only receives found views.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import nl.vallelix.talpabackstage.R;

public final class ActivityGlobalSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout globalSearchFrameLayout;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGlobalSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout globalSearchFrameLayout, @NonNull AppBarLayout mainAppbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.globalSearchFrameLayout = globalSearchFrameLayout;
    this.mainAppbar = mainAppbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked, so a null parent is only allowed
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalSearchBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being searched, so after a break it names the first missing view in the
    // order globalSearchFrameLayout, main_appbar, toolbar.
    missingId: {
      id = R.id.globalSearchFrameLayout;
      FrameLayout globalSearchFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchFrameLayout == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityGlobalSearchBinding((CoordinatorLayout) rootView,
          globalSearchFrameLayout, mainAppbar, toolbar);
    }
    // getResourceName maps the int ID to its package:type/entry name for the message, and throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
