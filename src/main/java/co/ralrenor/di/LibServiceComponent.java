/*
 * Singleton-scoped Dagger component contract that injects BackgroundBeaconService's members from
 * LibModule.
 */
package co.ralrenor.di;

import co.ralrenor.BackgroundBeaconService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton @Component( modules = { LibModule.class })
public interface LibServiceComponent {
    void inject(BackgroundBeaconService service);
}
