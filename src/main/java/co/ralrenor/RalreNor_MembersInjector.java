/*
 * Fills the four injected fields of a RalreNor from providers. Gson and Retrofit are fetched when
 * injection runs, while the two caches are wrapped so each is created on first get. The static
 * setters write the package-private fields directly, which works only because this class shares
 * the package with RalreNor.
 */
package co.ralrenor;

import androidx.collection.LruCache;

import co.ralrenor.models.NearBeacon;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RalreNor_MembersInjector implements MembersInjector<RalreNor> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<LruCache<String, RalreNorBeacon>> cacheInjectorProvider;

  private final Provider<LruCache<String, NearBeacon>> nearBeaconCacheProvider;

  public RalreNor_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<LruCache<String, RalreNorBeacon>> cacheInjectorProvider,
      Provider<LruCache<String, NearBeacon>> nearBeaconCacheProvider) {
    this.gsonProvider = gsonProvider;
    this.retrofitProvider = retrofitProvider;
    this.cacheInjectorProvider = cacheInjectorProvider;
    this.nearBeaconCacheProvider = nearBeaconCacheProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with these providers.
   */
  public static MembersInjector<RalreNor> create(
      Provider<Gson> gsonProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<LruCache<String, RalreNorBeacon>> cacheInjectorProvider,
      Provider<LruCache<String, NearBeacon>> nearBeaconCacheProvider) {
    return new RalreNor_MembersInjector(gsonProvider, retrofitProvider, cacheInjectorProvider, nearBeaconCacheProvider);
  }

  @Override
  public void injectMembers(RalreNor instance) {
    injectGson(instance, gsonProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
    // DoubleCheck.lazy remembers the first value it gets from the provider, so every later get on
    // the field returns that same cache.
    injectLazyCacheInjector(instance, DoubleCheck.lazy(cacheInjectorProvider));
    injectNearBeaconCache(instance, DoubleCheck.lazy(nearBeaconCacheProvider));
  }

  /**
   * Each setter assigns one field without checks, so a null argument leaves that field null.
   */
  public static void injectGson(RalreNor instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectRetrofit(RalreNor instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectLazyCacheInjector(RalreNor instance,
      Lazy<LruCache<String, RalreNorBeacon>> lazyCacheInjector) {
    instance.lazyCacheInjector = lazyCacheInjector;
  }

  public static void injectNearBeaconCache(RalreNor instance,
      Lazy<LruCache<String, NearBeacon>> nearBeaconCache) {
    instance.nearBeaconCache = nearBeaconCache;
  }
}
