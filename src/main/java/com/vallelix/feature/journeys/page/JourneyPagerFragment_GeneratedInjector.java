/*
 * Declares one method that fills in a JourneyPagerFragment's dependencies.
 */
package com.vallelix.feature.journeys.page;

public interface JourneyPagerFragment_GeneratedInjector {
  void injectJourneyPagerFragment(JourneyPagerFragment journeyPagerFragment);
}
