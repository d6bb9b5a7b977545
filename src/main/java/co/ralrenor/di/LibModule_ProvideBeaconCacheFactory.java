/*
 * Dagger Factory for the RalreNorBeacon cache: get() delegates to the static proxy, which calls
 * LibModule.provideBeaconCache and rejects a null result with a NullPointerException.
 */
package co.ralrenor.di;

import androidx.collection.LruCache;

import co.ralrenor.RalreNorBeacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvideBeaconCacheFactory implements Factory<LruCache<String, RalreNorBeacon>> {
  private final LibModule module;

  public LibModule_ProvideBeaconCacheFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public LruCache<String, RalreNorBeacon> get() {
    // Each call makes a new cache; DaggerLibComponent wraps this factory in DoubleCheck so that
    // only one cache is built per component.
    return proxyProvideBeaconCache(module);
  }

  public static LibModule_ProvideBeaconCacheFactory create(LibModule module) {
    return new LibModule_ProvideBeaconCacheFactory(module);
  }

  public static LruCache<String, RalreNorBeacon> proxyProvideBeaconCache(LibModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBeaconCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
