/*
 * Binds a layout whose root is a single AdvancedWebView, exposed both as the root and as webView.
 * bind performs no lookups, only a null check and a cast.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import im.delight.android.webview.AdvancedWebView;

import nl.vallelix.talpabackstage.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final AdvancedWebView rootView;

  /**
   * Same instance as rootView, so settings applied through either reference affect the one view.
   */
  @NonNull
  public final AdvancedWebView webView;

  private FragmentWebviewBinding(@NonNull AdvancedWebView rootView,
      @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public AdvancedWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    // An attachToParent of true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // A root of any other type passes this check and then fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AdvancedWebView webView = (AdvancedWebView) rootView;

    return new FragmentWebviewBinding((AdvancedWebView) rootView, webView);
  }
}
