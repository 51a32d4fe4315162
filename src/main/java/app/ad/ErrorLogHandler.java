package app.ad;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorLogHandler extends k.h.a implements CoroutineExceptionHandler {
  @Override
  public void handleException(k.h.e context, Throwable exception) {
    q.a.a.d.c(exception);
  }

  public ErrorLogHandler(CoroutineExceptionHandler.a key) {
    super(key);
  }
}
