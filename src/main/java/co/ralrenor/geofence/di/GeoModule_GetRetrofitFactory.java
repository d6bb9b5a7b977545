/*
 * Wraps GeoModule.getRetrofit so callers get a Retrofit either through a Factory instance or
 * through the static proxy. Both paths call the module method anew each time.
 */
package co.ralrenor.geofence.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class GeoModule_GetRetrofitFactory implements Factory<Retrofit> {
  private final GeoModule module;

  public GeoModule_GetRetrofitFactory(GeoModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return proxyGetRetrofit(module);
  }

  public static GeoModule_GetRetrofitFactory create(GeoModule module) {
    return new GeoModule_GetRetrofitFactory(module);
  }

  /**
   * A null from getRetrofit is rejected here with an exception rather than passed on.
   */
  public static Retrofit proxyGetRetrofit(GeoModule instance) {
    return Preconditions.checkNotNull(
        instance.getRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
