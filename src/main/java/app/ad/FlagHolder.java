/*
 * Singleton holding a global flag, set to true once the class loads, and exposing the globally
 * started Koin container for dependency lookups.
 */
package app.ad;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class FlagHolder implements KoinComponent {
  public static boolean enabled;

  public static final FlagHolder instance;

  static {
    instance = new FlagHolder();
    enabled = true;
  }

  @Override
  public Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }
}
