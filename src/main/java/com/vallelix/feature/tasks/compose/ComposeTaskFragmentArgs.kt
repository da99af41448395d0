/*
 * Carries the single required taskOperation navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "taskOperation". The type checks run on
 * TaskOperation's class. Each conversion takes the Parcelable path if that class implements
 * Parcelable, else the Serializable path, and otherwise throws UnsupportedOperationException.
 * Reading back requires the key to be present and its value to be non-null, or
 * IllegalArgumentException is thrown. So toBundle with fromBundle, and toSavedStateHandle with
 * fromSavedStateHandle, round-trip one value.
 */
package com.vallelix.feature.tasks.compose

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.vallelix.feature.tasks.data.TaskOperation
import java.io.Serializable

data class ComposeTaskFragmentArgs(
    val taskOperation: TaskOperation
) : NavArgs {
    /**
     * Parcelable is checked first, so a type implementing both interfaces is stored with
     * putParcelable and never as Serializable.
     */
    @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TaskOperation::class.java)) {
            __result.putParcelable("taskOperation", this.taskOperation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TaskOperation::class.java)) {
            __result.putSerializable("taskOperation", this.taskOperation as Serializable)
        } else {
            throw UnsupportedOperationException(TaskOperation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    /**
     * Mirrors toBundle but writes into a fresh SavedStateHandle under the same key, so
     * fromSavedStateHandle can read it back.
     */
    @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TaskOperation::class.java)) {
            __result.set("taskOperation", this.taskOperation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TaskOperation::class.java)) {
            __result.set("taskOperation", this.taskOperation as Serializable)
        } else {
            throw UnsupportedOperationException(TaskOperation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): ComposeTaskFragmentArgs {
            // Sets the class loader before reading so the stored TaskOperation can be unmarshalled
            // with this module's classes.
            bundle.classLoader = ComposeTaskFragmentArgs::class.java.classLoader
            val __taskOperation : TaskOperation?
            if (bundle.containsKey("taskOperation")) {
                if (Parcelable::class.java.isAssignableFrom(TaskOperation::class.java) ||
                        Serializable::class.java.isAssignableFrom(TaskOperation::class.java)) {
                    // bundle.get returns the stored object untyped, and the nullable cast lets the
                    // null check below report a stored null itself.
                    __taskOperation = bundle.get("taskOperation") as TaskOperation?
                } else {
                    throw UnsupportedOperationException(TaskOperation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with IllegalArgumentException,
                // just as a missing key is.
                if (__taskOperation == null) {
                    throw IllegalArgumentException("Argument \"taskOperation\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"taskOperation\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return ComposeTaskFragmentArgs(__taskOperation)
        }

        @JvmStatic
        @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ComposeTaskFragmentArgs {
            // Unlike fromBundle, no class loader is set here, and the handle's typed get yields
            // the stored value or null.
            val __taskOperation : TaskOperation?
            if (savedStateHandle.contains("taskOperation")) {
                if (Parcelable::class.java.isAssignableFrom(TaskOperation::class.java) ||
                        Serializable::class.java.isAssignableFrom(TaskOperation::class.java)) {
                    __taskOperation = savedStateHandle.get<TaskOperation?>("taskOperation")
                } else {
                    throw UnsupportedOperationException(TaskOperation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__taskOperation == null) {
                    throw IllegalArgumentException("Argument \"taskOperation\" is marked as " +
                            "non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"taskOperation\" is missing " +
                        "and does not have an android:defaultValue")
            }
            // The checks above guarantee a non-null value at this point, so the smart cast allows
            // passing it to the constructor.
            return ComposeTaskFragmentArgs(__taskOperation)
        }
    }
}
