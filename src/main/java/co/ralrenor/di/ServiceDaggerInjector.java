package co.ralrenor.di;

public class ServiceDaggerInjector {
    /**
     * Built on the first getComponent() call and then returned on every later call, so every
     * BackgroundBeaconService shares one component and its cache.
     */
    private static LibServiceComponent mComponent;

    /**
     * Build the component for the singleton scope if none is created.
     */
    public static LibServiceComponent getComponent() {
        if (mComponent == null) {
            initComponent();
        }

        return mComponent;
    }

    private static void initComponent() {
        mComponent = DaggerLibServiceComponent.builder().build();
    }
}
