package au.com.welvaro.kirra;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import stubserver.ApiServer;

/** Shared by the tests and the start host: the stub server, a fresh app state, waiting on the main looper. */
public final class TestSupport {
    private static ApiServer server;
    private static boolean down;
    private static stubserver.SdkServer sdkServer;

    private TestSupport() {
    }

    /** Starts the app's REST stand-in (and the beacon SDK's) once per sandbox and points the app at them. */
    public static synchronized ApiServer server() {
        if (server == null) {
            // On Android, Retrofit hands its callbacks to the main thread; it picks that platform by the VM's name,
            // which on this host is not "Dalvik". Name it so while Retrofit chooses, as the device would.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            new retrofit2.Retrofit.Builder();
            System.setProperty("java.vm.name", vm);
            server = ApiServer.start(0);
            System.setProperty("kirra.api.url", server.baseUrl());
            // The beacon SDK's stand-in too, before any SDK class reads its settings (the socket URL is read once).
            sdkServer = stubserver.SdkServer.start();
            System.setProperty("ralrenor.api.url", sdkServer.apiUrl());
            System.setProperty("ralrenor.geofence.url", sdkServer.apiUrl());
            System.setProperty("ralrenor.socket.url", sdkServer.socketUrl());
        }
        return server;
    }

    /** Stops the server; the next fresh() starts it again on the same port. */
    public static synchronized void serverDown() {
        server.stop();
        down = true;
    }

    /** The beacon SDK's server stand-in, started with the app's (see server()). */
    public static synchronized stubserver.SdkServer sdkServer() {
        server();
        return sdkServer;
    }

    /** Fresh server data and a SavePreferences singleton bound to this test's application. */
    public static ApiServer fresh() throws Exception {
        ApiServer s = server();
        if (down) {
            server = s = ApiServer.start(s.port());
            down = false;
        }
        settle();
        s.reset();
        Field f = SavePreferences.class.getDeclaredField("savePreferences");
        f.setAccessible(true);
        f.set(null, null);
        // FileProvider keeps an authority's roots from its first use; each test has its own app folders.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Glide keeps the images it loaded in the last test; a fresh app has none.
        com.bumptech.glide.Glide.tearDown();
        return s;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and what the app's threads post to it) until the condition holds, at most ms. */
    public static <T> T waitFor(long ms, Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + ms;
        T value = null;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return condition.call();
    }

    /** Lets real time pass while the main looper keeps running. */
    public static void pass(long ms) throws Exception {
        waitFor(ms, () -> null);
    }

    /** Starts the activity the app asked for last (the next started intent), resumed and visible. */
    public static <A extends Activity> A launchNext(Class<A> type) throws Exception {
        Intent next = waitFor(6000, () -> Shadows.shadowOf(app()).getNextStartedActivity());
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        ActivityController<A> c = Robolectric.buildActivity(type, next).setup();
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** Launches the launcher activity, lets the splash pass and returns DashBoard once its features are laid out. */
    public static DashBoard dashboard() throws Exception {
        Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE);
        Robolectric.buildActivity(SplashScreen.class).setup();
        DashBoard dash = launchNext(DashBoard.class);
        com.google.android.material.bottomnavigation.BottomNavigationView bar = dash.findViewById(R.id.navigation);
        waitFor(10000, () -> bar.getMenu().size() > 0);
        pass(300);
        return dash;
    }

    /** Taps the bottom bar's tab with that title as a user does; returns DashBoard's screen container. */
    public static View tab(DashBoard dash, String title) throws Exception {
        com.google.android.material.bottomnavigation.BottomNavigationView bar = dash.findViewById(R.id.navigation);
        for (int i = 0; i < bar.getMenu().size(); i++) {
            if (title.contentEquals(bar.getMenu().getItem(i).getTitle())) {
                ((ViewGroup) bar.getChildAt(0)).getChildAt(i).performClick();
            }
        }
        pass(300);
        return dash.findViewById(R.id.fragment_container);
    }

    /**
     * Signs in as a user does: LoginActivity's form against the stub server; returns whether the user is stored.
     * LoginActivity then starts DashBoard (launchNext picks it up). Call it after dashboard(): the first start's
     * SplashScreen clears SavePreferences, the stored user with it.
     */
    public static boolean login(String email, String password) throws Exception {
        android.app.Activity login = Robolectric.buildActivity(au.com.welvaro.kirra.Features.LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.email_edt)).setText(email);
        ((TextView) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.btn_signin).performClick();
        return waitFor(5000, () -> SavePreferences.getInstance(app()).getUserLoggedIn());
    }

    /** Taps the feature row of that name on DashBoard's home list (scrolling to it), as a user does. */
    public static void tapFeature(DashBoard dash, String name) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = dash.findViewById(R.id.modulemeu_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            pass(50);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.module_txt)).getText().toString())) {
                row.findViewById(R.id.main_cell).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no feature " + name + " on the home list");
    }

    /** Taps the left drawer's row that shows label, as a finger would (down and up on the row), and lets it open. */
    public static void drawerTap(DashBoard dash, String label) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = dash.findViewById(R.id.drawerList);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            View row = list.getLayoutManager().findViewByPosition(p);
            if (row != null && texts(row).contains(label)) {
                float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
                long t = android.os.SystemClock.uptimeMillis();
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                pass(300);
                return;
            }
        }
        throw new AssertionError("no drawer row " + label);
    }

    /** Lets the app's REST calls in flight finish and their callbacks run, so none lands in the next test. */
    public static void settle() throws Exception {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) au.com.welvaro.kirra.CommonUtilities.ApiClient
                .getInterceptorClient().callFactory()).dispatcher();
        int[] quiet = {0};
        waitFor(10000, () -> (quiet[0] = calls.runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 3);
    }

    /** Opens a feature and turns the phone while its request waits on the server; returns once the replies are in. */
    public static void turnWhileLoading(DashBoard dash, String name) throws Exception {
        synchronized (server()) {
            openFeature(dash, name);
            dash.recreate();
            ShadowLooper.idleMainLooper();
        }
        settle();
    }

    /** Taps a feature by its name as a user does: its bottom-bar tab, drawer row or home-list tile. */
    public static void openFeature(DashBoard dash, String name) throws Exception {
        android.view.Menu menu = ((com.google.android.material.bottomnavigation.BottomNavigationView) dash.findViewById(R.id.navigation)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (name.contentEquals(menu.getItem(i).getTitle())) {
                tab(dash, name);
                return;
            }
        }
        try {
            drawerTap(dash, name);
        } catch (AssertionError notInTheDrawer) {
            tapFeature(dash, name);
        }
    }

    /** Taps the shown row of a list that holds that text. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
