/*
 * Shows the offer categories for the id given in the fragment's arguments. onCreateView binds the
 * views and applies the title and background colour. When online, it shows a progress dialog and
 * calls GetOfferTypes, which enqueues the request and fills the list when the status is "true".
 * Every other outcome of an attached callback dismisses the dialog and reports an error. The
 * dialog field is set just before the request, and the callbacks rely on that order.
 */
package au.com.welvaro.kirra.Features.Offers;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.OffersCategoryAdapter;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.Offers.ServiceAPI.CompanyOffer;
import au.com.welvaro.kirra.Model.OffersCategoriesModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersActivity extends Fragment {

    @BindView(R.id.offerscategory_list)
    RecyclerView offerscategory_list;

    View rootview;
    @BindView(R.id.parent_lyout)
    LinearLayout parent_lyout;

    @BindView(R.id.webview_layout)
    LinearLayout webview_layout;

    /**
     * Assigned just before GetOfferTypes runs and dismissed by its callbacks. Those callbacks do
     * not check it for null, so the request must never start before this is set.
     */
    ProgressDialog progressDialog;


    List<String> TabTitles;

    private SavePreferences mSavePreferences;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.activity_offers, container, false);
        ButterKnife.bind(this,rootview);
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");

         mSavePreferences = SavePreferences.getInstance(getActivity());


        // If any step in this block throws, for example Color.parseColor on a colour string it
        // cannot parse, the rest of the block is skipped, but the request and the view return
        // still go ahead.
        try {
            Utility.Configureview((AppCompatActivity) getActivity(), rootview,mSavePreferences);
            ((DashBoard) getActivity()).setActionBarTitle(this.getArguments().getString("screen"));
            parent_lyout.setBackgroundColor(Color.parseColor(mSavePreferences.getAppBackgroundcolor()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (Utility.isConnectionAvailable(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.pleasewait), true);
            // The "id" argument becomes the offer query id, so the fragment needs both "screen"
            // and "id" in its arguments.
            GetOfferTypes(this.getArguments().getString("id"));
        } else {
            Utility.ErrorToast(getActivity(), getResources().getString(R.string.internetconnection), Toast.LENGTH_LONG);
        }

        return rootview;
    }

    private void GetOfferTypes(String id)
    {


        try
        {
            CompanyOffer config = ApiClient.getInterceptorClient().create(CompanyOffer.class);
            Call<OffersCategoriesModel> call = config.getAllOfferResponse(id);

            call.enqueue(new Callback<OffersCategoriesModel>() {
                @Override
                public void onResponse(Call<OffersCategoriesModel> call, Response<OffersCategoriesModel> response) {
                    // Once the fragment is detached (the screen was turned or left), its activity and
                    // the dialog's window are gone.
                    if (!isAdded()) {
                        return;
                    }
                  try
                  {
                      // handleError decides from the HTTP code alone whether the body or the
                      // errorBody is read.
                      if (Utility.handleError(response.code()))
                      {
                          String status = response.body().getStatus();
                          // The comparison ignores case. Any other status goes to the message
                          // branch, and a null status throws into the catch below.
                          if (status.equalsIgnoreCase("true")) {

                              // A new list, adapter and layout manager are built on each success
                              // and replace whatever the list showed before.
                              ArrayList<OffersCategoriesModel> getdealData = new ArrayList<>();
                              getdealData.addAll(response.body().getData());
                              OffersCategoryAdapter mRecycleViewAdapter = new OffersCategoryAdapter(getActivity(), getdealData);
                              RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                              offerscategory_list.setLayoutManager(mLayoutManager);
                              offerscategory_list.setItemAnimator(new DefaultItemAnimator());
                              offerscategory_list.setAdapter(mRecycleViewAdapter);

                              progressDialog.dismiss();
                          }
                          else {
                              progressDialog.dismiss();
                              Utility.ErrorToast(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG);

                          }
                      }
                      else  {
                          progressDialog.dismiss();
                          // Reading the raw error text can throw an IOException, which the catch
                          // below reports as the generic error.
                          Utility.GetErrorBody(getActivity(),response.errorBody().string());

                      }

                    }
                  catch (Exception e)
                  {
                      // This also covers a missing body, since reading its status throws.
                      progressDialog.dismiss();
                      Utility.ErrorToast(getActivity(),getString(R.string.exceptionerror),Toast.LENGTH_LONG);

                  }

                }

                @Override
                public void onFailure(Call<OffersCategoriesModel> call, Throwable t) {
                    // The same detached-fragment guard as onResponse; without it the dialog and
                    // getActivity() would be used after the screen is gone.
                    if (!isAdded()) {
                        return;
                    }
                    progressDialog.dismiss();
                    Utility.CheckException(getActivity(),t);

                }
            });

        }
        catch (Exception e)
        {
            // Reached only when the service or the call cannot be built, so no callback will
            // dismiss the dialog.
            progressDialog.dismiss();
            Utility.ErrorToast(getActivity(),getString(R.string.exceptionerror),Toast.LENGTH_LONG);
            e.printStackTrace();
        }

    }



}
