/*
 * Hilt entry point installed in the activity component. It declares the method through which a
 * RecipientListActivity receives its injected fields.
 */
package com.vallelix.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RecipientListActivity_GeneratedInjector {
  void injectRecipientListActivity(RecipientListActivity recipientListActivity);
}
