/*
 * Declares one method that fills in a JourneyCompletionDialogFragment's injected dependencies.
 */
package com.vallelix.feature.journeys.page.completion;

public interface JourneyCompletionDialogFragment_GeneratedInjector {
  void injectJourneyCompletionDialogFragment(
      JourneyCompletionDialogFragment journeyCompletionDialogFragment);
}
