/*
 * Hilt entry point installed in the activity component. It declares the method through which a
 * ProfileWithTabsActivity receives its injected gson field.
 */
package com.vallelix.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProfileWithTabsActivity_GeneratedInjector {
  void injectProfileWithTabsActivity(ProfileWithTabsActivity profileWithTabsActivity);
}
