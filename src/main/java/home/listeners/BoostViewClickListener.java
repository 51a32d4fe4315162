/*
 * Swaps the connect view and label for the boost view and label and starts the boost animation,
 * which an update listener reverses at its end.
 */
package home.listeners;

import android.view.View;

import app.binding.ActivityMainBinding;

public final class BoostViewClickListener implements View.OnClickListener {
    public final ActivityMainBinding binding;

    public BoostViewClickListener(ActivityMainBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored while the boost animation runs, so a second tap does not restart
        // playback midway.
        if (!binding.boostView.isAnimating()) {
            binding.connectView.setVisibility(View.INVISIBLE);
            binding.tvConnect.setVisibility(View.INVISIBLE);
            binding.boostView.setVisibility(View.VISIBLE);
            binding.tvBoost.setVisibility(View.VISIBLE);
            binding.boostView.playAnimation();
        }

    }
}
