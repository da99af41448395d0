package com.vallelix.feature.journeys.list;

/**
 * Lets the component inject fields into JourneyListFragment after the system creates it.
 */
public interface JourneyListFragment_GeneratedInjector {
  void injectJourneyListFragment(JourneyListFragment journeyListFragment);
}
