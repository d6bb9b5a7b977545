package au.com.welvaro.kirra.CommonUtilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import au.com.welvaro.kirra.Features.AboutUs.CompanyAboutUs;
import au.com.welvaro.kirra.Features.Cart.UserCart;
import au.com.welvaro.kirra.Features.ContactUs.UserContact;
import au.com.welvaro.kirra.Features.Courses.Fragments.CourseSections;
import au.com.welvaro.kirra.Features.Courses.Fragments.Courses;
import au.com.welvaro.kirra.Features.Courses.Fragments.MyCourses;
import au.com.welvaro.kirra.Features.Courses.Pojo.LectureDetails;
import au.com.welvaro.kirra.Features.Courses.Pojo.VideoStatusItem;
import au.com.welvaro.kirra.Features.Courses.VideoPlayStatusDataBase;
import au.com.welvaro.kirra.Features.Events.Events;
import au.com.welvaro.kirra.Features.Feedback.FeedBack;
import au.com.welvaro.kirra.Features.LocationsList;
import au.com.welvaro.kirra.Features.LoginActivity;
import au.com.welvaro.kirra.Features.LoyalityPoints;
import au.com.welvaro.kirra.Features.MenuActivity;
import au.com.welvaro.kirra.Features.News.Fragments.NewsActivity;
import au.com.welvaro.kirra.Features.Offers.OffersActivity;
import au.com.welvaro.kirra.Features.Players;
import au.com.welvaro.kirra.Features.SocialMedia.Fragments.SocialMedia;
import au.com.welvaro.kirra.Features.Tickets.TicketsHistory;
import au.com.welvaro.kirra.Features.intermediate;
import au.com.welvaro.kirra.Fragments.HomeFragment;
import au.com.welvaro.kirra.Fragments.MatchCenter;
import au.com.welvaro.kirra.Interface.PermissionListener;
import au.com.welvaro.kirra.Model.GetCompanyConfiguration;
import au.com.welvaro.kirra.Model.ModuleMenu;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.Widgets.WebViewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.soundcloud.android.crop.Crop;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by every screen: messages, checks, navigation and the feature router,
 * toolbars and theming from the stored configuration, images and photos, dates and permissions.
 */
public class Utility {

    /** Where the camera writes its photo, or the gallery pick is copied to, before cropping. */
    public static Uri mImageUri;

    /** Request codes the photo screens read back in onActivityResult. */
    public static final int REQUEST_CAMERA = 1, REQUEST_GALLERY = 2;

    // ---------------------------------------------------------------- messages

