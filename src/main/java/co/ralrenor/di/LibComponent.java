/*
 * Singleton-scoped Dagger component contract that fills RalreNor's injected members from
 * LibModule.
 */
package co.ralrenor.di;

import co.ralrenor.RalreNor;

import dagger.Component;

import javax.inject.Singleton;

@Singleton @Component( modules = { LibModule.class })
public interface LibComponent {
    void inject(RalreNor ralreNor);
}
