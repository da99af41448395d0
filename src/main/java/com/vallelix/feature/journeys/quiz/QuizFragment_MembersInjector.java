/*
 * Implements Dagger's MembersInjector for QuizFragment: it keeps a Provider of AnalyticsWrapper,
 * and each injectMembers call takes one value from it and sets the fragment's analytics field.
 */
package com.vallelix.feature.journeys.quiz;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizFragment_MembersInjector implements MembersInjector<QuizFragment> {
  private final Provider<AnalyticsWrapper> analyticsProvider;

  public QuizFragment_MembersInjector(Provider<AnalyticsWrapper> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<QuizFragment> create(
      Provider<AnalyticsWrapper> analyticsProvider) {
    return new QuizFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(QuizFragment instance) {
    // The Provider is queried per call, so sharing of the AnalyticsWrapper is decided there.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Sets the field to whatever is passed, null included, with no Provider needed.
   */
  public static void injectAnalytics(QuizFragment instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }
}
