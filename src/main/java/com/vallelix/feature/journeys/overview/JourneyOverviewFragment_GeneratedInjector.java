/*
 * Declares one method that injects a JourneyOverviewFragment's dependencies.
 */
package com.vallelix.feature.journeys.overview;

public interface JourneyOverviewFragment_GeneratedInjector {
  void injectJourneyOverviewFragment(JourneyOverviewFragment journeyOverviewFragment);
}
