/*
 * Declares one method that fills in a JourneyStepsFragment's injected fields.
 */
package com.vallelix.feature.journeys.detail;

public interface JourneyStepsFragment_GeneratedInjector {
  void injectJourneyStepsFragment(JourneyStepsFragment journeyStepsFragment);
}
