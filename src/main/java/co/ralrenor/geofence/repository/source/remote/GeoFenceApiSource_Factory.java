/*
 * Supplies GeoFenceApiSource instances for Dagger, taking the Retrofit dependency from a provider.
 */
package co.ralrenor.geofence.repository.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GeoFenceApiSource_Factory implements Factory<GeoFenceApiSource> {
  private final Provider<Retrofit> retrofitProvider;

  public GeoFenceApiSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeoFenceApiSource get() {
    // Each get() reads the provider again and builds a new source; nothing is cached here.
    return new GeoFenceApiSource(retrofitProvider.get());
  }

  public static GeoFenceApiSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new GeoFenceApiSource_Factory(retrofitProvider);
  }

  /**
   * Builds a source directly from a given Retrofit, bypassing any provider.
   */
  public static GeoFenceApiSource newGeoFenceApiSource(Retrofit retrofit) {
    return new GeoFenceApiSource(retrofit);
  }
}
