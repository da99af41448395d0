/*
 * Hilt entry point installed in the activity component. It declares the method through which an
 * OrganizationActivity receives its injected fields.
 */
package com.vallelix.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OrganizationActivity_GeneratedInjector {
  void injectOrganizationActivity(OrganizationActivity organizationActivity);
}
