package app.ui.listeners;

import com.teltenex.sup.base.view.KRatingBar;
import com.teltenex.sup.other.ResultActivity;

public final class ResultRatingListener implements KRatingBar.Listener {
    public final ResultActivity activity;

    public ResultRatingListener(ResultActivity activity) {
        this.activity = activity;
    }
}
