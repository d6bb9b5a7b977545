/*
 * Builds the dashboard home screen from settings held in SavePreferences and from menu rows stored
 * locally by SaveDashBoardData. onCreateView binds the views, applies the background colour, logo
 * and background image, then decides whether the header area is shown. It then hands the stored
 * rows to LoadComapanyFeatues. That method parses each row's child menus, keeps the rows of type
 * MD or HD, sorts them and binds them to a DashBoardAdapter. The adapter reports taps to the host
 * activity, which must implement DashBoardAdapter.AdapterCallback.
 */
package au.com.welvaro.kirra.Fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.DashBoardAdapter;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.DataBase.SaveDashBoardData;
import au.com.welvaro.kirra.Model.ModuleMenu;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class HomeFragment extends Fragment {

    View rootview;
    @BindView(R.id.modulemeu_list)
    RecyclerView modulemeu_list;

    @BindView(R.id.list_lyout)
    LinearLayout list_lyout;
    ArrayList<ModuleMenu> getModuleMenu;
    private SavePreferences mSavePreferences;
    @BindView(R.id.app_logo)
    ImageView appLogo;
    private String Companyid="";
    private SaveDashBoardData saveDashBoardData;

    @BindView(R.id.background_img)
    ImageView background_img;

    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.content_layout)
    RelativeLayout content_layout;
    private FragmentActivity context;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_home, container, false);

        // Binding must happen right after inflating, because every @BindView field used below is
        // null until then.
        ButterKnife.bind(this, rootview);

        mSavePreferences = SavePreferences.getInstance(getActivity());
        saveDashBoardData = new SaveDashBoardData(getActivity());
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse, and
        // this call sits outside the try below.
        cardview.setCardBackgroundColor(Color.parseColor(mSavePreferences.getAppBackgroundcolor()));
        if(mSavePreferences.getIsLogoRequiredOnBackgroundImage()){
            appLogo.setVisibility(View.VISIBLE);
            Utility.LoadImage(getActivity(),appLogo,mSavePreferences.getCompanylogo());
        }else{
            appLogo.setVisibility(View.GONE);
        }
        // The try covers the cast to DashBoard and getArguments(), which is null when no arguments
        // were set; a failure here is only printed and the rest of the setup still runs.
        try{
            list_lyout.setBackgroundColor(Color.parseColor(mSavePreferences.getAppBackgroundcolor()));
            ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));

        }catch (Exception e){
            e.printStackTrace();
        }


       Companyid= Utility.getcompanyid(getActivity());

        appLogo.setFitsSystemWindows(true);

        // The background image is loaded only when a path is stored; otherwise background_img
        // keeps its layout visibility.
        if(!Utility.isEmptyString(mSavePreferences.getApplogoBackGroundImage())){
            background_img.setVisibility(View.VISIBLE);
            Utility.loaddashbaordbg(getActivity(),mSavePreferences.getApplogoBackGroundImage(),background_img);
        }

        // Hide the header only when there is neither a background image nor a logo to show
        if(Utility.isEmptyString(mSavePreferences.getApplogoBackGroundImage())){

            if(!mSavePreferences.getIsLogoRequiredOnBackgroundImage()){
                content_layout.setVisibility(View.GONE);
            }else{
                content_layout.setVisibility(View.VISIBLE);

            }

        }else{

            // A stored background image keeps the header visible whatever the logo flag says.
            content_layout.setVisibility(View.VISIBLE);


        }

        // The menu comes from the local database, not the network, so this screen fills even when
        // offline.
        LoadComapanyFeatues(saveDashBoardData.getAllDashBoardData());

        return rootview;
    }


    /**
     * Parses, filters, sorts and binds the dashboard rows. Everything sits in one try, so an
     * exception at any step leaves the RecyclerView without an adapter.
     */
    private void LoadComapanyFeatues(ArrayList<ModuleMenu> rows) {
        try {

            getModuleMenu = new ArrayList<>();
            for (final ModuleMenu getDashboardLists : rows) {
                    final String dashboardType = getDashboardLists.getNavigationTypeCode();
                     // A null or non-numeric record count throws NumberFormatException, which the
                     // outer catch swallows, so no rows are shown at all.
                     int noofrecods = Integer.parseInt(getDashboardLists.getNoOfRecords());
                // Only rows that report records have their moduleMenus JSON parsed into child
                // ModuleMenu objects. Bad JSON is caught here and affects only that row's
                // children.
                if (noofrecods!=0) {
                    try {
                        Type listType = new TypeToken<ArrayList<ModuleMenu>>() {
                        }.getType();
                        ArrayList<ModuleMenu> menu = new Gson().fromJson(getDashboardLists.getModuleMenus(), listType);
                        getDashboardLists.setModulesModels(menu);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Rows of any other navigation type are dropped. For example, rows typed "MD",
                // "hd" and "XY" yield two entries.
                if ( dashboardType.equalsIgnoreCase("MD") ||
                        dashboardType.equalsIgnoreCase("HD")) {

                    // The new entry carries the child list parsed above, so rows whose record
                    // count is 0 pass on whatever getModulesModels already held.
                    ModuleMenu getModuleMenu1 = new ModuleMenu(getDashboardLists.getId(),
                            getDashboardLists.getCompanyId(),
                            getDashboardLists.getFeatureId(),
                            getDashboardLists.getCustomName(),
                            getDashboardLists.getCustomViewOrder(),
                            getDashboardLists.getImageIcon(),
                            getDashboardLists.getScreen(),
                            getDashboardLists.getVersion(),
                            getDashboardLists.getNoOfRecords(),
                            getDashboardLists.getUrl(),
                            getDashboardLists.getIsLoginRequired(),
                            getDashboardLists.getViewTypeId(),
                            dashboardType,getDashboardLists.getModulesModels(),
                            getDashboardLists.getIsDefaultFeature());

                    getModuleMenu.add(getModuleMenu1);

                }
            }
            // The list is sorted with ModuleMenu.VieworderComparator before the adapter sees it,
            // so the adapter shows rows in that order.
            Collections.sort(getModuleMenu, ModuleMenu.VieworderComparator);

            DashBoardAdapter dashBoardAdapter = new DashBoardAdapter(getActivity(),getModuleMenu);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            modulemeu_list.setLayoutManager(mLayoutManager);
            // If the host does not implement AdapterCallback, this cast throws before setAdapter
            // runs, and the outer catch leaves the list empty.
            dashBoardAdapter.setCallback((DashBoardAdapter.AdapterCallback) getActivity());
            modulemeu_list.setItemAnimator(new DefaultItemAnimator());
            modulemeu_list.setAdapter(dashBoardAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    /**
     * Keeps the host cast as FragmentActivity; a host of any other type makes this cast throw.
     */
    @Override
    public void onAttach(Activity activity) {
        // The field is assigned before super.onAttach runs.
        context = (FragmentActivity) activity;
        super.onAttach(activity);

    }

}
