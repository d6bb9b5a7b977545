package co.ralrenor.geofence.di;

public class GeoInjector {
    /**
     * Built on the first getComponent() call and then returned on every later call.
     */
    private static GeoComponent mComponent;

    /**
     * Build the component for the singleton scope if none is created.
     */
    public static GeoComponent getComponent() {
        if (mComponent == null) {
            initComponent();
        }

        return mComponent;
    }

    private static void initComponent() {
        mComponent = DaggerGeoComponent.builder().build();
    }
}
