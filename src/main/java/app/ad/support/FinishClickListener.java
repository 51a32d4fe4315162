/*
 * Click listener that closes the given native ad activity on any click, whichever view was
 * clicked.
 */
package app.ad.support;

import android.view.View;

import com.teltenex.sup.manager.ad.NativeActivity;

public final class FinishClickListener implements View.OnClickListener {
  public final NativeActivity activity;

  @Override
  public final void onClick(View view) {
    activity.finish();
  }

  public FinishClickListener(NativeActivity activity) {
    this.activity = activity;
  }
}
