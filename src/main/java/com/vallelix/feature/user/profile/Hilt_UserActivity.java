/*
 * Base for UserActivity that runs field injection once the activity's context becomes available.
 * The constructor registers a context listener that calls inject. The injected flag lets only the
 * first call reach the component.
 */
package com.vallelix.feature.user.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vallelix.ui.activities.ProfileWithTabsActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserActivity extends ProfileWithTabsActivity {
  /**
   * Per-instance flag; after it turns true, inject does nothing for this activity.
   */
  private boolean injected = false;

  Hilt_UserActivity() {
    super();
    // The listener is registered during construction, before any lifecycle callback can deliver a
    // context.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before the injector runs, so a later call returns at once even if this one
    // threw. This object must be both a component holder and a UserActivity, or the casts fail at
    // runtime.
    if (!injected) {
      injected = true;
      ((UserActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectUserActivity(UnsafeCasts.<UserActivity>unsafeCast(this));
    }
  }
}
