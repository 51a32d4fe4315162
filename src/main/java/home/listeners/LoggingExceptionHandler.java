/*
 * A coroutine context element that receives exceptions left uncaught by a launched coroutine and
 * writes them to the Timber error log, instead of letting them reach the thread's default handler.
 */
package home.listeners;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import timber.log.Timber;

/**
 * 异常捕捉
 */
public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public LoggingExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        Timber.e(th);
    }
}
