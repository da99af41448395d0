/*
 * Carries one required ActivateAccountUIModel navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "activateAccountData". Writing stores the model as
 * Parcelable when its class implements that interface, otherwise as Serializable, and throws
 * UnsupportedOperationException if it implements neither. The two readers run the same type check.
 * They throw IllegalArgumentException when the key is absent or holds null, so a built instance
 * always has a non-null model.
 */
package com.vallelix.feature.activation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ActivateAccountFragmentArgs(
    val activateAccountData: ActivateAccountUIModel
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the declared class, not on the runtime object, so every instance takes the
    // same branch; Parcelable is tested first, so a model implementing both interfaces is stored
    // as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ActivateAccountUIModel::class.java)) {
      result.putParcelable("activateAccountData", this.activateAccountData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ActivateAccountUIModel::class.java)) {
      result.putSerializable("activateAccountData", this.activateAccountData as Serializable)
    } else {
      throw UnsupportedOperationException(ActivateAccountUIModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ActivateAccountUIModel::class.java)) {
      // The value goes into the handle unchanged; the cast only applies the same
      // Parcelable-then-Serializable rule as toBundle.
      result.set("activateAccountData", this.activateAccountData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ActivateAccountUIModel::class.java)) {
      result.set("activateAccountData", this.activateAccountData as Serializable)
    } else {
      throw UnsupportedOperationException(ActivateAccountUIModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ActivateAccountFragmentArgs {
      // Setting the class loader before any read lets the bundle unmarshal the model class when it
      // is read back.
      bundle.classLoader = ActivateAccountFragmentArgs::class.java.classLoader
      if (bundle.containsKey("activateAccountData")) {
        if (Parcelable::class.java.isAssignableFrom(ActivateAccountUIModel::class.java) ||
            Serializable::class.java.isAssignableFrom(ActivateAccountUIModel::class.java)) {
          // The nullable cast lets a stored null reach the explicit check below, while a value of
          // another type fails here with ClassCastException.
          val activateAccountData = bundle.get("activateAccountData") as ActivateAccountUIModel?
          if (activateAccountData == null) {
            throw IllegalArgumentException("Argument \"activateAccountData\" is marked as non-null but was passed a null value.")
          } else {
            return ActivateAccountFragmentArgs(activateAccountData)
          }
        } else {
          throw UnsupportedOperationException(ActivateAccountUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"activateAccountData\" is missing and does not have an android:defaultValue")
      }
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActivateAccountFragmentArgs {
      // Unlike fromBundle, no class loader is set here; the stored value is read back directly
      // from the handle.
      if (savedStateHandle.contains("activateAccountData")) {
        if (Parcelable::class.java.isAssignableFrom(ActivateAccountUIModel::class.java) ||
            Serializable::class.java.isAssignableFrom(ActivateAccountUIModel::class.java)) {
          val activateAccountData = savedStateHandle.get<ActivateAccountUIModel?>("activateAccountData")
          if (activateAccountData == null) {
            throw IllegalArgumentException("Argument \"activateAccountData\" is marked as non-null but was passed a null value")
          } else {
            return ActivateAccountFragmentArgs(activateAccountData)
          }
        } else {
          throw UnsupportedOperationException(ActivateAccountUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"activateAccountData\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
