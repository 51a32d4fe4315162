/*
 * Coroutine exception handler that logs every exception passed to it at Timber's error level and
 * does nothing else.
 */
package app.ui.server;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import timber.log.Timber;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Timber.e(exception);
    }

    /**
     * The caller supplies the CoroutineExceptionHandler key, under which this element is found in
     * a coroutine context.
     */
    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }
}
