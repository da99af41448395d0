/*
 * Sets the analytics wrapper field on a FullscreenImageActivity from a Dagger provider. The
 * constructor or create keeps the provider, and injectMembers asks it for a value on each call and
 * passes that value to the static injectAnalyticsWrapper.
 */
package com.vallelix.feature.file.detail;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullscreenImageActivity_MembersInjector implements MembersInjector<FullscreenImageActivity> {
  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public FullscreenImageActivity_MembersInjector(Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<FullscreenImageActivity> create(
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new FullscreenImageActivity_MembersInjector(analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(FullscreenImageActivity instance) {
    // The provider is queried on every injection, so whether activities share one wrapper depends
    // on how the provider is bound.
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  public static void injectAnalyticsWrapper(FullscreenImageActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    // This is a direct field write from another class, so the activity's field cannot be private.
    instance.analyticsWrapper = analyticsWrapper;
  }
}
