/*
 * Declares the single entry point a Dagger component offers for injecting a UserListActivity.
 */
package com.vallelix.feature.user.list;

public interface UserListActivity_GeneratedInjector {
  void injectUserListActivity(UserListActivity userListActivity);
}
