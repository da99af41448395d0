package com.vallelix.feature.activitycontrol

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Marks the push state INACTIVE when the app's first activity starts, so the lockout check acts
 * on the session (VallelixApplication.handleLockout skips UNKNOWN). A state set before that, such
 * as ACTIVE from a push, is left as it is while activities stay started.
 */
class LockoutLifecycleCallbacks(private val lockoutRepository: LockoutRepository) :
    Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0 && activity !is LockoutActivity) {
            lockoutRepository.setPushState(LockoutState.PushState.INACTIVE)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
