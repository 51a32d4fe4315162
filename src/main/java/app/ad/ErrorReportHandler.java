/*
 * A coroutine exception handler that writes each uncaught exception to Timber at error level and
 * ignores the context.
 */
package app.ad;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import timber.log.Timber;

public final class ErrorReportHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    Timber.e(exception);
  }

  /**
   * The key passed in becomes this element's context key.
   */
  public ErrorReportHandler(CoroutineExceptionHandler.Key key) {
    super(key);
  }
}
