/*
 * Builds the dashboard's left drawer and bottom navigation from a company's module list, fetched
 * from the server or read from a local store. On start or restart, loadService runs a chain of
 * calls: company name, then company configuration, then modules. Each step either moves to the
 * next or falls back to the stored records in saveDashBoardData. LoadComapanyFeatues splits the
 * modules into drawer and footer lists and wires their selection handlers. Each selection sends an
 * analytics request and opens a screen through Utility.CheckLogin, gated by login state. The
 * isonline flag, the menu lists and the shared progressDialog carry state between these steps.
 */
package au.com.welvaro.kirra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import au.com.welvaro.kirra.Adapters.DashBoardAdapter;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DataBase.SaveDashBoardData;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.CompanyDetailsModel;
import au.com.welvaro.kirra.Model.CompanyFeatureAnalytics;
import au.com.welvaro.kirra.Model.FragmentDrawer;
import au.com.welvaro.kirra.Model.GetCompanyConfiguration;
import au.com.welvaro.kirra.Model.ModuleMenu;
import au.com.welvaro.kirra.Model.ModulesModel;
import au.com.welvaro.kirra.ServiceAPI.CompanyConfigurationInterface;
import au.com.welvaro.kirra.ServiceAPI.CompanyFeatureAnalytic;
import au.com.welvaro.kirra.ServiceAPI.CompanyInterface;
import au.com.welvaro.kirra.ServiceAPI.ModuleInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for both the dashboard adapter's item callback and bottom navigation taps,
 * so every way of choosing a module ends in one of this class's handlers.
 */
