package com.vallelix.feature.moremenu.navigation.apps;

/**
 * This is generated code. Please do not modify.
 */
public interface ExternalAppRouterFragment_GeneratedInjector {
  /**
   * Called by the Hilt component to fill the fragment's injected fields, once per fragment
   * instance.
   */
  void injectExternalAppRouterFragment(ExternalAppRouterFragment externalAppRouterFragment);
}
