/*
 * Declares the single entry point a Dagger component offers for injecting a UserActivity.
 */
package com.vallelix.feature.user.profile;

public interface UserActivity_GeneratedInjector {
  void injectUserActivity(UserActivity userActivity);
}
