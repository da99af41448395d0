/*
 * Implements Dagger's MembersInjector for JourneyCompletionDialogFragment. create wraps a Provider
 * of AnalyticsWrapper, and every injectMembers call fetches one instance from it and stores it in
 * the dialog fragment's analytics field through the static setter.
 */
package com.vallelix.feature.journeys.page.completion;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JourneyCompletionDialogFragment_MembersInjector implements MembersInjector<JourneyCompletionDialogFragment> {
  private final Provider<AnalyticsWrapper> analyticsProvider;

  public JourneyCompletionDialogFragment_MembersInjector(
      Provider<AnalyticsWrapper> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<JourneyCompletionDialogFragment> create(
      Provider<AnalyticsWrapper> analyticsProvider) {
    return new JourneyCompletionDialogFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(JourneyCompletionDialogFragment instance) {
    // Because get is called on each injection, whether dialogs share one AnalyticsWrapper depends
    // only on what the Provider returns.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static, so a caller holding an AnalyticsWrapper can assign it directly; the field takes the
   * value unchecked, so null is stored too.
   */
  public static void injectAnalytics(JourneyCompletionDialogFragment instance,
      AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }
}
