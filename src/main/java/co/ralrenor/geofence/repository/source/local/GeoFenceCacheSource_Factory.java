/*
 * Hands out GeoFenceCacheSource objects. create shares one stateless factory instance, while get
 * and the static helper each build a fresh source per call.
 */
package co.ralrenor.geofence.repository.source.local;

import dagger.internal.Factory;

public final class GeoFenceCacheSource_Factory implements Factory<GeoFenceCacheSource> {
  private static final GeoFenceCacheSource_Factory INSTANCE = new GeoFenceCacheSource_Factory();

  @Override
  public GeoFenceCacheSource get() {
    return new GeoFenceCacheSource();
  }

  public static GeoFenceCacheSource_Factory create() {
    return INSTANCE;
  }

  public static GeoFenceCacheSource newGeoFenceCacheSource() {
    return new GeoFenceCacheSource();
  }
}
