/*
 * Declares the one method a component implements to inject a PeopleListFragment.
 */
package com.vallelix.feature.people.peoplelist;

public interface PeopleListFragment_GeneratedInjector {
  void injectPeopleListFragment(PeopleListFragment peopleListFragment);
}
