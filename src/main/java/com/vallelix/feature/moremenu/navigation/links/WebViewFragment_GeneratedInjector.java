package com.vallelix.feature.moremenu.navigation.links;

/**
 * This is generated code. Please do not modify.
 */
public interface WebViewFragment_GeneratedInjector {
  /**
   * Called by the Hilt component to fill the fragment's injected fields, once per fragment
   * instance.
   */
  void injectWebViewFragment(WebViewFragment webViewFragment);
}
