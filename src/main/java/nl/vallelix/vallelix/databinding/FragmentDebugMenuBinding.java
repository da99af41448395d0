/*
 * Binds the debug-menu layout, a ScrollView root with a Button and two LinearLayouts. bind
 * resolves the three children by id in the order button, network layout, toggles layout. It either
 * returns a binding holding all of them or throws naming the first one missing. inflate always
 * ends in bind, so inflated and pre-inflated roots get the same checks.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentDebugMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button applyButtonLocal;

  /**
   * Both LinearLayout fields share a type, so only the id bind used for each tells them apart.
   */
  @NonNull
  public final LinearLayout networkTogglesLinearLayout;

  @NonNull
  public final LinearLayout togglesLayout;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private FragmentDebugMenuBinding(@NonNull ScrollView rootView,
      @NonNull Button applyButtonLocal, @NonNull LinearLayout networkTogglesLinearLayout,
      @NonNull LinearLayout togglesLayout) {
    this.rootView = rootView;
    this.applyButtonLocal = applyButtonLocal;
    this.networkTogglesLinearLayout = networkTogglesLinearLayout;
    this.togglesLayout = togglesLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_debug_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugMenuBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      id = R.id.applyButtonLocal;
      Button applyButtonLocal = ViewBindings.findChildViewById(rootView, id);
      if (applyButtonLocal == null) {
        break missingId;
      }

      id = R.id.networkTogglesLinearLayout;
      LinearLayout networkTogglesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTogglesLinearLayout == null) {
        break missingId;
      }

      id = R.id.togglesLayout;
      LinearLayout togglesLayout = ViewBindings.findChildViewById(rootView, id);
      if (togglesLayout == null) {
        break missingId;
      }

      // Argument order follows the constructor's; swapping the two LinearLayouts would compile yet
      // bind the wrong views.
      return new FragmentDebugMenuBinding((ScrollView) rootView, applyButtonLocal,
          networkTogglesLinearLayout, togglesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
