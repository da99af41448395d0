/*
 * Declares a single method that injects a JourneyStepPageFragment's dependencies.
 */
package com.vallelix.feature.journeys.page;

public interface JourneyStepPageFragment_GeneratedInjector {
  void injectJourneyStepPageFragment(JourneyStepPageFragment journeyStepPageFragment);
}
