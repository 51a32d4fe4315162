package app.ad.support;

import android.view.View;

import com.teltenex.sup.manager.ad.NativeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {
  public final NativeActivity activity;

  @Override
  public final void onClick(View view) {
    NativeActivity target = this.activity;
    int code = NativeActivity.code;
    Intrinsics.checkNotNullParameter(target, "this$0");
    target.finish();
  }

  public FinishClickListener(NativeActivity activity) {
    this.activity = activity;
  }
}
