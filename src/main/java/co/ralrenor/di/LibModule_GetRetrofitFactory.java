/*
 * Wraps LibModule.getRetrofit as a Dagger Factory; get() and the static proxy both call the module
 * and throw a NullPointerException with the given message if it returns null.
 */
package co.ralrenor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class LibModule_GetRetrofitFactory implements Factory<Retrofit> {
  private final LibModule module;

  public LibModule_GetRetrofitFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return proxyGetRetrofit(module);
  }

  public static LibModule_GetRetrofitFactory create(LibModule module) {
    return new LibModule_GetRetrofitFactory(module);
  }

  /**
   * DaggerLibComponent calls this directly and skips the factory object.
   */
  public static Retrofit proxyGetRetrofit(LibModule instance) {
    return Preconditions.checkNotNull(
        instance.getRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
