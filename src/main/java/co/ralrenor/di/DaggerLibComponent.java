/*
 * Builds RalreNor's dependencies from one LibModule and passes them on through
 * RalreNor_MembersInjector. The Builder picks the module, the constructor keeps it and sets up the
 * providers, and inject draws from them. Gson comes through a SingleCheck provider, each LruCache
 * through a DoubleCheck provider wrapped in Lazy, and Retrofit straight from the module on every
 * call.
 */
package co.ralrenor.di;

import androidx.collection.LruCache;

import co.ralrenor.RalreNor;
import co.ralrenor.RalreNorBeacon;
import co.ralrenor.RalreNor_MembersInjector;
import co.ralrenor.models.NearBeacon;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Wires RalreNor's dependencies. Scoped objects live per component instance, so two components from
 * create() hold separate caches.
 */
public final class DaggerLibComponent implements LibComponent {
  private final LibModule libModule;

  private Provider<Gson> provideGsonProvider;

  private Provider<LruCache<String, RalreNorBeacon>> provideBeaconCacheProvider;

  private Provider<LruCache<String, NearBeacon>> provideNearBeaconCacheProvider;

  private DaggerLibComponent(LibModule libModuleParam) {
    this.libModule = libModuleParam;
    // Providers stay null until initialize runs, so it must finish before inject can be called.
    initialize(libModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static LibComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LibModule libModuleParam) {
    // SingleCheck keeps the first Gson it gets but does not lock, which matches @Reusable:
    // concurrent first calls may each build one.
    this.provideGsonProvider = SingleCheck.provider(LibModule_ProvideGsonFactory.create(libModuleParam));

    // DoubleCheck locks, so each cache is built at most once per component.
    this.provideBeaconCacheProvider = DoubleCheck.provider(LibModule_ProvideBeaconCacheFactory.create(libModuleParam));

    this.provideNearBeaconCacheProvider = DoubleCheck.provider(LibModule_ProvideNearBeaconCacheFactory.create(libModuleParam));

  }

  @Override
  public void inject(RalreNor ralrenor) {
    injectRalreNor(ralrenor);
  }

  private RalreNor injectRalreNor(RalreNor instance) {
    RalreNor_MembersInjector.injectGson(instance, provideGsonProvider.get());

    // Retrofit has no scope, so each inject builds a new client.
    RalreNor_MembersInjector.injectRetrofit(instance, LibModule_GetRetrofitFactory.proxyGetRetrofit(libModule));

    // Lazy delays building the cache until its first get().
    RalreNor_MembersInjector.injectLazyCacheInjector(instance, DoubleCheck.lazy(provideBeaconCacheProvider));

    RalreNor_MembersInjector.injectNearBeaconCache(instance, DoubleCheck.lazy(provideNearBeaconCacheProvider));

    return instance;
  }

  public static final class Builder {
    private LibModule libModule;

    private Builder() {
    }

    public LibComponent build() {
      // Without a call to libModule(...), a default LibModule is used.
      if (libModule == null) {
        this.libModule = new LibModule();
      }
      return new DaggerLibComponent(libModule);
    }

    public Builder libModule(LibModule libModule) {
      this.libModule = Preconditions.checkNotNull(libModule);
      return this;
    }
  }
}
