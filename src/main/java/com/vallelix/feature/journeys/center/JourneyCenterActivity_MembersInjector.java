/*
 * Implements Dagger's MembersInjector for JourneyCenterActivity. create and the constructor keep a
 * Provider of AnalyticsWrapper, and each injectMembers call asks it for an instance and writes
 * that into the activity's analytics field.
 */
package com.vallelix.feature.journeys.center;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JourneyCenterActivity_MembersInjector implements MembersInjector<JourneyCenterActivity> {
  private final Provider<AnalyticsWrapper> analyticsProvider;

  public JourneyCenterActivity_MembersInjector(Provider<AnalyticsWrapper> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<JourneyCenterActivity> create(
      Provider<AnalyticsWrapper> analyticsProvider) {
    return new JourneyCenterActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(JourneyCenterActivity instance) {
    // The Provider is asked on every call, so whether activities share one AnalyticsWrapper
    // depends only on that Provider.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static, so a caller that already has an AnalyticsWrapper can set the field without a Provider;
   * the value, even null, is stored as given.
   */
  public static void injectAnalytics(JourneyCenterActivity instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }
}
