/*
 * Creates GeoFenceRepository instances either from providers of its two sources or, through the
 * static helper, directly from given sources.
 */
package co.ralrenor.geofence.repository.source;

import co.ralrenor.geofence.repository.source.local.GeoFenceCacheSource;
import co.ralrenor.geofence.repository.source.remote.GeoFenceApiSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoFenceRepository_Factory implements Factory<GeoFenceRepository> {
  private final Provider<GeoFenceApiSource> remoteProvider;

  private final Provider<GeoFenceCacheSource> localProvider;

  public GeoFenceRepository_Factory(
      Provider<GeoFenceApiSource> remoteProvider,
      Provider<GeoFenceCacheSource> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  /**
   * Asks each provider for a source on every call, so each repository gets whatever instances the
   * providers return at that moment.
   */
  @Override
  public GeoFenceRepository get() {
    return new GeoFenceRepository(remoteProvider.get(), localProvider.get());
  }

  public static GeoFenceRepository_Factory create(
      Provider<GeoFenceApiSource> remoteProvider,
      Provider<GeoFenceCacheSource> localProvider) {
    return new GeoFenceRepository_Factory(remoteProvider, localProvider);
  }

  /**
   * Skips providers entirely; the caller supplies both sources already built.
   */
  public static GeoFenceRepository newGeoFenceRepository(GeoFenceApiSource remote,
      GeoFenceCacheSource local) {
    return new GeoFenceRepository(remote, local);
  }
}
