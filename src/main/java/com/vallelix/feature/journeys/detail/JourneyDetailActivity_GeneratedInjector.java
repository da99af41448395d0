/*
 * Declares a single method that injects a JourneyDetailActivity's dependencies.
 */
package com.vallelix.feature.journeys.detail;

public interface JourneyDetailActivity_GeneratedInjector {
  void injectJourneyDetailActivity(JourneyDetailActivity activity);
}
