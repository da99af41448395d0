/*
 * Implements Dagger's MembersInjector for JourneyStepsFragment by keeping a Provider of
 * AnalyticsWrapper; each injectMembers call pulls one value from it and assigns it to the
 * fragment's analytics field.
 */
package com.vallelix.feature.journeys.detail;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JourneyStepsFragment_MembersInjector implements MembersInjector<JourneyStepsFragment> {
  private final Provider<AnalyticsWrapper> analyticsProvider;

  public JourneyStepsFragment_MembersInjector(Provider<AnalyticsWrapper> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<JourneyStepsFragment> create(
      Provider<AnalyticsWrapper> analyticsProvider) {
    return new JourneyStepsFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(JourneyStepsFragment instance) {
    // A fresh get is made per injection, so sharing of the AnalyticsWrapper across fragments is
    // decided by the Provider alone.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Lets a caller that already has an AnalyticsWrapper set the field directly; no check is made,
   * so null is stored as is.
   */
  public static void injectAnalytics(JourneyStepsFragment instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }
}
