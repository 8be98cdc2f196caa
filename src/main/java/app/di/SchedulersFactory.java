/*
 * Dagger factory with no dependencies beyond OttApiModule2: each get returns the null-checked
 * result of provideDefaultInterceptor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class SchedulersFactory implements Factory<okhttp3.Interceptor> {
  private final OttApiModule2 module;

  public SchedulersFactory(OttApiModule2 module) {
    this.module = module;
  }

  @Override
  public okhttp3.Interceptor get() {
    return provideDefaultInterceptor(module);
  }

  public static okhttp3.Interceptor provideDefaultInterceptor(OttApiModule2 instance) {
    // A null Interceptor from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultInterceptor());
  }
}
