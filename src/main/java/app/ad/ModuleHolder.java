/*
 * Singleton whose only role is to expose the globally started Koin container for dependency
 * lookups through KoinComponent.
 */
package app.ad;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class ModuleHolder implements KoinComponent {
  public static final ModuleHolder instance = new ModuleHolder();

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }
}
