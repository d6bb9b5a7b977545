/*
 * Injects BackgroundBeaconService from a LibModule, which the Builder defaults to a new instance
 * when none is given. Only two providers are built: Gson through SingleCheck and the near-beacon
 * cache through DoubleCheck. The module is not kept after initialize because nothing here calls it
 * later.
 */
package co.ralrenor.di;

import androidx.collection.LruCache;

import co.ralrenor.BackgroundBeaconService;
import co.ralrenor.BackgroundBeaconService_MembersInjector;
import co.ralrenor.models.NearBeacon;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerLibServiceComponent implements LibServiceComponent {
  private Provider<Gson> provideGsonProvider;

  private Provider<LruCache<String, NearBeacon>> provideNearBeaconCacheProvider;

  private DaggerLibServiceComponent(LibModule libModuleParam) {

    initialize(libModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static LibServiceComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LibModule libModuleParam) {
    // Reusable binding, cached without locking, so a race may build a second Gson.
    this.provideGsonProvider = SingleCheck.provider(LibModule_ProvideGsonFactory.create(libModuleParam));

    // Locked once-only creation per component, so every injection from this component receives the
    // same cache.
    this.provideNearBeaconCacheProvider = DoubleCheck.provider(LibModule_ProvideNearBeaconCacheFactory.create(libModuleParam));

  }

  @Override
  public void inject(BackgroundBeaconService backgroundBeaconService) {
    injectBackgroundBeaconService(backgroundBeaconService);
  }

  private BackgroundBeaconService injectBackgroundBeaconService(BackgroundBeaconService instance) {
    BackgroundBeaconService_MembersInjector.injectGson(instance, provideGsonProvider.get());

    // Injected eagerly, unlike RalreNor, which gets a Lazy, so the cache exists as soon as the
    // service is injected.
    BackgroundBeaconService_MembersInjector.injectCache(instance, provideNearBeaconCacheProvider.get());

    return instance;
  }

  public static final class Builder {
    private LibModule libModule;

    private Builder() {
    }

    public LibServiceComponent build() {
      if (libModule == null) {
        this.libModule = new LibModule();
      }
      return new DaggerLibServiceComponent(libModule);
    }

    public Builder libModule(LibModule libModule) {
      // A null module fails here with a NullPointerException rather than at build().
      this.libModule = Preconditions.checkNotNull(libModule);
      return this;
    }
  }
}
