/*
 * Declares the single entry point a Dagger component offers for injecting a UserListFragment.
 */
package com.vallelix.feature.user.list;

public interface UserListFragment_GeneratedInjector {
  void injectUserListFragment(UserListFragment userListFragment);
}
