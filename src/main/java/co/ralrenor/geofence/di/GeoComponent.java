/*
 * Declares the single injection entry point that fills a GeoFencing from GeoModule's bindings.
 */
package co.ralrenor.geofence.di;

import co.ralrenor.geofence.GeoFencing;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = GeoModule.class)
public interface GeoComponent {
    void inject(GeoFencing main);
}
