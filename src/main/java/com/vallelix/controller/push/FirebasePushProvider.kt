/*
 * Keeps the Firebase registration token in an in-memory field. Reading pushID returns the cached
 * value at once, and when it is empty it also starts an asynchronous token fetch whose completion
 * stores the token, so an early read returns null and a later read sees the token. The other task
 * listeners only leave breadcrumbs. setNewPushId overwrites the cache, and deRegisterDevice clears
 * it and deletes the token on Firebase.
 */
package com.vallelix.controller.push

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.vallelix.util.Logger

class FirebasePushProvider : PushProvider {

    private var internalPushId: String? = null

    override val pushID: String?
        get() {
            // Every read made while the cache is still null starts another fetch, so several
            // fetches can be in flight at once.
            if (internalPushId == null) {
                val task = FirebaseMessaging.getInstance().token
                task.addOnCompleteListener(
                    OnCompleteListener<String> { task ->
                        handleToken(task)
                    }
                )
                task.addOnCanceledListener(
                    OnCanceledListener {
                        Logger.logBreadcrumbs(message = "FirebaseMessaging: OnCanceledListener")
                    }
                )
                task.addOnSuccessListener(
                    OnSuccessListener {
                        Logger.logBreadcrumbs(message = "FirebaseMessaging: OnSuccessListener")
                    }
                )
                task.addOnFailureListener(
                    OnFailureListener {
                        Logger.logBreadcrumbs(message = "FirebaseMessaging: OnFailureListener")
                    }
                )
            }

            return internalPushId
        }

    /**
     * A failed task is reported with its exception and leaves the cache unchanged. Reading
     * task.result can still throw, so that read is guarded as well.
     */
    private fun handleToken(task: Task<String>) {
        if (!task.isSuccessful) {
            Logger.reportWarning(message = "FirebaseMessaging: Fetching token failed", throwable = task.exception)
            return
        }

        try {
            val token = task.result

            internalPushId = token
        } catch (e: Exception) {
            Logger.reportWarning(message = "FirebaseMessaging: task.result threw an exception", throwable = e)
        }
    }

    override fun deRegisterDevice() {
        // Clearing the cache first means the next pushID read starts a fresh fetch.
        internalPushId = null
        FirebaseMessaging.getInstance().deleteToken()
    }

    override fun registerDevice() {
    }

    override fun setNewPushId(internalPushId: String?) {
        this.internalPushId = internalPushId
    }
}
