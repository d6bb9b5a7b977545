/*
 * Dagger Factory for the NearBeacon cache: get() delegates to the static proxy, which calls
 * LibModule.provideNearBeaconCache and rejects a null result with a NullPointerException.
 */
package co.ralrenor.di;

import androidx.collection.LruCache;

import co.ralrenor.models.NearBeacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvideNearBeaconCacheFactory implements Factory<LruCache<String, NearBeacon>> {
  private final LibModule module;

  public LibModule_ProvideNearBeaconCacheFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public LruCache<String, NearBeacon> get() {
    // Each call makes a new cache; both components wrap this in DoubleCheck, so each of them holds
    // one cache.
    return proxyProvideNearBeaconCache(module);
  }

  public static LibModule_ProvideNearBeaconCacheFactory create(LibModule module) {
    return new LibModule_ProvideNearBeaconCacheFactory(module);
  }

  public static LruCache<String, NearBeacon> proxyProvideNearBeaconCache(LibModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNearBeaconCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
