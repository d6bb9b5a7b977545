/*
 * Shows the company news list inside the dashboard. onCreateView binds the views and reads the
 * company id; when a connection is available it shows a blocking progress dialog and calls
 * InvokeNews. InvokeNews enqueues a GET for that company's news, and its callback fills the
 * RecyclerView when the status is "true" or reports an error otherwise. Every branch of an
 * attached callback dismisses the dialog and hides the shimmer placeholder. The host activity is
 * cast to DashBoard for the action bar title and the bottom navigation.
 */
package au.com.welvaro.kirra.Features.News.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.News.Adapters.NewsAdapter;
import au.com.welvaro.kirra.Features.News.ServiceAPI.NewsInterFace;
import au.com.welvaro.kirra.Model.NewsData;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsActivity extends Fragment {

    View rootview;
    @BindView(R.id.shimmer_layout)
    ShimmerFrameLayout shimmer_layout;
    @BindView(R.id.newslist)
    RecyclerView newslist;
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.nestedscroll)
    NestedScrollView nestedscroll;


    /**
     * A new list is built on each successful response and handed to a new adapter, so earlier
     * results are never appended to.
     */
    ArrayList<NewsData> getNewsData;
    private SavePreferences mSavePreferences;
    String StrComapanyConfig = "";
    private String Companyid = "";

    /**
     * Shown by onCreateView and dismissed by the callbacks. It stays null when onCreateView finds
     * no connection, which is why every dismiss is null-checked.
     */
    private ProgressDialog progressDialog;
    DashBoard activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getActivity() instanceof DashBoard) {
            activity = (DashBoard) getActivity();
        }

        rootview = inflater.inflate(R.layout.activity_news, container, false);
        ButterKnife.bind(this, rootview);
        mSavePreferences = SavePreferences.getInstance(getActivity());
        // The list sits inside the NestedScrollView, so the outer view takes over scrolling and
        // the list lays out at full height.
        newslist.setNestedScrollingEnabled(false);
        Utility.Configureview((AppCompatActivity) getActivity(), rootview, mSavePreferences);
        ((DashBoard) getActivity()).setActionBarTitle(this.getArguments().getString("screen"));

        StrComapanyConfig = mSavePreferences.getCompanyNews();
        Companyid = Utility.getcompanyid(getActivity());


        if (Utility.isConnectionAvailable(getActivity())) {
            // Dismisses a dialog left from an earlier onCreateView on this instance before the
            // reference is replaced, so no dialog is left on screen with nothing able to close it.
            if (progressDialog != null)
                progressDialog.dismiss();
            // The dialog has an empty title and indefinite progress, and stays up until one of the
            // InvokeNews callbacks dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
            InvokeNews();

        } else {
            // Offline, no request is made, so the list stays as the layout left it and no dialog
            // is shown.
            Utility.infoToast(getActivity(), getResources().getString(R.string.internetconnection), Toast.LENGTH_LONG);
        }
        // The bottom navigation hookup is guarded because it depends on DashBoard accessors; a
        // failure is only logged and the view is still returned.
        try {
            final BottomNavigationView bottomNavigationView;

            bottomNavigationView = ((DashBoard) getActivity()).Bottomnavigationreference();
            final FrameLayout frameLayout = ((DashBoard) getActivity()).getFrameLayout();

            Utility.handlebottomnaviationmenu(nestedscroll, bottomNavigationView, frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootview;
    }

    /**
     * Creates the service from the intercepted client and enqueues the call. Retrofit runs the
     * callbacks later on the main thread, by which time the fragment may be detached. Companyid
     * must already be set.
     */
    private void InvokeNews() {
        try {
            NewsInterFace config = ApiClient.getInterceptorClient().create(NewsInterFace.class);
            Call<NewsData> newstype = config.getAllCompanyNewsResponse(Companyid);

            newstype.enqueue(new Callback<NewsData>() {
                @Override
                public void onResponse(Call<NewsData> call, Response<NewsData> response) {
                    // Once the fragment is detached (the screen was turned or left), its activity and
                    // the dialog's window are gone.
                    if (!isAdded()) {
                        return;
                    }
                    try {
                        // handleError decides from the HTTP code alone whether the body or the
                        // errorBody is read.
                        if (Utility.handleError(response.code())) {
                            String status = response.body().getStatus();
                            // The comparison ignores case, so "TRUE" also succeeds. Any other
                            // value goes to the message branch. A null status or body throws and
                            // lands in the outer catch, which shows the generic error.
                            if (status.equalsIgnoreCase("true")) {
                                try {
                                    getNewsData = new ArrayList<>();
                                    getNewsData.addAll(response.body().getData());
                                    NewsAdapter newsAdapter = new NewsAdapter(getActivity(), getNewsData);
                                    LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
                                    newslist.setLayoutManager(mLayoutManager2);
                                    newslist.setItemAnimator(new DefaultItemAnimator());
                                    newslist.setAdapter(newsAdapter);
                                    newslist.setNestedScrollingEnabled(false);

                                    // On success the placeholder and the web view are hidden and
                                    // the list is shown.
                                    shimmer_layout.setVisibility(View.GONE);
                                    webview.setVisibility(View.GONE);
                                    newslist.setVisibility(View.VISIBLE);
                                    if (progressDialog != null)
                                        progressDialog.dismiss();

                                } catch (Exception e) {
                                    // A failure while building the list only dismisses the dialog
                                    // and hides the shimmer; no message is shown and the list
                                    // keeps its layout visibility.
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    shimmer_layout.setVisibility(View.GONE);
                                    e.printStackTrace();
                                }

                            } else {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                shimmer_layout.setVisibility(View.GONE);
                                // The server's own message explains the non-"true" status.
                                Utility.ErrorToast(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG);
                            }
                        } else {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            shimmer_layout.setVisibility(View.GONE);
                            // Reading the raw error text can throw an IOException, which the catch
                            // below turns into the generic error toast.
                            Utility.GetErrorBody(getActivity(), response.errorBody().string());

                        }

                    } catch (Exception e) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        shimmer_layout.setVisibility(View.GONE);
                        Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror), Toast.LENGTH_LONG);
                    }

                }

                @Override
                public void onFailure(Call<NewsData> call, Throwable t) {
                    // The same detached-fragment guard as onResponse; without it getActivity()
                    // would be null in the calls below.
                    if (!isAdded()) {
                        return;
                    }
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    shimmer_layout.setVisibility(View.GONE);
                    Utility.CheckException(getActivity(), t);
                }
            });

        } catch (Exception e) {
            // Reached only when building the service or the call throws before anything is
            // enqueued, so no callback will run to dismiss the dialog.
            if (progressDialog != null)
                progressDialog.dismiss();
            shimmer_layout.setVisibility(View.GONE);
            Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror), Toast.LENGTH_LONG);
            e.printStackTrace();
        }

    }
}
