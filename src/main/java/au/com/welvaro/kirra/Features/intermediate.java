/*
 * Fragment that lists external links for one category of the current company. onCreateView
 * inflates and binds the layout and passes it to Utility.Configureview. It sets the DashBoard
 * title from the "screen" argument and, when a connection is available, shows a progress dialog
 * and starts one asynchronous request with the company id from Utility and the "moduleId"
 * argument. The callback dismisses the dialog and then does one of three things: it fills the
 * RecyclerView with an InterMedaiteAdapter, shows the server message as a toast, or passes the
 * error body or exception to Utility. The fragment must be hosted by a DashBoard and created with
 * both arguments.
 */
package au.com.welvaro.kirra.Features;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.InterMedaiteAdapter;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Model.InterMedaiateModel;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.ServiceAPI.GetExternalLinksByCompanyIdAndCategoryId;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class intermediate extends Fragment {

    @BindView(R.id.main_layout)
    LinearLayout main_layout;
    @BindView(R.id.intermediate_list)
    RecyclerView intermediate_list;
    /**
     * The inflated layout, which serves as the binding source and is returned to the framework.
     */
    View rootview;
    private SavePreferences mSavePreferences;
    String StrCategoryId = "";
    private String Companyid = "";
    /**
     * Created only when a request is started, so it stays null otherwise; each callback dismisses
     * it.
     */
    ProgressDialog progressDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.activity_intermediate, container, false);
        ButterKnife.bind(this, rootview);
        mSavePreferences = SavePreferences.getInstance(getActivity());
        Utility.Configureview((AppCompatActivity) getActivity(), rootview, mSavePreferences);
        ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));

        Companyid = Utility.getcompanyid(getActivity());
        StrCategoryId = getArguments().getString("moduleId");
        try {
            // parseColor throws IllegalArgumentException for a value it cannot read, such as "" or
            // the five-digit "#12345"; the catch then keeps the layout's own background.
            main_layout.setBackgroundColor(Color.parseColor(mSavePreferences.getAppBackgroundcolor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Utility.isConnectionAvailable(getActivity())) {
            // The dialog is shown before the request is started, so it already exists when either
            // callback dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.pleasewait), true);
            InvokeExternalLinksByCompanyIdAndCategoryId(StrCategoryId);

        } else {
            Utility.infoToast(getActivity(), getResources().getString(R.string.internetconnection), 1);
        }


        return rootview;
    }

    private void InvokeExternalLinksByCompanyIdAndCategoryId(String strCategoryId) {
        GetExternalLinksByCompanyIdAndCategoryId externalLinksByCompanyIdAndCategoryId = ApiClient.getInterceptorClient().create(GetExternalLinksByCompanyIdAndCategoryId.class);
        Call<InterMedaiateModel> call = externalLinksByCompanyIdAndCategoryId.getExternalLinkByCompanyCategoryResponse(Companyid, strCategoryId);
        call.enqueue(new Callback<InterMedaiateModel>() {
            @Override
            public void onResponse(Call<InterMedaiateModel> call, Response<InterMedaiateModel> response) {
                // Once the fragment is detached (the screen was turned or left), its activity and
                // the dialog's window are gone.
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();
                // Utility.handleError decides from the HTTP status whether the typed body is used;
                // otherwise the raw error body is read and passed to Utility.GetErrorBody.
                if (Utility.handleError(response.code())) {
                    // The status is compared as text ignoring case, so "TRUE" also counts. getData
                    // supplies the items, which are copied into a new ArrayList for the adapter.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        ArrayList<InterMedaiateModel> interMedaiateModelArrayList = new ArrayList<>();
                        interMedaiateModelArrayList.addAll(response.body().getData());
                        InterMedaiteAdapter adapter = new InterMedaiteAdapter(getActivity(), interMedaiateModelArrayList);
                        intermediate_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                        intermediate_list.setItemAnimator(new DefaultItemAnimator());
                        intermediate_list.setAdapter(adapter);
                    } else {
                        Utility.ErrorToast(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT);
                    }
                } else {
                    try {
                        // Reading the error body can throw IOException; in that case the error is
                        // only logged and no message is shown.
                        String error = response.errorBody().string();
                        Utility.GetErrorBody(getActivity(), error);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<InterMedaiateModel> call, Throwable t) {
                // The same detach check as in onResponse, made before the dialog is touched.
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();
                Utility.CheckException(getActivity(), t);

            }
        });
    }
}
