/*
 * Sends a throwable to Timber at error level.
 */
package lib.logging.core

import timber.log.Timber

object ErrorLogger {
    @JvmStatic
    fun logError(t: Throwable) = Timber.e(t)
}
