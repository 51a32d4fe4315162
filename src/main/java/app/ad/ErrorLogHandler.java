/*
 * Coroutine exception handler that only logs each uncaught exception it receives at error level
 * through Timber, ignoring the context argument.
 */
package app.ad;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import timber.log.Timber;

public final class ErrorLogHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    Timber.e(exception);
  }

  public ErrorLogHandler(CoroutineExceptionHandler.Key key) {
    super(key);
  }
}
