/*
 * Declares the Hilt entry point, installed in the activity component, through which that component
 * injects fields into a SelectUsersActivity.
 */
package com.vallelix.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SelectUsersActivity_GeneratedInjector {
  void injectSelectUsersActivity(SelectUsersActivity selectUsersActivity);
}
