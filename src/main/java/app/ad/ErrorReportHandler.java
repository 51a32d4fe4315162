package app.ad;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorReportHandler extends k.h.a implements CoroutineExceptionHandler {
  @Override
  public void handleException(k.h.e context, Throwable exception) {
    q.a.a.d.c(exception);
  }

  public ErrorReportHandler(CoroutineExceptionHandler.a key) {
    super(key);
  }
}
