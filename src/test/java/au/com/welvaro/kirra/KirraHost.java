/*
 * Starts the app the way a device would. It resolves the launcher activity from the package
 * manager's launch intent, builds it, then follows the intent it starts to DashBoard. It prints
 * the splash's texts, the bottom bar with the checked tab marked, the drawer and the screen
 * container. With the drawer closed again it draws the whole window into a bitmap saved as
 * target/dashboard.png. Native graphics mode makes that drawing produce real pixels.
 */
package au.com.welvaro.kirra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the host that runs the program here. It starts the stub server, launches the manifest's launcher
 * activity as a device would, grants the permissions as a user would, lets the splash's 4 s pass, and prints what
 * DashBoard shows (and saves target/dashboard.png). Run: mvn -B test -Dtest=KirraHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KirraHost {

    @Test
    public void run() throws Exception {
        // Resets server data and the preferences singleton, starting the stub server on first use.
        TestSupport.fresh();
        Shadows.shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        Intent launch = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + launcher.getSimpleName() + ": " + TestSupport.texts(splash.getWindow().getDecorView()));

        // launchNext waits up to 6 s, which covers the splash's 4 s delay.
        DashBoard dash = TestSupport.launchNext(DashBoard.class);
        BottomNavigationView bar = dash.findViewById(R.id.navigation);
        // The bar's menu is filled from the server's features, so it is waited on, then given 500
        // ms more to settle.
        TestSupport.waitFor(10000, () -> bar.getMenu().size() > 0);
        TestSupport.pass(500);
        Menu menu = bar.getMenu();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // The checked tab is marked, e.g. "Home (selected)".
            tabs.add(menu.getItem(i).getTitle() + (menu.getItem(i).isChecked() ? " (selected)" : ""));
        }
        System.out.println("== DashBoard");
        System.out.println("bottom bar: " + tabs);
        ((androidx.drawerlayout.widget.DrawerLayout) dash.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START, false);
        TestSupport.pass(500);
        System.out.println("drawer:     " + TestSupport.texts(dash.findViewById(R.id.fragment_lnavigation_drawer)));
        System.out.println("screen:     " + TestSupport.texts(dash.findViewById(R.id.fragment_container)));

        ((androidx.drawerlayout.widget.DrawerLayout) dash.findViewById(R.id.drawer_layout)).closeDrawer(android.view.Gravity.START, false);
        TestSupport.pass(500);
        View root = dash.getWindow().getDecorView();
        // Sized from the laid-out window; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/dashboard.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
