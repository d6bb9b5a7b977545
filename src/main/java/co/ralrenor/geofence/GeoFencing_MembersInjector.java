/*
 * Dagger members injector that sets GeoFencing's package-visible repository field from a provider,
 * calling get() once on each injectMembers call.
 */
package co.ralrenor.geofence;

import co.ralrenor.geofence.repository.source.GeoFenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeoFencing_MembersInjector implements MembersInjector<GeoFencing> {
  private final Provider<GeoFenceRepository> repositoryProvider;

  public GeoFencing_MembersInjector(Provider<GeoFenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GeoFencing> create(
      Provider<GeoFenceRepository> repositoryProvider) {
    return new GeoFencing_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GeoFencing instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * This static form lets callers inject a given repository instance directly, without the
   * provider.
   */
  public static void injectRepository(GeoFencing instance, GeoFenceRepository repository) {
    instance.repository = repository;
  }
}