    /**
     * On an Activity the message is an Alerter banner through AlertUtil; on any other Context it
     * is a plain toast. An empty message shows nothing.
     */
    private static void showMessage(Context context, int title, String message, int duration) {
        if (context == null || isEmptyString(message)) return;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            AlertUtil.ShowAlertDialog(context, context.getString(title), message, "", null);
        } else {
            Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public static void ErrorToast(Context context, String message, int duration) {
        showMessage(context, R.string.error, message, duration);
    }

    public static void successToast(Context context, String message, int duration) {
        showMessage(context, R.string.utility_success, message, duration);
    }

    public static void infoToast(Context context, String message, int duration) {
        showMessage(context, R.string.utility_info, message, duration);
    }

    public static void warningToast(Context context, String message, int duration) {
        showMessage(context, R.string.warning, message, duration);
    }

    public static void normalToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** A dialog with the app name as title and an OK button. */
    public static void showDialog(Context context, String message) {
        AlertUtil.ShowDialog(context, context.getString(R.string.app_name), "OK", message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public static ProgressDialog getProgressDialog(Context context, String message) {
        return ProgressDialog.show(context, "", message, true, false);
    }

    // ---------------------------------------------------------------- checks

    /** Null, blank and the text "null" (as JSON nulls arrive) all count as empty. */
    public static boolean isEmptyString(String value) {
        return value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null");
    }

    public static boolean isValidEmailAddress(String email) {
        return !isEmptyString(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** 8 to 15 digits, an optional leading "+", spaces and dashes ignored. */
    public static boolean isValidMobileNo(String mobile) {
        return !isEmptyString(mobile) && mobile.replaceAll("[\\s-]", "").matches("\\+?[0-9]{8,15}");
    }

    /** True for empty text, text that is not a JSON array, and an array with no entries. */
    public static boolean isEmptyJsonArray(String json) {
        try {
            return isEmptyString(json) || new JSONArray(json).length() == 0;
        } catch (Exception e) {
            return true;
        }
    }

    /** Always with a dot, so the text parses back with Double.parseDouble. */
    public static String showTwoDigitsAfterDecimal(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The answer comes to the activity's onRequestPermissionsResult under requestCode. */
    public static void getPermissions(Activity activity, List<String> permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
    }

    // ---------------------------------------------------------------- network

    public static boolean isConnectionAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the HTTP code is a success (2xx), so the typed body can be read. */
    public static boolean handleError(int code) {
        return code >= 200 && code < 300;
    }

    /**
     * Shows and returns the server's message from an error body ({"message": ...}); a body
     * without one gives the generic error text.
     */
    public static String GetErrorBody(Context context, String body) {
        String message = "";
        try {
            JSONObject json = new JSONObject(body);
            message = json.optString("message", json.optString("Message", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isEmptyString(message) && context != null) message = context.getString(R.string.exceptionerror);
        ErrorToast(context, message, Toast.LENGTH_LONG);
        return message;
    }

    /** Shows and returns the message for a failed call: timeout, no connection, or other. */
    public static String CheckException(Context context, Throwable t) {
        if (context == null) return "";
        int text = t instanceof SocketTimeoutException ? R.string.utility_timeout
                : t instanceof IOException ? R.string.internetconnection : R.string.exceptionerror;
        String message = context.getString(text);
        ErrorToast(context, message, Toast.LENGTH_LONG);
        return message;
    }

    // ---------------------------------------------------------------- company and configuration

    /**
     * The company this app is built for (setting kirra.company.id, default "2"), also kept in
     * SavePreferences for the screens that read it from there.
     */
    public static String getcompanyid(Context context) {
        String id = System.getProperty("kirra.company.id", "2");
        if (context != null) {
            SavePreferences preferences = SavePreferences.getInstance(context);
            if (!id.equals(preferences.getCompanyId())) preferences.storeCompanyId(id);
        }
        return id;
    }

    /** Appended to the version in the drawer: "" for production, else " (<kirra.environment>)". */
    public static String getEnvironmentType() {
        String environment = System.getProperty("kirra.environment", "");
        return environment.isEmpty() ? "" : " (" + environment + ")";
    }

    /**
     * Position of the "ConfigVersion" entry. Without one, 0: the first entry's value then stands
     * in as the version, so a change in it still refreshes the stored configuration.
     */
    public static int Getversionindex(List<GetCompanyConfiguration> configuration) {
        for (int i = 0; i < configuration.size(); i++) {
            if ("ConfigVersion".equalsIgnoreCase(configuration.get(i).getConfigkey())) return i;
        }
        return 0;
    }

    /** Stores each configuration entry (key matched ignoring case) where the screens read it. */
    public static void StoreAllComapnyConfiguration(Context context, List<GetCompanyConfiguration> configuration) {
        SavePreferences p = SavePreferences.getInstance(context);
        for (GetCompanyConfiguration entry : configuration) {
            String key = entry.getConfigkey() == null ? "" : entry.getConfigkey().toLowerCase(Locale.ENGLISH);
            String v = entry.getConfigvalue() == null ? "" : entry.getConfigvalue();
            switch (key) {
                case "configversion": p.storeCompanyConfigversion(v); break;
                case "appbackgroundcolour": p.storeAppBackgroundcolor(v); break;
                case "appforegroundcolour": p.storeAppforegroundcolor(v); break;
                case "headerbackgroundcolour": p.storeHeaderBackgroundColour(v); break;
                case "headertitlecolour": p.storeHeaderTitleColour(v); break;
                case "statusbarbackgroundcolour": p.storeStatusBarBackgroundColour(v); break;
                case "footerbackgroundcolour": p.storeFooterbackground(v); break;
                case "footerdefaultimagecolour": p.storeFooterDefaultImageColour(v); break;
                case "footerimageselectioncolour": p.storeFooterImageSelectionColour(v); break;
                case "footerdefaulttextcolour": p.storeFooterDefaultTextColour(v); break;
                case "footertextselectioncolour": p.storeFooterTextSelectionColour(v); break;
                case "leftmenuheaderbackgroundcolour": p.storeLeftmenuHeaderBackgroundColour(v); break;
                case "leftmenuheaderforegroundcolour": p.storeLeftmenuHeaderForegroundColour(v); break;
                case "leftmenufooterbackgroundcolour": p.storeLeftmenuFooterBackgroundColour(v); break;
                case "leftmenufooterforegroundcolour": p.storeLeftmenuFooterForegroundColour(v); break;
                case "registeraccountlabelcolour": p.StoreRegisterAccountLabelColour(v); break;
                case "companylogo": p.storeCompanylogo(v); break;
                case "splashscreenimage": p.storeSplashScreen(v); break;
                case "backgroundimage": p.storeBackGroundImage(v); break;
                case "logobackgroundimage": p.storeApplogoBackGroundImage(v); break;
                case "menubackgroundimage": p.storeMenuBgImage(v); break;
                case "leftmenubackgroundimage": p.storeLeftBackGroundImage(v); break;
                case "islogorequiredonbackgroundimage": p.storeIsLogoRequiredOnBackgroundImage("true".equalsIgnoreCase(v)); break;
                case "bookticketlabeltext": p.storeBookTicketLabelText(v); break;
                case "contactus": p.storeContactUs(v); break;
                case "news": p.storeComapnyNews(v); break;
                case "appstripeapikey": p.storeStripepaymentKey(v); break;
                case "forceupdate": p.storeCompanyForceUpdate(v); break;
                case "updaterequired": p.storeisUpdateRequired(v); break;
                default: break;
            }
        }
    }

    // ---------------------------------------------------------------- feature router

    /**
     * Opens the feature at position; its "screen" value names the screen's class (an unknown one
     * shows the error toast). A login-required feature while logged out shows LoginPopUp instead.
     * IsStart is false while DashBoard reloads on return from another screen: what shows then
     * stays. An Activity screen is started with the feature's extras; a Fragment screen goes
     * into DashBoard's container, the first one as the root and later ones on a one-deep back
     * stack, so back returns to the default screen. DashBoard itself posts the feature analytics.
     */
    public static void CheckLogin(AppCompatActivity activity, int position, List<ModuleMenu> menuList, boolean IsStart) {
        ModuleMenu menu = menuList.get(position);
        if ("true".equalsIgnoreCase(menu.getIsLoginRequired()) && !SavePreferences.getInstance(activity).getUserLoggedIn()) {
            LoginPopUp(activity);
            return;
        }
        Fragment fragment = null;
        Class<?> screen = null;
        switch (String.valueOf(menu.getScreen())) {
            case "HomeFragment": fragment = new HomeFragment(); break;
            case "MatchCenter": fragment = new MatchCenter(); break;
            case "intermediate": fragment = new intermediate(); break;
            case "OffersActivity": fragment = new OffersActivity(); break;
            case "NewsActivity": fragment = new NewsActivity(); break;
            case "Events": fragment = new Events(); break;
            case "Courses": fragment = new Courses(); break;
            case "MyCourses": fragment = new MyCourses(); break;
            case "CourseSections": fragment = new CourseSections(); break;
            case "UserCart": fragment = new UserCart(); break;
            case "UserContact": fragment = new UserContact(); break;
            case "CompanyAboutUs": fragment = new CompanyAboutUs(); break;
            case "FeedBack": fragment = new FeedBack(); break;
            case "SocialMedia": fragment = new SocialMedia(); break;
            case "WebViewActivity": screen = WebViewActivity.class; break;
            case "LocationsList": screen = LocationsList.class; break;
            case "MenuActivity": screen = MenuActivity.class; break;
            case "Players": screen = Players.class; break;
            case "LoyalityPoints": screen = LoyalityPoints.class; break;
            case "TicketsHistory": screen = TicketsHistory.class; break;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        boolean hasScreen = manager.findFragmentById(R.id.fragment_container) != null;
        if (!IsStart && (screen != null || hasScreen)) return;
        Bundle bundle = new Bundle();
        bundle.putString("screen", menu.getCustomName());
        bundle.putString("customName", menu.getCustomName());
        bundle.putString("id", menu.getId());
        bundle.putString("ComapnyFeatureId", menu.getId());
        bundle.putString("moduleId", menu.getId());
        bundle.putString("COMPANYMODULEID", menu.getId());
        bundle.putString("url", menu.getUrl());
        try {
            // A course feature names its course by number in its url.
            bundle.putInt("CourseId", Integer.parseInt(menu.getUrl().trim()));
        } catch (Exception e) {
            bundle.putInt("CourseId", 0);
        }
        try {
            if (screen != null) {
                navigateToActivity(activity, screen, bundle, false);
            } else {
                if (hasScreen && !manager.isStateSaved()) {
                    manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                replaceFragment(activity, fragment, menu.getScreen(), bundle, hasScreen);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorToast(activity, activity.getString(R.string.exceptionerror), Toast.LENGTH_LONG);
        }
    }

    /** Asks to log in; "Log In" opens LoginActivity. */
    public static void LoginPopUp(final Activity activity) {
        AlertUtil.custombuttons(activity, activity.getString(R.string.utility_login_title),
                activity.getString(R.string.utility_login_message), activity.getString(R.string.utility_login_title),
                activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("LoginSkip", "false");
                        activity.startActivity(intent);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    // ---------------------------------------------------------------- navigation

    public static void navigateToActivity(Activity activity, Class<?> target, boolean isFinish) {
        navigateToActivity(activity, target, null, isFinish);
    }

    /**
     * Starts target with the bundle as extras; isFinish also closes the calling screen. Runs on
     * the UI thread, so it may be called from a timer.
     */
    public static void navigateToActivity(final Activity activity, final Class<?> target, final Bundle bundle, final boolean isFinish) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, target);
                if (bundle != null) intent.putExtras(bundle);
                activity.startActivity(intent);
                if (isFinish) activity.finish();
            }
        });
    }

    /** Puts fragment, with bundle as arguments, into DashBoard's container under tag. */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, String tag, Bundle bundle, boolean addToBackStack) {
        fragment.setArguments(bundle);
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    public static void removeFragment(AppCompatActivity activity, Fragment fragment) {
        if (fragment == null) return;
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /** Empties the back stack and removes every fragment the activity holds. */
    public static void RemoveallFragments(AppCompatActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (!manager.isStateSaved()) manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens url in a Custom Tab in the header colour; without a browser, in WebViewActivity under
     * title.
     */
    public static void LoadUrl(Context context, String title, String url) {
        if (isEmptyString(url)) {
            ErrorToast(context, context.getString(R.string.exceptionerror), Toast.LENGTH_SHORT);
            return;
        }
        String address = url.trim().matches("(?i)^[a-z][a-z0-9+.-]*:.*") ? url.trim() : "http://" + url.trim();
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder().setShowTitle(true);
            try {
                builder.setToolbarColor(Color.parseColor(SavePreferences.getInstance(context).getHeaderBackgroundColour()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            CustomTabsIntent tabs = builder.build();
            if (!(context instanceof Activity)) tabs.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tabs.launchUrl(context, Uri.parse(address));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("screen", title);
            intent.putExtra("url", address);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** A map app at the point, labelled; without one, the map page in the browser. */
    public static void OpenMaps(Context context, double latitude, double longitude, String label) {
        String point = latitude + "," + longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(label) + ")"));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LoadUrl(context, label, "https://maps.google.com/?q=" + point);
        }
    }

    /**
     * Opens a local file in an app for its type, through the FileProvider. source names where
     * the file came from; downloads and lecture files open the same way. A missing file throws.
     */
    public static void openFile(Context context, File file, String source) throws IOException {
        if (!file.exists()) throw new FileNotFoundException(file.getPath());
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorToast(context, context.getString(R.string.utility_no_app), Toast.LENGTH_SHORT);
        }
    }

    // ---------------------------------------------------------------- toolbars and theming

    /**
     * Makes the layout's R.id.toolbar the action bar with title, backgroundColour and the header
     * title colour. Every screen but DashBoard (whose drawer toggle owns it) shows the up arrow.
     */
    public static void configuretoolbar(AppCompatActivity activity, String title, String backgroundColour, String from) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar == null) return;
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title == null ? "" : title);
            actionBar.setDisplayHomeAsUpEnabled(!"DashBoard".equalsIgnoreCase(from));
        }
        try {
            if (!isEmptyString(backgroundColour)) toolbar.setBackgroundColor(Color.parseColor(backgroundColour));
            colourToolbarText(activity, toolbar);
            colourStatusBar(activity);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void Changetoolbartitle(AppCompatActivity activity, Toolbar toolbar, String title) {
        if (toolbar == null) return;
        toolbar.setTitle(title);
        try {
            colourToolbarText(activity, toolbar);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /** The activity's R.id.toolbar with the given title, or null when it has none. */
    public static Toolbar initToolbar(AppCompatActivity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) toolbar.setTitle(title);
        return toolbar;
    }

    private static void colourToolbarText(Context context, Toolbar toolbar) {
        String colour = SavePreferences.getInstance(context).getHeaderTitleColour();
        if (isEmptyString(colour)) return;
        int value = Color.parseColor(colour);
        toolbar.setTitleTextColor(value);
        Drawable up = toolbar.getNavigationIcon();
        if (up != null) up.mutate().setColorFilter(value, PorterDuff.Mode.SRC_ATOP);
    }

    private static void colourStatusBar(Activity activity) {
        String colour = SavePreferences.getInstance(activity).getStatusBarBackgroundColour();
        if (!isEmptyString(colour)) activity.getWindow().setStatusBarColor(Color.parseColor(colour));
    }

    /** Themes a DashBoard fragment's root view and the status bar from the configuration. */
    public static void Configureview(AppCompatActivity activity, View rootview, SavePreferences preferences) {
        try {
            if (!isEmptyString(preferences.getAppBackgroundcolor())) {
                rootview.setBackgroundColor(Color.parseColor(preferences.getAppBackgroundcolor()));
            }
            colourStatusBar(activity);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /** Floating hint and underline colours; a malformed colour throws to the caller. */
    public static void setUpperHintColor(Context context, TextInputLayout layout, EditText editText, String hintColour, String lineColour) {
        ColorStateList hint = ColorStateList.valueOf(Color.parseColor(hintColour));
        layout.setDefaultHintTextColor(hint);
        layout.setHintTextColor(hint);
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(Color.parseColor(lineColour)));
    }

    /** Hides DashBoard's bottom bar while the content scrolls down and shows it on the way up. */
    public static void handlebottomnaviationmenu(NestedScrollView scrollView, final BottomNavigationView navigation, final FrameLayout frameLayout) {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int visibility = scrollY > oldScrollY ? View.GONE : View.VISIBLE;
                if (navigation.getVisibility() != visibility) {
                    navigation.setVisibility(visibility);
                    frameLayout.requestLayout();
                }
            }
        });
    }

    /** Shows the empty layout with message in its first TextView (one is added if it has none). */
    public static void EmptyLayoutView(Context context, LinearLayout layout, String message) {
        layout.setVisibility(View.VISIBLE);
        TextView text = firstTextView(layout);
        if (text == null) {
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            layout.addView(text);
        }
        text.setText(message);
    }

    private static TextView firstTextView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) return (TextView) child;
            if (child instanceof ViewGroup) {
                TextView found = firstTextView((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The cart badge: hidden at 0, otherwise the count with a shake. */
    public static void ShowCartCount(Context context, TextView badge, String count) {
        if (badge == null) return;
        if (isEmptyString(count) || count.trim().equals("0")) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setVisibility(View.VISIBLE);
        badge.setText(count);
        badge.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
    }

    /** Fills the layout with the stored cart totals (items, shipping, GST, total); hidden without. */
    public static void bindTotalpricdetails(Context context, LinearLayout layout) {
        SavePreferences p = SavePreferences.getInstance(context);
        layout.removeAllViews();
        if (isEmptyString(p.gettotalAmount())) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        layout.setOrientation(LinearLayout.VERTICAL);
        String currency = p.getcurrencyCode();
        addPriceRow(context, layout, R.string.utility_price_items, currency, p.gettotalOrderDetailsAmount());
        addPriceRow(context, layout, R.string.utility_price_shipping, currency, p.gettotalShippingAmount());
        addPriceRow(context, layout, R.string.utility_price_gst, currency, p.gettotalGSTAmount());
        addPriceRow(context, layout, R.string.utility_price_total, currency, p.gettotalAmount());
    }

    private static void addPriceRow(Context context, LinearLayout layout, int label, String currency, String amount) {
        LinearLayout row = new LinearLayout(context);
        TextView name = new TextView(context);
        name.setText(label);
        TextView value = new TextView(context);
        value.setText(currency + (isEmptyString(amount) ? "0.00" : amount));
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(value);
        layout.addView(row);
    }

    /** HTML text with working links. */
    public static void setRichText(Context context, TextView textView, String html) {
        textView.setText(isEmptyString(html) ? "" : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void hideKeypad(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The player's full-screen button turns the screen to landscape and back. */
    public static void Youtubecontrols(YouTubePlayerView playerView) {
        final Context context = playerView.getContext();
        playerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                if (context instanceof Activity) ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                if (context instanceof Activity) ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }

    // ---------------------------------------------------------------- images

    /** Loads url into imageView; an empty url clears what Glide showed there (e.g. a removed photo). */
    public static void ImageGlide(Context context, String url, ImageView imageView) {
        if (imageView == null) return;
        try {
            if (isEmptyString(url)) Glide.with(context).clear(imageView);
            else Glide.with(context).load(url).dontAnimate().into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /** An ImageView shows the image; any other view gets it as its background. */
    public static void LoadImage(Context context, View view, String url) {
        if (isEmptyString(url) || view == null) return;
        try {
            if (view instanceof ImageView) {
                Glide.with(context).load(url).into((ImageView) view);
            } else {
                Glide.with(context).load(url).centerCrop().into(new CustomViewTarget<View, Drawable>(view) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        getView().setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /** The home screen's background picture, cropped to fill. */
    public static void loaddashbaordbg(Context context, String url, ImageView imageView) {
        if (isEmptyString(url)) return;
        try {
            Glide.with(context).load(url).centerCrop().into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gallery or camera (and view, when a bitmap is given). Results come back to the activity
     * under request code 2 (gallery) or 1 (camera, photo at mImageUri).
     */
    public static void selectImage(final Activity activity, final Bitmap bitmap) {
        final Resources res = activity.getResources();
        final CharSequence[] items = bitmap == null
                ? new CharSequence[]{res.getString(R.string.choose_from_gallery), res.getString(R.string.take_photo)}
                : new CharSequence[]{res.getString(R.string.choose_from_gallery), res.getString(R.string.take_photo), res.getString(R.string.view_photo)};
        new AlertDialog.Builder(activity).setTitle(R.string.add_photo).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String item = items[which].toString();
                if (item.equals(res.getString(R.string.view_photo))) {
                    showJobImagePopUp(activity, bitmap);
                } else if (item.equals(res.getString(R.string.take_photo))) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).permissionCamera(new PermissionListener() {
                            @Override
                            public void isPermissionGranted(boolean isGranted) {
                                if (isGranted) navigateAhead(activity);
                                else showDialog(activity, res.getString(R.string.check_permissions));
                            }
                        });
                    } else {
                        navigateAhead(activity);
                    }
                } else {
                    Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pick.setType(res.getString(R.string.image));
                    activity.startActivityForResult(Intent.createChooser(pick, res.getString(R.string.select_file)), REQUEST_GALLERY);
                }
            }
        }).setPositiveButton(R.string.cancel, null).show();
    }

    /** Opens the camera (request code 1) writing its photo to a new file at mImageUri. */
    public static void navigateAhead(Activity activity) {
        try {
            File photo = createMediaFile(activity);
            mImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(camera, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            mImageUri = null;
            showDialog(activity, activity.getString(R.string.check_permissions));
        }
    }

    /** Square crop of source into the cache; the result comes back under Crop.REQUEST_CROP. */
    public static void beginCrop(Activity activity, Uri source) {
        if (source == null) return;
        Uri output = Uri.fromFile(new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        Crop.of(source, output).asSquare().start(activity);
    }

    /** The picked image, or null when nothing usable was picked. */
    public static Bitmap pickImageFromGallery(Intent data, Context context) {
        if (data == null || data.getData() == null) return null;
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes the bitmap to a JPEG in the cache and returns its file uri (null on failure). */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpeg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A file path for uri: its own for file uris, the media store's, or else a copy in the cache. */
    public static String getRealPathFromURI(Uri uri, Context context) {
        if (uri == null) return "";
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0 && !isEmptyString(cursor.getString(column))) return cursor.getString(column);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getFilePathForN(uri, context);
    }

    /** Copies the content at uri into the cache and returns the copy's path ("" on failure). */
    public static String getFilePathForN(Uri uri, Context context) {
        File copy = new File(context.getCacheDir(), "copy_" + System.currentTimeMillis() + ".jpeg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** A new empty .jpeg in the app's pictures folder (the files folder when there is none). */
    public static File createMediaFile(Context context) throws IOException {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) folder = context.getFilesDir();
        folder.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        return File.createTempFile("IMG_" + stamp + "_", ".jpeg", folder);
    }

    public static void deleteFiles(String path) {
        if (isEmptyString(path)) return;
        File file = new File(path);
        if (file.exists() && !file.delete()) file.deleteOnExit();
    }

    /** Base64 of the compressed bitmap, on one line; "" for no bitmap. */
    public static String encodeToBase64(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** True when path names no picture that can be shown: neither a web address nor a file here. */
    public static boolean CheckImagePath(Activity activity, String path) {
        if (isEmptyString(path)) return true;
        if (path.startsWith("http://") || path.startsWith("https://")) return false;
        return !new File(path).exists();
    }

    /** The picture full size in a dialog (the stored profile picture when no bitmap is given). */
    public static void showJobImagePopUp(Activity activity, Bitmap bitmap) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        if (bitmap != null) image.setImageBitmap(bitmap);
        else ImageGlide(activity, SavePreferences.getInstance(activity).getProfilepic(), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image);
        dialog.show();
    }

    // ---------------------------------------------------------------- dates

    /**
     * Server dates are "yyyy-MM-ddTHH:mm:ss[.fff]Z" (or just a date); they are read and shown in
     * the same zone, as TicketsAdapter does. "0001-01-01..." means no date.
     */
    private static Date parseServerDate(String value) throws ParseException {
        if (isEmptyString(value) || value.startsWith("0001-01-01")) throw new ParseException(String.valueOf(value), 0);
        String text = value.replace("T", " ").replace("Z", "").trim();
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
            } catch (ParseException e) {
                // next pattern
            }
        }
        throw new ParseException(value, 0);
    }

    /** The server date in pattern, or "" when there is none. */
    private static String formatServerDate(String value, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(parseServerDate(value));
        } catch (ParseException e) {
            return "";
        }
    }

    /** "15-Aug-2024 06:30 PM": the day number comes first, before the first "-". */
    public static String ConvertDataandtime(String date) {
        return formatServerDate(date, "dd-MMM-yyyy hh:mm a");
    }

    /** "15 Aug 2024, 06:30 PM". */
    public static String ConvertDataandtimeincourses(String date) {
        return formatServerDate(date, "dd MMM yyyy, hh:mm a");
    }

    /** The short day name, "Thu". */
    public static String GetDayName(String date) {
        return formatServerDate(date, "EEE");
    }

    /** The time of day, "06:30 PM". */
    public static String ChangeDateformat(String date) {
        return formatServerDate(date, "hh:mm a");
    }

    /** The current time in the server's form. */
    public static String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /** The picker's "yyyy-M-d" as shown in the field, "dd-MM-yyyy". */
    public static String ChangeDOBFormat(String date) {
        return convertDate(date, "yyyy-M-d", "dd-MM-yyyy");
    }

    /** A stored "yyyy-MM-dd[T...]" date as shown in the field, "dd-MM-yyyy". */
    public static String DDMMYYYYFormat(String date) {
        return convertDate(date.split("T")[0], "yyyy-M-d", "dd-MM-yyyy");
    }

    /** The field's "dd-MM-yyyy" (or an already stored "yyyy-MM-dd") as the server takes it. */
    public static String ChangeDobformat(String date) {
        if (isEmptyString(date)) return "";
        String from = date.split("-")[0].length() == 4 ? "yyyy-M-d" : "d-M-yyyy";
        return convertDate(date.split("T")[0], from, "yyyy-MM-dd");
    }

    /** Converts between patterns; text that does not fit from comes back unchanged. */
    private static String convertDate(String date, String from, String to) {
        try {
            SimpleDateFormat input = new SimpleDateFormat(from, Locale.ENGLISH);
            input.setLenient(false);
            return new SimpleDateFormat(to, Locale.ENGLISH).format(input.parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /** True when day-month-year is a real date before today, as a date of birth must be. */
    public static boolean onDateSet(int day, int month, int year) {
        Calendar birth = Calendar.getInstance();
        birth.setLenient(false);
        birth.clear();
        birth.set(year, month - 1, day);
        try {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return birth.getTimeInMillis() < today.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** "HH:mm:ss", "mm:ss" or "ss" as seconds. */
    public static int gettotalsecondsfromtime(String time) {
        int seconds = 0;
        for (String part : time.trim().split(":")) seconds = seconds * 60 + Integer.parseInt(part.trim());
        return seconds;
    }

    // ---------------------------------------------------------------- course progress

    /**
     * Saves a lecture's status and elapsed time in VideoPlayStatusDataBase, one row per lecture
     * and course, for UpdateCourseStatus to send. The course is the "ComapnyCourseId" argument of
     * the screen in DashBoard's container.
     */
    public static void updateDatabasevalue(Context context, LectureDetails lecture) {
        int courseId = 0;
        if (context instanceof AppCompatActivity) {
            Fragment screen = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (screen != null && screen.getArguments() != null) {
                try {
                    courseId = Integer.parseInt(String.valueOf(screen.getArguments().get("ComapnyCourseId")));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        String userId = SavePreferences.getInstance(context).getUserId();
        VideoPlayStatusDataBase database = new VideoPlayStatusDataBase(context);
        try {
            for (VideoStatusItem item : database.getvideoRecords()) {
                if (item.getLectureId() == lecture.getLectureid() && item.getCourseId() == courseId) {
                    database.updateRecord(String.valueOf(item.getId()), getcompanyid(context), userId, courseId,
                            lecture.getLectureid(), lecture.getLectureStatus(), lecture.getElapsedTime());
                    return;
                }
            }
            database.insertRecord(getcompanyid(context), userId, courseId, lecture.getLectureid(),
                    lecture.getLectureStatus(), String.valueOf(lecture.getElapsedTime()));
        } finally {
            database.close();
        }
    }
}