public class DashBoard extends AppCompatActivity implements DashBoardAdapter.AdapterCallback, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * LftMenuList holds drawer entries sorted by view order. footermenu holds all footer entries.
     * modulemenu_list holds only the footer entries that made it into the bottom menu, at the same
     * index as their menu item. All three are rebuilt on each LoadComapanyFeatues call.
     */
    List<ModuleMenu> LftMenuList,modulemenu_list,footermenu;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    private SaveDashBoardData saveDashBoardData;
    private Toolbar mToolbar;
    /**
     * Set to true only after modules arrive from the server, and to false whenever stored data is
     * loaded. LoadComapanyFeatues uses it to choose between rewriting the store and parsing stored
     * submenus.
     */
    private boolean isonline = false;
    /**
     * Shared by every network step. Each place that shows a dialog first calls progressdismiss, so
     * the field refers to the newest dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Companyid is read once in onCreate and reused for the company, configuration and module
     * requests.
     */
    private String Companyid = "", title = "",StrPaymentStatus = "" ;
    private SavePreferences mSavePreferences;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.linear_lyout)
    LinearLayout linear_lyout;
    @BindView(R.id.parent_lyout)
    RelativeLayout parent_lyout;
    /**
     * Starts true, is set to false by onRestart before reloading, and is set to true again by
     * every selection handler. It is passed on to Utility.CheckLogin.
     */
    private boolean IsStart = true;
    /**
     * Receives footer entries beyond the fifth, which addmenu does not place in the bottom menu.
     */
    ArrayList<ModuleMenu> getModuleMenu;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    /**
     * Index of the default footer item found by CheckFooterselection(true). onBackPressed
     * re-checks this item after popping a fragment.
     */
    private  int selected;
    /**
     * Static time in milliseconds of the last back press on the root screen, used for the
     * two-press exit window.
     */
    private static long back_pressed;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // Binding has to follow setContentView; otherwise the annotated views are not yet in the
        // hierarchy.
        ButterKnife.bind(this);
        mSavePreferences = SavePreferences.getInstance(this);
        saveDashBoardData = new SaveDashBoardData(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        Companyid = Utility.getcompanyid(this);

        getModuleMenu = new ArrayList<>();
        Intent intent = this.getIntent();
        // When any extras are present, the PaymentStatus value is shown as a success toast. The
        // field is cleared on both branches, so the status is shown only once per creation.
        if (intent.getExtras() != null) {
            StrPaymentStatus = intent.getStringExtra("PaymentStatus");
            Utility.successToast(this, StrPaymentStatus, 0);
            StrPaymentStatus = "";
        } else {
            StrPaymentStatus = "";
        }

        // Load company name &company module
        if (IsStart) {
            // IsStart still holds its initial true here, so creation always starts the load.
            // onRestart calls loadService on its own.
            loadService();
        }
    }


    /**
     * Keeps the title in the field, so a later LoadComapanyFeatues passes it to configuretoolbar
     * instead of the "Home" default. Any failure, such as a missing action bar, is only logged.
     */
    public void setActionBarTitle(String strTitle) {
        try {
            getSupportActionBar().setTitle(strTitle);
            this.title = strTitle;
            Utility.Changetoolbartitle(this, mToolbar, title);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public FrameLayout getFrameLayout() {
        return mFragmentContainer;
    }

    public BottomNavigationView Bottomnavigationreference() {
        return navigation;
    }

    /**
     * Clears isonline before loading, so LoadComapanyFeatues leaves the store untouched and
     * rebuilds submenus from each record's stored JSON. An empty store yields no menus.
     */
    private void LoadOfflineData() {
        isonline = false;
        LoadComapanyFeatues(saveDashBoardData.getAllDashBoardData());
    }

    //Opening Screen based on position
    private void displayView(int position) {
        if (Utility.isConnectionAvailable(this)) {
            progressdismiss();
            // This dialog is dismissed by the CompanyAnalytics callback, not by the screen that
            // opens.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.pleasewait), true);
            CompanyAnalytics(CollectData(LftMenuList.get(position).getId()));
            if (LftMenuList.get(position).getIsLoginRequired().equalsIgnoreCase("true")) {
                if (mSavePreferences.getUserLoggedIn()) {
                    Utility.CheckLogin(this, position, LftMenuList, IsStart);
                    CheckFooterselection(false);
                } else {
                    Utility.LoginPopUp(this);
                }

            } else {
                Utility.CheckLogin(this, position, LftMenuList, IsStart);
                CheckFooterselection(false);
            }


        } else {
            Utility.ErrorToast(this, getResources().getString(R.string.internetconnection), 1);
        }
    }


    private void removeActiveCenterFragments() {
        List<Fragment> existingFragments = new ArrayList<Fragment>();
        if (existingFragments.size() > 0) {
            FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : existingFragments) {
                fragTransaction.remove(fragment);
            }
            existingFragments.clear();
            fragTransaction.commit();

        }
    }

    /**
     * Builds the analytics body from the stored company, device and user ids plus the chosen
     * feature id. The device type is always the fixed text "AndroidApp".
     */
    private CompanyFeatureAnalytics CollectData(String featureid) {
        CompanyFeatureAnalytics request = new CompanyFeatureAnalytics();
        request.companyFeatureId = featureid;
        request.companyId = mSavePreferences.getCompanyId();
        request.deviceId = mSavePreferences.getDeviceId();
        request.deviceType = "AndroidApp";
        request.userId = mSavePreferences.getUserId();
        return request;
    }

    /**
     * Finds the footer entry for a tapped item by comparing the item's string form,
     * case-insensitively, with each custom name. The first match wins, so duplicate names resolve
     * to the lower index. With no match it returns 0, the first footer entry.
     */
    private int CheckValue(MenuItem item) {
        for (int i = 0; i < modulemenu_list.size(); i++) {
            if (modulemenu_list.get(i).getCustomName().equalsIgnoreCase(item + "")) {
                return i;
            }
        }
        return 0;
    }

    // Invoke to retrieve company Name
    private void InvokeCompanyName() {
        try {
            CompanyInterface service = ApiClient.getInterceptorClient().create(CompanyInterface.class);
            Call<CompanyDetailsModel> call = service.getCompanyById(Companyid);
            call.enqueue(new Callback<CompanyDetailsModel>() {
                @Override
                public void onResponse(Call<CompanyDetailsModel> call, Response<CompanyDetailsModel> response) {
                    String status;
                    try {
                        // Utility.handleError decides whether the response code counts as success.
                        // Only then is the body read.
                        if (Utility.handleError(response.code())) {
                            status = response.body().getStatus();
                            if (status.equalsIgnoreCase("true")) {
                                mSavePreferences.storeCompanyname(response.body().getData().get(0).getCompanyName());
                                invokeCompanyConfiguration(Companyid); //Invoke Company configuration

                            } else {
                                progressdismiss();
                                if (saveDashBoardData.getAllDashBoardData().size() > 0) {
                                    LoadOfflineData();
                                } else {
                                    Utility.ErrorToast(DashBoard.this, response.body().getMessage(), 1);
                                    invokeCompanyConfiguration(Companyid);
                                }

                            }
                        } else {
                            progressdismiss();
                            if (saveDashBoardData.getAllDashBoardData().size() > 0) {
                                LoadOfflineData();

                            }

                        }

                    } catch (Exception e) {
                        progressdismiss();
                        if (saveDashBoardData.getAllDashBoardData().size() > 0) {
                            LoadOfflineData();

                        }
                    }
                }

                @Override
                public void onFailure(Call<CompanyDetailsModel> call, Throwable t) {
                    progressdismiss();
                    if (saveDashBoardData.getAllDashBoardData().size() > 0) {
                        LoadOfflineData();

                    }

                }
            });
        } catch (Exception e) {
            progressdismiss();
            if (saveDashBoardData.getAllDashBoardData().size() > 0) {
                LoadOfflineData();

            }
            e.printStackTrace();
        }
    }

    // Load Company Name &Company Features Service
    private void loadService() {
        try {
            if (Utility.isConnectionAvailable(this)) {
                progressdismiss();
                progressDialog = ProgressDialog.show(this, "", getString(R.string.pleasewait), true);
                InvokeCompanyName();
            } else {
                LoadOfflineData();
                Utility.ErrorToast(DashBoard.this, getResources().getString(R.string.internetconnection), 1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///CALLING COMPANY CONFIGURATION SERVICE
    private void invokeCompanyConfiguration(String CompanyId) {
        try {
            CompanyConfigurationInterface service = ApiClient.getInterceptorClient().create(CompanyConfigurationInterface.class);
            Call<GetCompanyConfiguration> call = service.CompanyConfigurationResponse(CompanyId);
            call.enqueue(new Callback<GetCompanyConfiguration>() {
                @Override
                public void onResponse(Call<GetCompanyConfiguration> call, Response<GetCompanyConfiguration> response) {
                    try {

                        // The status is read before the code check, so a missing body throws and
                        // lands in the catch below. That catch shows the error body instead.
                        String status = response.body().getStatus();
                        if (Utility.handleError(response.code())) {
                            if (status.equalsIgnoreCase("true")) {
                                try {
                                    // Utility.Getversionindex picks the entry holding the version
                                    // value. Any exception in this block still falls through to a
                                    // module fetch.
                                    int position = Utility.Getversionindex(response.body().getData());
                                    String ServiceVersion = response.body().getData().get(position).getConfigvalue();
                                    //Check company Configuration value
                                    if (!mSavePreferences.getCompanyConfigversion().equalsIgnoreCase(ServiceVersion)) {
                                        Utility.StoreAllComapnyConfiguration(DashBoard.this, response.body().getData());
                                        invokeCompanyModules(); // Invoke company module services
                                    } else {
                                        if (saveDashBoardData.getAllDashBoardData().size() > 0) {
                                            progressdismiss();
                                            isonline = false;
                                            LoadOfflineData();
                                        } else {
                                            invokeCompanyModules(); // Invoke webservice
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    invokeCompanyModules(); // Invoke company module services
                                }

                            } else {
                                Utility.ErrorToast(DashBoard.this, response.body().getMessage(), 1);
                                progressdismiss();
                            }

                        } else {
                            // For a non-success code, the raw error body text is handed to
                            // Utility.GetErrorBody for display.
                            Utility.GetErrorBody(DashBoard.this, response.errorBody().string());
                            progressdismiss();

                        }
                    } catch (Exception e) {
                        // The nested try is needed because reading the error body can throw
                        // IOException. The dialog is dismissed on every path through this catch.
                        try {
                            progressdismiss();
                            if (response.errorBody() != null) {
                                Utility.GetErrorBody(DashBoard.this, response.errorBody().string());
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                        progressdismiss();

                    }
                }

                @Override
                public void onFailure(Call<GetCompanyConfiguration> call, Throwable t) {
                    progressdismiss();
                    Utility.CheckException(DashBoard.this, t);
                }
            });
        } catch (Exception e) {
            progressdismiss();
            e.printStackTrace();
        }
    }

    //Calling Company modules Service
    private void invokeCompanyModules() {
        try {
            ModuleInterface service = ApiClient.getInterceptorClient().create(ModuleInterface.class);
            Call<ModulesModel> call = service.getAllModulesResponse(Companyid);
            call.enqueue(new Callback<ModulesModel>() {
                @Override
                public void onResponse(Call<ModulesModel> call, Response<ModulesModel> response) {
                    String status;

                    try {
                        progressdismiss();
                        if (Utility.handleError(response.code())) {
                            status = response.body().getStatus();
                            if (status.equalsIgnoreCase("true")) {
                                isonline = true;
                                LoadComapanyFeatues(response.body().getData()); //Load Features

                                progressdismiss();
                            } else {
                                progressdismiss();
                                Utility.ErrorToast(DashBoard.this, response.body().getMessage(), 1);
                            }

                        } else {
                            progressdismiss();
                            Utility.GetErrorBody(DashBoard.this, response.errorBody().string());

                        }

                    } catch (Exception e) {
                        Utility.ErrorToast(DashBoard.this, getString(R.string.exceptionerror), 1);
                        progressdismiss();
                        e.printStackTrace();

                    }
                }


                @Override
                public void onFailure(Call<ModulesModel> call, Throwable t) {
                    progressdismiss();

                    Utility.CheckException(DashBoard.this, t);
                }
            });
        } catch (Exception e) {
            progressdismiss();
            e.printStackTrace();
        }
    }

    /**
     * The null check covers paths where no dialog was ever shown, such as the offline load.
     */
    private void progressdismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    //Load & Store CompanyFeatures
    private void LoadComapanyFeatues(List<ModuleMenu> ModuleMenulist) {
        try {
            modulemenu_list= new ArrayList<>();
            LftMenuList = new ArrayList<>(); //Left Menu
            footermenu = new ArrayList<> ();
            if (isonline) {
                saveDashBoardData.deleteAllRecords();
                saveDashBoardData.insertRecord(ModuleMenulist);

            }
            for (ModuleMenu list : ModuleMenulist) {
                String NavigationType = list.getNavigationTypeCode();

                if (!isonline) {
                    // NoOfRecords is text. Zero means no submenus were stored, so parsing is
                    // skipped. Text that is not a number throws, and the outer catch abandons the
                    // whole load. A failed JSON parse only affects that entry, which stays without
                    // submodules.
                    if (Integer.parseInt(list.getNoOfRecords()) != 0) {
                        try {
                            Type type = new TypeToken<ArrayList<ModuleMenu>>() {
                            }.getType();
                            ArrayList<ModuleMenu> offlinedata = new Gson().fromJson(list.getModuleMenus(), type);
                            list.setModulesModels(offlinedata);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
                if (list.getIsDefaultFeature().equalsIgnoreCase("true")) {
                    // Records the default flag text once any entry reads as true. Entries that are
                    // not default never reset it.
                    mSavePreferences.storeIsDefaultScreen(list.getIsDefaultFeature());
                }
                    if (NavigationType.equalsIgnoreCase("FT")) {
                        // Each entry is copied into a new ModuleMenu that carries the navigation
                        // type and any parsed submodules.
                        footermenu.add(new ModuleMenu(list.getId(), list.getCompanyId(), list.getFeatureId(), list.getCustomName(),
                                list.getCustomViewOrder(), list.getImageIcon(), list.getScreen(), list.getVersion(), list.getNoOfRecords(),
                                list.getUrl(), list.getIsLoginRequired(), list.getViewTypeId(), NavigationType, list.getModulesModels(), list.getIsDefaultFeature()));
                    }
                if (NavigationType.equalsIgnoreCase("TL")) {
                    LftMenuList.add(new ModuleMenu(list.getId(), list.getCompanyId(), list.getFeatureId(), list.getCustomName(),
                            list.getCustomViewOrder(), list.getImageIcon(), list.getScreen(), list.getVersion(), list.getNoOfRecords(),
                            list.getUrl(), list.getIsLoginRequired(), list.getViewTypeId(), NavigationType, list.getModulesModels(), list.getIsDefaultFeature()));
                }


            }


            if (LftMenuList.size() > 0) {
                // Sorting happens before the list is handed to the drawer. displayView reads this
                // same list with the drawer's position, so both agree on the sorted order.
                Collections.sort(LftMenuList, ModuleMenu.VieworderComparator);//Sort value

            }
            if (LftMenuList.size() > 0) {
                // If reading the header colour throws, an empty string is passed to
                // configuretoolbar.
                String getToolbartextColor="";
                try {
                    getToolbartextColor=mSavePreferences.getHeaderBackgroundColour();
                }catch (Exception  e){
                    e.printStackTrace();
                }
                // Falls back to "Home" until setActionBarTitle has stored a title.
                if (Utility.isEmptyString(title)) {
                    Utility.configuretoolbar(this, "Home", getToolbartextColor, "DashBoard");
                } else {
                    Utility.configuretoolbar(this, title,getToolbartextColor, "DashBoard");
                }


                if (LftMenuList.size() > 0) {
                    // The drawer fragment comes from the layout. It receives the already sorted
                    // list, so the positions it reports index LftMenuList exactly as displayView
                    // expects.
                    FragmentDrawer drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_lnavigation_drawer);
                    drawerFragment.setUp(R.id.fragment_lnavigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar, LftMenuList);
                    drawerFragment.setDrawerListener(new FragmentDrawer.FragmentDrawerListener() {
                        @Override
                        public void onDrawerItemSelected(View view, int position) {
                            IsStart = true;
                            displayView(position);
                            // Runs whether or not displayView opened anything, including when it
                            // returned early because there was no connection.
                            CheckFooterselection(false);

                        }
                    });
                }


            }
            // Footer entries are sorted before addmenu, so the first five by view order fill the
            // bar. CheckFooterselection(true) then styles the bar and opens the default footer
            // screen.
            if (footermenu.size() > 0) {
                Collections.sort(footermenu, ModuleMenu.VieworderComparator); //Sort value
                addmenu(footermenu); // Add up to five items to the bottom navigation
                CheckFooterselection(true); //Check Selected Index value

            }

        } catch (Exception e) {
            progressdismiss();
            e.printStackTrace();
        }
    }


    /**
     * When the bar has items, it applies the footer background tint on API 21+, shows the bar with
     * labels always visible, and attaches this activity as the listener. With isDefault it applies
     * the configured colours and opens the first footer entry flagged default. Otherwise it
     * recolours items with the foreground colour.
     */
    private void CheckFooterselection(boolean isDefault) {
        try {
            // ColorStateList uses the first state set that matches. The empty set matches any
            // state, so it has to stay last or it would hide the other two.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_checked},  // checked
                    new int[]{}                              // default
            };
            int defautbackgroundcolor = 0;
            try{
                // A footer background that fails to parse leaves 0, which as an ARGB colour is
                // fully transparent.
                defautbackgroundcolor= Color.parseColor(mSavePreferences.getFooterbackground());
            }catch (Exception e){
                e.printStackTrace();
            }

            if(modulemenu_list.size()>0){
                if (Build.VERSION.SDK_INT >= 21) {
                    navigation.setBackgroundTintList(ColorStateList.valueOf(defautbackgroundcolor));
                }
                navigation.setVisibility(View.VISIBLE);
                navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
                navigation.setOnNavigationItemSelectedListener(DashBoard.this);

            }
            if (isDefault)
            {
                try {
                    BottomNavgation();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Only modulemenu_list is searched, so a default entry beyond the fifth footer
                // item is never opened here. The loop returns after the first match, so at most
                // one default screen opens.
                for (int l = 0; l < modulemenu_list.size(); l++) {
                    if (modulemenu_list.get(l).getIsDefaultFeature().equalsIgnoreCase("true")) {
                        // Opens the screen through CheckLogin without the login gate used by the
                        // tap handlers.
                        Utility.CheckLogin(this, l, modulemenu_list, IsStart);
                        MenuItem selectedItem = navigation.getMenu().getItem(l);
                        selected = l;
                        if(selectedItem.getItemId()==selectedItem.getItemId()){
                           selectedItem.setChecked(true);
                        }
                        return;
                    }
                }
            }else {
                try {
                    // Checked and unchecked get the same foreground colour, so no item stands out
                    // after this call. A parse failure keeps the colours set before.
                    int[] colors = new int[]{
                            Color.parseColor(mSavePreferences.getAppforegroundcolor()),
                            Color.parseColor(mSavePreferences.getAppforegroundcolor()),
                            Color.parseColor("#747474")

                    };
                    ColorStateList sampleStateColors = new ColorStateList(states, colors);
                    navigation.setItemTextColor(sampleStateColors);
                    navigation.setItemIconTintList(sampleStateColors);
                }catch (Exception  e)
                {
                    progressdismiss();
                    e.printStackTrace();
                }
            }
        }catch(Exception  e){
            progressdismiss();
            e.printStackTrace();
        }
    }


    //Adding menu on to Bottom navigation
    private void addmenu(final List<ModuleMenu> footermenu) {
        try {
            Menu menu = navigation.getMenu();
            menu.clear();
            for (ModuleMenu list : footermenu) {
                if (menu.size() < 5) {
                    final MenuItem menuItem = menu.add(list.getCustomName());
                    // Icons load asynchronously. An item shows no icon until its image is ready,
                    // and keeps none if loading fails.
                    Glide.with(this)
                            .load(list.getImageIcon())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    menuItem.setIcon(resource);
                                }
                            });
                    ModuleMenu moduleMenuModelList = null;
                    modulemenu_list.add(moduleMenuModelList = new ModuleMenu(list.getId(), list.getCompanyId(), list.getFeatureId(), list.getCustomName(),
                            list.getCustomViewOrder(), list.getImageIcon(), list.getScreen(), list.getVersion(), list.getNoOfRecords(),
                            list.getUrl(), list.getIsLoginRequired(), list.getViewTypeId(), list.getNavigationTypeCode(), list.getModulesModels(), list.getIsDefaultFeature()));

                } else {
                    ModuleMenu moduleMenuModelList = null;
                    getModuleMenu.add(moduleMenuModelList = new ModuleMenu(list.getId(), list.getCompanyId(), list.getFeatureId(), list.getCustomName(),
                            list.getCustomViewOrder(), list.getImageIcon(), list.getScreen(), list.getVersion(), list.getNoOfRecords(),
                            list.getUrl(), list.getIsLoginRequired(), list.getViewTypeId(), list.getNavigationTypeCode(), list.getModulesModels(), list.getIsDefaultFeature()));

                }
            }
        } catch (Exception e) {
            progressdismiss();
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count>0) {
            Log.i("MainActivity", "popping backstack");
            fm.popBackStack();
            MenuItem selectedItem = navigation.getMenu().getItem(selected);
            if(selectedItem.getItemId()==selectedItem.getItemId()){
                selectedItem.setChecked(true);
            }
            BottomNavgation();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (back_pressed + 2000 > System.currentTimeMillis()) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                if (Build.VERSION.SDK_INT >= 16) {
                    finishAffinity();
                } else {
                    finish();
                }


            } else {
                String message = this.getString(R.string.exit);
                Utility.normalToast(getApplicationContext(), message, Toast.LENGTH_SHORT);

            }
            // Updated after every root press, so each toast opens a fresh two-second window.
            back_pressed = System.currentTimeMillis();
        }

    }
    /**
     * Icons take the footer image colours when a selection colour is configured. Otherwise they
     * take the foreground colour for unchecked and the header title colour for checked. Text
     * follows the same rule with the text colours, and #747474 fills the default state. Any colour
     * that fails to parse, such as an empty one, abandons the whole update.
     */
    private void BottomNavgation() {
        try {

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
                new int[]{}                              // default
        };

            int[] colors;
            int[] textcolors;


        if(!mSavePreferences.getFooterImageSelectionColour().isEmpty()){
            colors = new int[]{
                    Color.parseColor(mSavePreferences.getFooterDefaultImageColour()),
                    Color.parseColor(mSavePreferences.getFooterImageSelectionColour()),
                    Color.parseColor("#747474")
            };
        }else {
            colors = new int[]{
                    Color.parseColor(mSavePreferences.getAppforegroundcolor()),
                    Color.parseColor(mSavePreferences.getHeaderTitleColour()),
                    Color.parseColor("#747474")


            };

        }


if(!mSavePreferences.getFooterTextSelectionColour().isEmpty()){
    textcolors = new int[]{
            Color.parseColor(mSavePreferences.getFooterDefaultTextColour()),
            Color.parseColor(mSavePreferences.getFooterTextSelectionColour()),
            Color.parseColor("#747474")
    };
}else {
    textcolors = new int[]{
            Color.parseColor(mSavePreferences.getAppforegroundcolor()),
            Color.parseColor(mSavePreferences.getHeaderTitleColour()),
            Color.parseColor("#747474")


    };

}

        ColorStateList myList = new ColorStateList(states, colors);
        ColorStateList sampleStateColors = new ColorStateList(states, textcolors);
        navigation.setItemTextColor(sampleStateColors);
        navigation.setItemIconTintList(myList);
    }catch (Exception e){
        e.printStackTrace();
    }
}

    /**
     * Called by DashBoardAdapter with the list it shows and a position in that list. Unlike
     * displayView, it opens directly only when IsLoginRequired reads "false". Any other value,
     * including empty, requires a logged-in user.
     */
    @Override
    public void onMethodCallback(int position,ArrayList<ModuleMenu> MenuList) {
        try {
            IsStart=true;
            if (Utility.isConnectionAvailable(this)) {
                progressdismiss();
                // This dialog is also dismissed by the analytics callback.
                progressDialog = ProgressDialog.show(this, "", "Please wait...", true);
                CompanyAnalytics(CollectData(MenuList.get(position).getId()));
                if (MenuList.get(position).getIsLoginRequired().equalsIgnoreCase("false")) {
                    Utility.CheckLogin(this, position, MenuList, IsStart);
                    CheckFooterselection(false);
                } else {

                    if (mSavePreferences.getUserLoggedIn()) {
                        Utility.CheckLogin(this, position, MenuList, IsStart);
                        CheckFooterselection(false);
                    } else {
                        Utility.LoginPopUp(this);
                    }

                }
            } else {
                Utility.ErrorToast(this, getResources().getString(R.string.internetconnection), 1);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        try {
            if (Utility.isConnectionAvailable(this)) {
               int positon= CheckValue(item);
                progressdismiss();
                progressDialog = ProgressDialog.show(this, "", "Please wait...", true);
                CompanyAnalytics(CollectData(modulemenu_list.get(positon).getId()));
                IsStart = true;
                if (modulemenu_list.get(positon).getIsLoginRequired().equalsIgnoreCase("false")) {
                    Utility.CheckLogin(this, positon, modulemenu_list, IsStart);
                    BottomNavgation();
                } else {

                    if (mSavePreferences.getUserLoggedIn()) {
                        Utility.CheckLogin(this, positon, modulemenu_list, IsStart);

                    } else {
                        Utility.LoginPopUp(this);
                    }
                }

            }else {
                progressdismiss();
                Utility.ErrorToast(DashBoard.this, getResources().getString(R.string.internetconnection), 1);
            }


        } catch (Exception e) {
            progressdismiss();
            e.printStackTrace();
        }

        return true;
    }
    /**
     * Sends the analytics request in the background. The returned status is read but not acted on.
     * Its only effect on the screen is dismissing the current wait dialog, whether the call
     * succeeds or fails.
     */
    private void CompanyAnalytics(CompanyFeatureAnalytics compnayBean) {
        try {
            CompanyFeatureAnalytic service = ApiClient.getInterceptorClient().create(CompanyFeatureAnalytic.class);
            Call<CommonResponseModel> call = service.getCompanyFeatureAnalyticsResponse(compnayBean);
            call.enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                    try {
                        progressdismiss();
                        response.body().getStatus();
                    } catch (Exception e) {
                        progressdismiss();

                        e.printStackTrace();

                    }
                }


                @Override
                public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                    progressdismiss();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        try {
            super.onRestart();
            IsStart=false;
            loadService();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
