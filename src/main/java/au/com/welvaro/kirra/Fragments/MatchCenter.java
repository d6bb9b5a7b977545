/*
 * Match centre screen shown inside DashBoard: it fetches the categories of the feature whose id
 * comes in the arguments and shows one LinkCardsFragment tab per category. onCreateView starts the
 * asynchronous request. On success the callback fills getcategories and the list of names, then
 * calls setupViewPager. setupViewPager adds one page per name through ViewPagerAdapter.addFrag,
 * which finds the matching category id in getcategories and passes it to the page as CATEGORYID.
 * Tab colours come from preferences, with resource colours as the fallback.
 */
package au.com.welvaro.kirra.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Model.ComapnyFeaturesModel;
import au.com.welvaro.kirra.Model.EnquiryType;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.ServiceAPI.CategoryInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchCenter extends Fragment {
    View rootview;

    Intent intent;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Filled only in the success callback and read by addFrag, so it must be complete before
     * setupViewPager runs; it is null until then.
     */
    List<EnquiryType> getcategories;
    private SavePreferences mSavePreferences;
    ProgressDialog progressDialog;
    private String StrFeatureId="";
    private String tabid="";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.activity_link_cards, container, false);

        ButterKnife.bind(this, rootview);

        mSavePreferences = SavePreferences.getInstance(getActivity());


        ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));

        StrFeatureId=getArguments().getString("ComapnyFeatureId");
        // When offline no request is made and the pager stays without an adapter.
        if (Utility.isConnectionAvailable(getActivity())) {

            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.pleasewait), true);
            InvokeCompanyFeatures();
        } else {
            Utility.infoToast(getActivity(), getResources().getString(R.string.internetconnection), Toast.LENGTH_LONG);

        }
        return rootview;
    }


    private void InvokeCompanyFeatures() {

        try {
            ApiClient.getInterceptorClient().create(CategoryInterface.class)
                    .getCategoriesByCompanyResponse(StrFeatureId).enqueue(new Callback<ComapnyFeaturesModel>() {


                @Override
                public void onResponse(Call<ComapnyFeaturesModel> call, Response<ComapnyFeaturesModel> response) {
                    try {
                        String status = response.body().getStatus();
                        response.body().getStatusCode();


                        // handleError decides from the HTTP code whether the body is usable; on
                        // error codes body() is already null, so the line above has thrown and the
                        // catch handles it.
                        if (Utility.handleError(response.code())) {

                            if (status.equalsIgnoreCase("true")) {

                                List<String> stringList = new ArrayList<>();
                                 getcategories=new ArrayList<>();
                                // Each element is cast to ComapnyFeaturesModel. Its display name
                                // becomes the tab title and, paired with its id, the lookup entry
                                // used by addFrag.
                                for(int i=0;i<response.body().getData().size();i++) {
                                    ComapnyFeaturesModel category = (ComapnyFeaturesModel) response.body().getData().get(i);
                                    stringList.add(category.getDisplayName());
                                    getcategories.add(new EnquiryType(category.getId(), category.getDisplayName()));
                                }


                                // Called only after the loop, since addFrag looks up ids in the
                                // completed getcategories.
                                setupViewPager(stringList);

                                progressDialog.dismiss();


                            } else {
                                progressDialog.dismiss();
                                // Shows the server's own message when status is not "true".
                                Utility.ErrorToast(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG);

                            }
                        } else {
                            progressDialog.dismiss();
                            Utility.GetErrorBody(getActivity(), response.errorBody().string());
                        }


                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        // Also receives exceptions from processing the reply, including the null
                        // body of an HTTP error reply.
                        Utility.CheckException(getActivity(), e);
                    }
                }


                @Override
                public void onFailure(Call<ComapnyFeaturesModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Utility.CheckException(getActivity(), t);
                }
            });


        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }


    /**
     * Adds one new LinkCardsFragment per title, in the order the server returned them. It then
     * links the tabs to the pager and colours them from preferences.
     */
    private void setupViewPager(List<String> viewPager) {
        // Pages are registered with this fragment's child FragmentManager.
        MatchCenter.ViewPagerAdapter adapter = new MatchCenter.ViewPagerAdapter(getChildFragmentManager());

        for (int i=0; i<viewPager.size(); i++) {

            LinkCardsFragment linkCardsFragment = new LinkCardsFragment();
            adapter.addFrag(linkCardsFragment, viewPager.get(i));

        }
        // The adapter must be set before setupWithViewPager, which reads the tab titles through
        // getPageTitle.
        mViewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(mViewPager);

        // Any colour that is null or cannot be parsed throws, and all three settings fall back to
        // resource colours.
        try{
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            tabLayout.setTabTextColors(Color.parseColor(mSavePreferences.getFooterDefaultTextColour()),Color.parseColor(mSavePreferences.getFooterTextSelectionColour()));

            // The indicator is 5 dp converted to pixels; at a density of 2.0 that is 10 px.
            tabLayout.setSelectedTabIndicatorHeight((int) (5 * getResources().getDisplayMetrics().density));
        }catch (Exception e){
            // Settings applied before the exception are overwritten here, so the tabs never mix
            // preference and resource colours.
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.yello));
            tabLayout.setSelectedTabIndicatorHeight((int) (5 * getResources().getDisplayMetrics().density));
            tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.yello));
        }
    }


    /**
     * Keeps pages and titles in two parallel lists, where index i in both describes page i.
     * FragmentPagerAdapter asks for pages by position.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Finds the category id by a case-insensitive title match. When several categories match,
         * the last one's id wins; with "News" (id 3) and "news" (id 7), both tabs get 7. When none
         * matches, the bundle has no CATEGORYID.
         */
        public void addFrag(Fragment fragment, String title) {

            try{
                 Bundle bundle=new Bundle();
                // Pass the id of the category whose name matches the tab title
                for(int i=0;i<getcategories.size();i++){
                    if(getcategories.get(i).getName().equalsIgnoreCase(title)){
                        bundle.putString("CATEGORYID", getcategories.get(i).getId());
                    }
                }

                // Both lists are appended only after the arguments are set, so an exception leaves
                // them aligned and that page is simply skipped.
                fragment.setArguments(bundle);
                mFragmentList.add(fragment);
                mFragmentTitleList.add(title);
            }catch (Exception e){
                e.printStackTrace();
            }

        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }



}
