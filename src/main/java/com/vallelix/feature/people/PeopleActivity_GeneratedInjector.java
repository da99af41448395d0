/*
 * Declares the one method a component implements to inject a PeopleActivity.
 */
package com.vallelix.feature.people;

public interface PeopleActivity_GeneratedInjector {
  void injectPeopleActivity(PeopleActivity peopleActivity);
}
