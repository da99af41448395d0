/*
 * Declares one method that fills in a JourneyCenterActivity's injected dependencies.
 */
package com.vallelix.feature.journeys.center;

public interface JourneyCenterActivity_GeneratedInjector {
  void injectJourneyCenterActivity(JourneyCenterActivity activity);
}
