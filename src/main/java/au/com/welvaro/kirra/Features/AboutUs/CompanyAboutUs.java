/*
 * Fragment that shows a company's about-us page in a WebView with an image above it. onCreateView
 * binds the views, configures the screen and sets the title from the "screen" argument. It then
 * reads the company id and, when a connection is available, shows a progress dialog and enqueues
 * the request built from GetCompanyAboutUsByCompanyId. The callback renders the first entry's HTML
 * description and loads its image URL, or shows the server's message or error body. Every callback
 * branch past the isAdded check dismisses the shared progressDialog, which is why the dialog is
 * created before the request is enqueued.
 */
package au.com.welvaro.kirra.Features.AboutUs;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.MyExceptionHandler;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.AboutUs.ServiceApi.GetCompanyAboutUsByCompanyId;
import au.com.welvaro.kirra.Model.AboutUsModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must be a DashBoard: the activity is cast to it for the bottom navigation, the frame
 * layout and the title, and getArguments must carry a "screen" string.
 */
public class CompanyAboutUs extends Fragment {

    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.img_row)
    ImageView img_row;
    @BindView(R.id.aboutus_txt)
    TextView aboutus_desc;
    @BindView(R.id.webView)
    WebView webView;
    private SavePreferences mSavePreferences;
    /**
     * Set only on the connected path, just before the request is enqueued, so the callbacks of
     * that request find it assigned.
     */
    ProgressDialog progressDialog;
    View rootview;
    DashBoard activity;
    /**
     * Filled from Utility.getcompanyid in onCreateView and sent as the companyId query value.
     */
    private String Companyid = "";

    public CompanyAboutUs() {
        // Required empty public constructor
    }

    @Override
    @TargetApi(23)
    public View  onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getActivity() instanceof DashBoard) {

            activity = (DashBoard) getActivity();
        }

        BottomNavigationView bottomNavigationView = ((DashBoard) getActivity()).Bottomnavigationreference();
        FrameLayout frameLayout = ((DashBoard) getActivity()).getFrameLayout();
        rootview = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Must run before scroll, webView or img_row are used, since the binding assigns them from
        // rootview.
        ButterKnife.bind(this, rootview);
        // Replaces the process-wide default handler with a MyExceptionHandler each time the view
        // is created.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(getActivity(), DashBoard.class));
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        mSavePreferences = SavePreferences.getInstance(getActivity());
        Utility.Configureview((AppCompatActivity) getActivity(), rootview, mSavePreferences);
        ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));
        Companyid = Utility.getcompanyid(getActivity());
        // Without a connection no request is made and no dialog is shown, so the page stays empty
        // apart from the toast.
        if (Utility.isConnectionAvailable(getActivity())) {

            progressDialog = ProgressDialog.show(getActivity(), "",
                    getString(R.string.pleasewait), true);
            InvokeCompanyAboutUs();

        } else {
            Utility.infoToast(getActivity(), getResources().getString(R.string.internetconnection),1);

        }


        try {
            // Any exception from linking the scroll view to the bottom navigation is only printed,
            // and the view is still returned.
            Utility.handlebottomnaviationmenu(scroll, bottomNavigationView, frameLayout);


        } catch (
                Exception e) {

            e.printStackTrace();
        }

        return rootview;
    }

    /**
     * Builds the service from ApiClient's interceptor client and enqueues asynchronously, so
     * onCreateView returns before any result arrives.
     */
    private void InvokeCompanyAboutUs(){
        GetCompanyAboutUsByCompanyId getComapnyAboutUs= ApiClient.getInterceptorClient().create(GetCompanyAboutUsByCompanyId.class);
        Call<AboutUsModel> aboutUsModelCall=getComapnyAboutUs.getComapnyAboutUsResponse(Companyid);
        aboutUsModelCall.enqueue(new Callback<AboutUsModel>() {
            @Override
            public void onResponse(Call<AboutUsModel> call, Response<AboutUsModel> response) {
                // Once the fragment is detached (the screen was turned or left), its activity and
                // the dialog's window are gone.
                if (!isAdded()) {
                    return;
                }

                try {
                    // handleError judges the HTTP code; when it rejects the code, the raw error
                    // body string goes to GetErrorBody instead.
                    if (Utility.handleError(response.code())){
                        String status=response.body().getStatus();
                        // Status arrives as a string compared case-insensitively to "true"; only
                        // then is element 0 read, so an empty list throws and lands in the catch
                        // below.
                        if (status.equalsIgnoreCase("true")){
                            // The format pads the description with a space on each side, for
                            // example "<p>Hi</p>" becomes " <p>Hi</p> ", loaded with no base URL.
                            webView.loadDataWithBaseURL(null, String.format(" %s ",response.body().getAboutUsModels().get(0).getDescription()), "text/html", "utf-8", null);
                            Utility.ImageGlide(getActivity(),response.body().getAboutUsModels().get(0).getURL(),img_row);
                            progressDialog.dismiss();
                        }
                        else
                        {
                            progressDialog.dismiss();
                            Utility.ErrorToast(getActivity(),response.body().getMessage(),1);
                        }
                    }
                    else
                    {
                        progressDialog.dismiss();
                        Utility.GetErrorBody(getActivity(),response.errorBody().string());
                    }

                }
                catch (Exception e)
                {
                    // Reached by any parsing failure, such as a null body or a missing first
                    // entry, and replaces the specific message with a generic toast.
                    Utility.ErrorToast(getActivity(),getString(R.string.exceptionerror),1);
                    progressDialog.dismiss();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<AboutUsModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }

                progressDialog.dismiss();
                Utility.CheckException(getActivity(),t);

            }
        });
    }
}
