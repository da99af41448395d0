/*
 * Hilt entry point, installed in the activity component, through which a ChatSettingsActivity
 * instance gets its injected fields filled.
 */
package com.vallelix.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChatSettingsActivity_GeneratedInjector {
  void injectChatSettingsActivity(ChatSettingsActivity chatSettingsActivity);
}
