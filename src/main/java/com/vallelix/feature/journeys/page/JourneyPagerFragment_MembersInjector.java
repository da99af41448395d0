/*
 * Implements Dagger's MembersInjector for JourneyPagerFragment: it stores a Provider of
 * AnalyticsWrapper and, on each injectMembers call, reads one value from it into the fragment's
 * analytics field.
 */
package com.vallelix.feature.journeys.page;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JourneyPagerFragment_MembersInjector implements MembersInjector<JourneyPagerFragment> {
  private final Provider<AnalyticsWrapper> analyticsProvider;

  public JourneyPagerFragment_MembersInjector(Provider<AnalyticsWrapper> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<JourneyPagerFragment> create(
      Provider<AnalyticsWrapper> analyticsProvider) {
    return new JourneyPagerFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(JourneyPagerFragment instance) {
    // The Provider is read on each call, so instance sharing is up to that Provider.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the given AnalyticsWrapper as is, null included, without needing a Provider.
   */
  public static void injectAnalytics(JourneyPagerFragment instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }
}
