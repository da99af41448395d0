package com.vallelix.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

/**
 * Writes to logcat and to Crashlytics: breadcrumbs become Crashlytics log lines, reports become
 * non-fatal issues. The companion carries the static forms; an injected instance logs under its
 * own tag (see setTag).
 */
class Logger @Inject constructor() {

    @set:JvmName("updateTag")
    var tag: String = DEFAULT_TAG

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun debug(message: String) = debug(tag, message)

    fun info(message: String) {
        Log.i(tag, message)
        crashlyticsLog(tag, message)
    }

    fun logBreadcrumbs(message: String) = logBreadcrumbs(tag, message)

    @JvmOverloads
    fun report(message: String? = null, throwable: Throwable? = null) = reportWarning(tag, message, throwable)

    /** Reports the message and the throwable's description as a log line, without a stack trace. */
    @JvmOverloads
    fun reportWithoutTrace(message: String, throwable: Throwable? = null) =
        reportWarningWithoutTrace(tag, message, throwable)

    fun error(message: String, throwable: Throwable?) = error(tag, message, throwable)

    /** Like [reportWarningWithParams] under this logger's tag; each parameter becomes a log line. */
    fun reportWithParams(message: String, vararg params: Any?) =
        reportWarningWithParams(tag, message, *params.map { it.toString() }.toTypedArray())

    /** Raised into Crashlytics for a warning that came without a throwable. */
    class LoggedWarning(message: String?) : Exception(message)

    companion object {
        private const val DEFAULT_TAG = "Vallelix"

        @JvmStatic
        fun debug(tag: String, message: String) {
            Log.d(tag, message)
        }

        @JvmStatic
        fun error(tag: String, message: String, throwable: Throwable?) {
            Log.e(tag, message, throwable)
            crashlyticsLog(tag, message)
            crashlytics()?.recordException(throwable ?: LoggedWarning(message))
        }

        @JvmStatic
        fun logBreadcrumbs(tag: String? = null, message: String) {
            Log.i(tag ?: DEFAULT_TAG, message)
            crashlyticsLog(tag, message)
        }

        /**
         * Logs a warning and records it as a non-fatal issue; without a throwable the message is
         * recorded as a [LoggedWarning].
         */
        @JvmStatic
        @JvmOverloads
        fun reportWarning(tag: String? = null, message: String? = null, throwable: Throwable? = null) {
            Log.w(tag ?: DEFAULT_TAG, message, throwable)
            message?.let { crashlyticsLog(tag, it) }
            crashlytics()?.recordException(throwable ?: LoggedWarning(message))
        }

        /** Like [reportWarning]; each parameter is added to the report as a log line first. */
        @JvmStatic
        fun reportWarningWithParams(tag: String, message: String, vararg params: String) {
            params.forEach { crashlyticsLog(tag, it) }
            reportWarning(tag, message)
        }

        /** Logs the warning and the throwable's description without recording a stack trace. */
        @JvmStatic
        fun reportWarningWithoutTrace(tag: String, message: String, throwable: Throwable?) {
            val line = if (throwable == null) message else "$message: $throwable"
            Log.w(tag, line)
            crashlyticsLog(tag, line)
        }

        private fun crashlyticsLog(tag: String?, message: String) {
            crashlytics()?.log("${tag ?: DEFAULT_TAG}: $message")
        }

        /** Null until Firebase is initialized in this process. */
        private fun crashlytics(): FirebaseCrashlytics? =
            try {
                FirebaseCrashlytics.getInstance()
            } catch (e: IllegalStateException) {
                null
            }
    }
}
