/*
 * Decides what happens to RxJava errors passed to a global Throwable consumer. I/O and socket
 * failures and thread interruptions are logged as warnings and swallowed. Every other error is
 * handed to the current thread's uncaught exception handler. UndeliverableException wrappers are
 * unwrapped first, so the decision rests on the real cause.
 */
package com.vallelix.error

import com.vallelix.util.Logger
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import java.net.SocketException
import javax.inject.Inject

class GlobalRxErrorHandler @Inject constructor() : Consumer<Throwable> {
  private val TAG = GlobalRxErrorHandler::class.java.simpleName

  override fun accept(throwable: Throwable) {
    // For an UndeliverableException with no cause, e becomes null, no check below matches, and the
    // wrapper falls through to throwAgain.
    var e: Throwable? = throwable
    if (throwable is UndeliverableException) {
      // Look at the error that could not be delivered
      e = throwable.cause
    }
    if (e is IOException || e is SocketException) {
      // The warning logs the original throwable, including any UndeliverableException wrapper, not
      // the unwrapped cause.
      Logger.reportWarning(TAG, "probably a normal event", throwable)
      return
    }
    if (e is InterruptedException) {
      Logger.reportWarning(TAG, "probably a normal event", throwable)
      return
    }
    if (e is NullPointerException || e is IllegalArgumentException) {
      throwAgain(throwable) //crash the app
      return
    }
    if (e is IllegalStateException) {
      throwAgain(throwable) //crash the app
      return
    }
    // No match crash app
    throwAgain(throwable)
  }

  /**
   * Dispatches to the uncaught exception handler directly instead of throwing; the handler comes
   * back null only when the thread has terminated, and then the error is dropped.
   */
  private fun throwAgain(e: Throwable) {
    val currentThread = Thread.currentThread()
    val handler = currentThread.uncaughtExceptionHandler
    handler?.uncaughtException(currentThread, e)
  }
}
