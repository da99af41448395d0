/*
 * Hilt entry point, installed in the activity component, used to inject the fields of an
 * ExternalWebAppActivity.
 */
package com.vallelix.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ExternalWebAppActivity_GeneratedInjector {
  void injectExternalWebAppActivity(ExternalWebAppActivity externalWebAppActivity);
}
