package com.vallelix.feature.activitycontrol

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells the lockout check how the app came to the foreground: the first activity of a foreground
 * session carries "NAVIGATION_DATA" when a push notification opened it (ACTIVE), else the app was
 * opened by hand (INACTIVE). The application resets the state when it goes to the background.
 */
class LockoutLifecycleCallbacks(private val lockoutRepository: LockoutRepository) : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0 && activity !is LockoutActivity) {
            lockoutRepository.setPushState(
                if (activity.intent?.hasExtra("NAVIGATION_DATA") == true) LockoutState.PushState.ACTIVE
                else LockoutState.PushState.INACTIVE
            )
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities = (startedActivities - 1).coerceAtLeast(0)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
