/*
 * Native ad load callback for one slot: it caches the loaded ad under its key with the source's
 * settings and the load time, then posts the key on EventBus.
 */
package app.ad.support;

import com.google.android.gms.ads.nativead.NativeAd;
import com.teltenex.sup.manager.ad.AdManager;
import com.teltenex.sup.net.model.AdSource;

import org.greenrobot.eventbus.EventBus;

public final class AdSourceEntry implements NativeAd.OnNativeAdLoadedListener {

  public final String key;

  public final AdSource source;

  public AdSourceEntry(String key, AdSource source) {
    this.key = key;
    this.source = source;
  }

  @Override
  public void onNativeAdLoaded(NativeAd ad) {
    AdManager.ads.put(key, new AdManager.CachedAd(ad, "nav", source.getPlaceId(), source.getWeight(),
        source.getCloseSize(), System.currentTimeMillis()));
    // Posting after the put lets subscribers find the ad by key.
    EventBus.getDefault().post(key);
  }

}
