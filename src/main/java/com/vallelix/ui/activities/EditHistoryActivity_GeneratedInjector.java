/*
 * Hilt entry point in the activity component, used to inject the fields of an EditHistoryActivity.
 */
package com.vallelix.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EditHistoryActivity_GeneratedInjector {
  void injectEditHistoryActivity(EditHistoryActivity editHistoryActivity);
}
