/*
 * Relays activity-level events (back presses, reshows, FAB clicks, activity results) to observers
 * through one LiveData of ActivityEvents. Each on… method copies the current events and replaces
 * one slot, so the other slots keep their previous values. A second LiveData publishes a map of
 * ActivityConfiguration per item id. A plain set records which destination ids handle the back
 * press themselves. Observers registered through observeActivityCalls receive the whole
 * ActivityEvents object on every change.
 */
package com.vallelix.viewmodel

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.view.FabAction
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FragmentBridgeViewModel @Inject constructor() : ViewModel() {

    //View Activity Sync Events
    private val activityEvents = MutableLiveData<ActivityEvents>()
    /**
     * Replaced as a whole by updateActivityConfiguration and never mutated in place.
     */
    private val navigationConfiguration = MutableLiveData<Map<Int, ActivityConfiguration>>()
    /**
     * Not observable; callers query it through isDestinationOverridingBackPress.
     */
    private val fragmentOverrideBackPress = HashSet<Int>()

    fun observeNavigationConfiguration(
        owner: LifecycleOwner,
        observer: Observer<Map<Int, ActivityConfiguration>>
    ) {
        navigationConfiguration.observe(owner, observer)
    }

    fun observeActivityCalls(owner: LifecycleOwner, observer: Observer<ActivityEvents>) {
        // Calls resetId on the current events and assigns them back, so LiveData dispatches them
        // again to observers already active.
        activityEvents.value?.let {
            it.resetId()
            activityEvents.value = it
        }

        activityEvents.observe(owner, observer)
    }

    /**
     * Seeds empty slots so that the ?.copy calls in the on… methods have a value to copy; with a
     * null value every event would be dropped.
     */
    init {
        activityEvents.value = ActivityEvents(
            fabAction = OneShot.empty(),
            reshown = OneShot.empty(),
            onBackPressed = OneShot.empty(),
            onActivityResult = OneShot.empty()
        )
    }

    fun updateActivityConfiguration(itemId: Int, activityConfiguration: ActivityConfiguration) {
        // Builds a new map instance each time. For example, {1: a} updated with item 2 and b
        // becomes {1: a, 2: b}, while an existing key is overwritten.
        val map = mutableMapOf<Int, ActivityConfiguration>()
        navigationConfiguration.value?.let { map.putAll(it) }
        map[itemId] = activityConfiguration
        navigationConfiguration.value = map
    }

    /**
     * With the default on = false, a call with only an id removes that id.
     */
    fun overrideBackPress(destinationId: Int, on: Boolean = false) {
        if (on) {
            fragmentOverrideBackPress.add(destinationId)
        } else {
            fragmentOverrideBackPress.remove(destinationId)
        }
    }

    fun isDestinationOverridingBackPress(destinationId: Int) = fragmentOverrideBackPress.contains(destinationId)

    fun onBackPressed(itemId: Int) {
        activityEvents.value =
            activityEvents.value?.copy(
                onBackPressed = OneShot(itemId)
            )
    }

    fun onReshown(id: Int) {
        activityEvents.value = activityEvents.value?.copy(reshown = OneShot(id))
    }

    fun onFabClicked(fabAction: FabAction) {
        activityEvents.value =
            activityEvents.value?.copy(fabAction = OneShot(fabAction))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activityEvents.value =
            activityEvents.value?.copy(
                onActivityResult = OneShot(Triple(requestCode, resultCode, data))
            )
    }

    /**
     * Marks the destination as overriding the back press, then adds a new observer on every call.
     * When a back-press event carries destinationId, it runs functionToExecute and then navigates
     * up.
     */
    fun executeOnBackPressViaOverride(
        lifecycleOwner: LifecycleOwner,
        navController: NavController,
        destinationId: Int,
        functionToExecute: () -> Unit = {}
    ) {
        overrideBackPress(destinationId, true)
        observeActivityCalls(lifecycleOwner, Observer {
            // Reads the back-press slot through OneShot's get operator, passing the events object;
            // a null result skips the block.
            it.onBackPressed[it]?.let { id ->
                if (id == destinationId) {
                    functionToExecute.invoke()
                    navController.navigateUp()
                }
            }
        })
    }

    /**
     * Copies each entry into the SavedStateHandle of the previous back stack entry; with no
     * previous entry, nothing is written.
     */
    fun setSavedStateOnPreviousBackStackEntry(navController: NavController, savedStateMap: Map<String, Any?>) {
        navController.previousBackStackEntry?.savedStateHandle?.let { savedState ->
            savedStateMap.forEach { mapEntries ->
                savedState[mapEntries.key] = mapEntries.value
            }
        }
    }
}
