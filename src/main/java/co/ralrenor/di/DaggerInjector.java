package co.ralrenor.di;

public class DaggerInjector {
    /**
     * Built on the first getComponent() call and then returned on every later call, so every
     * RalreNor shares one component and its caches.
     */
    private static LibComponent mComponent;

    /**
     * Build the component for the singleton scope if none is created.
     */
    public static LibComponent getComponent() {
        if (mComponent == null) {
            initComponent();
        }

        return mComponent;
    }

    private static void initComponent() {
        mComponent = DaggerLibComponent.builder().build();
    }
}
