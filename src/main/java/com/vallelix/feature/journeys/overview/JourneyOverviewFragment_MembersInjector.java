/*
 * Implements Dagger's MembersInjector for JourneyOverviewFragment. The Provider of
 * AnalyticsWrapper passed to create is kept, and each injectMembers call fetches an instance from
 * it and hands it to the static setter.
 */
package com.vallelix.feature.journeys.overview;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JourneyOverviewFragment_MembersInjector implements MembersInjector<JourneyOverviewFragment> {
  private final Provider<AnalyticsWrapper> analyticsProvider;

  public JourneyOverviewFragment_MembersInjector(Provider<AnalyticsWrapper> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<JourneyOverviewFragment> create(
      Provider<AnalyticsWrapper> analyticsProvider) {
    return new JourneyOverviewFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(JourneyOverviewFragment instance) {
    // get runs once per call, so two fragments receive the same AnalyticsWrapper only if the
    // Provider returns it twice.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes straight into the fragment's analytics field, with no null check, so callers may also
   * use it without any Provider.
   */
  public static void injectAnalytics(JourneyOverviewFragment instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }
}
