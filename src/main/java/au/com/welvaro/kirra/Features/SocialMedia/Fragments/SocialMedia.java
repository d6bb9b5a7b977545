/*
 * Fetches the current company's social media entries from the server and shows them in a
 * two-column grid inside the DashBoard activity. onCreateView binds the views, applies the stored
 * styling, sets the action bar title from the "screen" argument and reads the company id. With a
 * connection, it then shows a progress dialog and starts the request; without one, it shows an
 * alert and leaves the list empty. The Retrofit callback dismisses that dialog, then fills the
 * grid, shows the server's message, or passes the error body or exception to Utility. The
 * arguments must hold "screen" and "customName", and the host activity must be a DashBoard.
 */
package au.com.welvaro.kirra.Features.SocialMedia.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.AlertUtil;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.SocialMedia.ServiceAPI.CompanySocialMedia;
import au.com.welvaro.kirra.Features.SocialMedia.SocialMediaAdpater;
import au.com.welvaro.kirra.Model.SocialMediaModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialMedia extends Fragment {
    @BindView(R.id.socialmedia_list)
    RecyclerView socialmedia_list;
    private SavePreferences mSavePreferences;
    /**
     * Created only when a connection is available, right before the request, and the callbacks
     * that dismiss it exist only on that path.
     */
    ProgressDialog progressDialog;
    View rootview;
    /**
     * Sent as the companyId query parameter and read from Utility in onCreateView before the
     * request starts.
     */
    private String Companyid = "";
    Intent intent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.activity_social_media, container, false);
        ButterKnife.bind(this, rootview);
        mSavePreferences = SavePreferences.getInstance(getActivity());
        Utility.Configureview((AppCompatActivity) getActivity(), rootview, mSavePreferences);
        ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));
        Companyid = Utility.getcompanyid(getActivity());

        if (Utility.isConnectionAvailable(getActivity())) {
            // Indeterminate dialog with an empty title, shown before enqueueing so both callbacks
            // find it already set.
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.pleasewait), true);
            InvokeSocailMedia();
        } else {
            AlertUtil.ShowAlertDialog(getActivity(), getResources().getString(R.string.internet), getResources().getString(R.string.internetconnection), "10000", getResources().getDrawable(R.drawable.nointernet_img));
        }

        return rootview;
    }


    private void InvokeSocailMedia() {
        // A fresh Retrofit service and call are built on each invocation, and enqueue runs the
        // request off the main thread.
        Call<SocialMediaModel> mCall = ApiClient.getInterceptorClient().create(CompanySocialMedia.class).getCompanySocialMediaResponse(Companyid);
        mCall.enqueue(new Callback<SocialMediaModel>() {
            @Override
            public void onResponse(Call<SocialMediaModel> call, Response<SocialMediaModel> response) {
                // Once the fragment is detached (the screen was turned or left), its activity and
                // the dialog's window are gone.
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();

                if (Utility.handleError(response.code())) {
                    // Status is a string compared ignoring case, so "true" and "TRUE" both count
                    // as success.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        ArrayList<SocialMediaModel> socialMediaModelsList=new ArrayList<>();
                        // The same model class serves as the response envelope and as each grid
                        // item, and its data is copied into a new list for the adapter.
                        socialMediaModelsList.addAll(response.body().getData());
                        SocialMediaAdpater adapter=new SocialMediaAdpater(getActivity(),socialMediaModelsList,getArguments().getString("customName"));
                        // Layout manager and adapter are set only on success, so the grid stays
                        // empty on every other path.
                        socialmedia_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        socialmedia_list.setItemAnimator(new DefaultItemAnimator());
                        socialmedia_list.setAdapter(adapter);
                    } else {
                        Utility.ErrorToast(getActivity(), response.body().getMessage(), 1);
                    }
                } else {
                    try {
                        // Reading the error body can throw IOException, which is only printed, so
                        // in that case the user sees no message.
                        Utility.GetErrorBody(getActivity(), response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<SocialMediaModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }

                // The dialog is dismissed before the throwable and the current activity are handed
                // to Utility.CheckException.
                progressDialog.dismiss();
                Utility.CheckException(getActivity(), t);

            }
        });

    }
}
