/*
 * Wraps a layout that consists of only a Toolbar, exposing that same Toolbar as both the root and
 * the mainToolbar field. bind does no child lookups at all.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class MainToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar mainToolbar;

  private MainToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message rootView instead of failing later
    // inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-Toolbar root throws ClassCastException; otherwise both fields hold this one view.
    Toolbar mainToolbar = (Toolbar) rootView;

    return new MainToolbarBinding((Toolbar) rootView, mainToolbar);
  }
}
