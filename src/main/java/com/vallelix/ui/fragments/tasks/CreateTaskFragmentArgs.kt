/*
 * Converts the single required navigation argument, a task type, to and from a Bundle under the
 * key "taskType". fromBundle throws rather than returning a default when that key is absent or
 * holds null.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.vallelix.feature.tasks.data.TaskType
import java.io.Serializable

data class CreateTaskFragmentArgs(
    val taskType: TaskType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is picked from the class, not the value, and Parcelable is checked first, so
        // a type that implements both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TaskType::class.java)) {
            result.putParcelable("taskType", this.taskType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TaskType::class.java)) {
            result.putSerializable("taskType", this.taskType as Serializable)
        } else {
            throw UnsupportedOperationException(TaskType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateTaskFragmentArgs {
            // The class loader is set before reading so that a Parcelable value can be rebuilt
            // with this app's classes.
            bundle.classLoader = CreateTaskFragmentArgs::class.java.classLoader
            val __taskType : TaskType?
            if (bundle.containsKey("taskType")) {
                if (Parcelable::class.java.isAssignableFrom(TaskType::class.java) ||
                        Serializable::class.java.isAssignableFrom(TaskType::class.java)) {
                    // A value of any other type under this key fails the cast with
                    // ClassCastException.
                    __taskType = bundle.get("taskType") as TaskType?
                } else {
                    throw UnsupportedOperationException(TaskType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__taskType == null) {
                    throw IllegalArgumentException("Argument \"taskType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"taskType\" is missing and does not have an android:defaultValue")
            }
            return CreateTaskFragmentArgs(__taskType)
        }
    }
}
