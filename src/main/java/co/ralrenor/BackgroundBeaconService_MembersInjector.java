/*
 * Fills the gson and cache fields of a BackgroundBeaconService from two Providers, through
 * dagger's MembersInjector interface. The static inject methods set each field directly, and
 * injectMembers calls them with fresh values from the providers.
 */
package co.ralrenor;

import androidx.collection.LruCache;

import co.ralrenor.models.NearBeacon;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundBeaconService_MembersInjector
    implements MembersInjector<BackgroundBeaconService> {
  private final Provider<Gson> gsonProvider;

  private final Provider<LruCache<String, NearBeacon>> cacheProvider;

  public BackgroundBeaconService_MembersInjector(
      Provider<Gson> gsonProvider, Provider<LruCache<String, NearBeacon>> cacheProvider) {
    this.gsonProvider = gsonProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<BackgroundBeaconService> create(
      Provider<Gson> gsonProvider, Provider<LruCache<String, NearBeacon>> cacheProvider) {
    return new BackgroundBeaconService_MembersInjector(gsonProvider, cacheProvider);
  }

  @Override
  public void injectMembers(BackgroundBeaconService instance) {
    // Each call asks the providers again, so whether services share one Gson or cache depends on
    // how the providers are scoped.
    injectGson(instance, gsonProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  public static void injectGson(BackgroundBeaconService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectCache(
      BackgroundBeaconService instance, LruCache<String, NearBeacon> cache) {
    instance.cache = cache;
  }
}
