/*
 * Produces a SearchNavigationHandler from an AnalyticsWrapper taken from the stored provider.
 */
package com.vallelix.ui.globalsearch;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchNavigationHandler_Factory implements Factory<SearchNavigationHandler> {
  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public SearchNavigationHandler_Factory(Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  @Override
  public SearchNavigationHandler get() {
    // Each call creates a new handler and calls the provider again.
    return newInstance(analyticsWrapperProvider.get());
  }

  public static SearchNavigationHandler_Factory create(
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new SearchNavigationHandler_Factory(analyticsWrapperProvider);
  }

  public static SearchNavigationHandler newInstance(AnalyticsWrapper analyticsWrapper) {
    return new SearchNavigationHandler(analyticsWrapper);
  }
}
