package app.ad;

import i.g.b.e.d;

public final class FlagHolder implements o.b.c.b.a {
  public static boolean enabled;

  public static final FlagHolder instance;

  static {
    FlagHolder holder = new FlagHolder();
    instance = holder;
    enabled = true;
  }

  @Override
  public o.b.c.a c() {
    return d.Q(this);
  }
}
