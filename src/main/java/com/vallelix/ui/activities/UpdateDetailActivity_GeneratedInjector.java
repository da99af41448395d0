/*
 * Declares the Hilt entry point, installed in the activity component, through which that component
 * injects the fields of an UpdateDetailActivity.
 */
package com.vallelix.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UpdateDetailActivity_GeneratedInjector {
  void injectUpdateDetailActivity(UpdateDetailActivity updateDetailActivity);
}
