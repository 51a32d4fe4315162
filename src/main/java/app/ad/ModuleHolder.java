package app.ad;

import i.g.b.e.d;

public final class ModuleHolder implements o.b.c.b.a {
  public static final ModuleHolder instance = new ModuleHolder();

  @Override
  public final o.b.c.a c() {
    return d.Q(this);
  }
}
