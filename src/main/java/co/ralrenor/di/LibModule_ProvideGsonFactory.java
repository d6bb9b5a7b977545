/*
 * Dagger Factory for Gson: get() calls the static proxy, which asks LibModule for a Gson and
 * throws a NullPointerException if the result is null.
 */
package co.ralrenor.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvideGsonFactory implements Factory<Gson> {
  private final LibModule module;

  public LibModule_ProvideGsonFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Nothing is cached here; the components add caching with SingleCheck.
    return proxyProvideGson(module);
  }

  public static LibModule_ProvideGsonFactory create(LibModule module) {
    return new LibModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(LibModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
