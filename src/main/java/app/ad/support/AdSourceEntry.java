package app.ad.support;

import com.teltenex.sup.net.model.AdSource;

public final class AdSourceEntry implements i.f.b.d.a.w.b.c {

  public final String key;

  public final AdSource source;

  public AdSourceEntry(String key, AdSource source) {
    this.key = key;
    this.source = source;
  }

}
