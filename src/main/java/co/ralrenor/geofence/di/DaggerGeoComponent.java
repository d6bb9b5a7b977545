/*
 * Builds the object graph that fills a GeoFencing instance. The builder supplies a GeoModule,
 * which yields a Retrofit client. That client backs a GeoFenceApiSource, which is paired with a
 * new GeoFenceCacheSource to form the GeoFenceRepository set on the target.
 */
package co.ralrenor.geofence.di;

import co.ralrenor.geofence.GeoFencing;
import co.ralrenor.geofence.GeoFencing_MembersInjector;
import co.ralrenor.geofence.repository.source.GeoFenceRepository;
import co.ralrenor.geofence.repository.source.local.GeoFenceCacheSource;
import co.ralrenor.geofence.repository.source.remote.GeoFenceApiSource;

import dagger.internal.Preconditions;

public final class DaggerGeoComponent implements GeoComponent {
  private final GeoModule geoModule;

  private DaggerGeoComponent(Builder builder) {
    this.geoModule = builder.geoModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static GeoComponent create() {
    return new Builder().build();
  }

  private GeoFenceApiSource getGeoFenceApiSource() {
    return new GeoFenceApiSource(GeoModule_GetRetrofitFactory .proxyGetRetrofit(geoModule));
  }

  /**
   * Each call makes a fresh repository, API source, cache source and Retrofit client, so nothing
   * is shared between inject calls.
   */
  private GeoFenceRepository getGeoFenceRepository() {
    return new GeoFenceRepository(getGeoFenceApiSource(), new GeoFenceCacheSource());
  }

  @Override
  public void inject(GeoFencing geoFencing) {
    injectGeoFencing(geoFencing);
  }

  private GeoFencing injectGeoFencing(GeoFencing instance) {
    GeoFencing_MembersInjector.injectRepository(instance, getGeoFenceRepository());
    return instance;
  }

  public static final class Builder {
    private GeoModule geoModule;

    private Builder() {
    }

    public GeoComponent build() {
      // Without a supplied module a default GeoModule is used, so build never leaves geoModule
      // null.
      if (geoModule == null) {
        this.geoModule = new GeoModule();
      }
      return new DaggerGeoComponent(this);
    }

    public Builder geoModule(GeoModule geoModule) {
      this.geoModule = Preconditions.checkNotNull(geoModule);
      return this;
    }
  }
}
