/*
 * An activity that lists the offers for one offer category. onCreate reads the category id and
 * title from the launching intent and the company id from Utility, then sets up the toolbar. If a
 * connection is available it shows a progress dialog and calls invokeCompanyOffers; otherwise it
 * shows a no-internet alert and makes no request. invokeCompanyOffers makes an asynchronous
 * Retrofit call, and each of its outcomes dismisses the dialog that onCreate opened. A successful
 * response with status "true" fills the RecyclerView through an Offersadapter.
 */
package au.com.welvaro.kirra.Features.Offers.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.Offersadapter;
import au.com.welvaro.kirra.CommonUtilities.AlertUtil;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Offers.ServiceAPI.GetCompanyOfferByTypeId;
import au.com.welvaro.kirra.Model.ComapnyOffers;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentOffers extends AppCompatActivity {
    /**
     * Bound by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.offerslist)
    RecyclerView offerslist;

    /**
     * Created in onCreate only on the online path, just before invokeCompanyOffers runs; every
     * branch of that method dismisses it, so the request must not start before the dialog exists.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced with a new list on each successful response, so offers from an earlier response are
     * never appended.
     */
    ArrayList<ComapnyOffers> getcomapnyOffers;
    View rootview;
    private SavePreferences mSavePreferences;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Overwritten in onCreate; getStringExtra returns null when the intent lacks an extra, so the
     * empty defaults last only until then.
     */
    private String StrCategoryId = "", StrCategoryName = "", Companyid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_offers);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        mSavePreferences = SavePreferences.getInstance(this);

        Intent intent = this.getIntent();
        // The toolbar title comes from the intent's "screen" extra.
        Utility.configuretoolbar(this, intent.getStringExtra("screen"), mSavePreferences.getAppBackgroundcolor(), "");

        StrCategoryId = intent.getStringExtra("OffersCategoryId");
        Companyid = Utility.getcompanyid(this);
        StrCategoryName = intent.getStringExtra("OfferCategoryTitle");


        if (Utility.isConnectionAvailable(this)) {

            progressDialog = ProgressDialog.show(this, "", getString(R.string.pleasewait), true);
            invokeCompanyOffers();


        } else {
            // Offline branch: no request is sent and progressDialog stays null.
            AlertUtil.ShowAlertDialog(this, getResources().getString(R.string.internet), getResources().getString(R.string.internetconnection), "10000", getResources().getDrawable(R.drawable.nointernet_img));
        }


    }


    private void invokeCompanyOffers() {
        try {
            // The service interface is built on ApiClient's interceptor client.
            GetCompanyOfferByTypeId companyoffers = ApiClient.getInterceptorClient().create(GetCompanyOfferByTypeId.class);
            // The category id and company id read in onCreate become the offerTypeId and companyId
            // query parameters; on Android, Retrofit delivers these callbacks on the main thread,
            // so the views can be touched directly.
            companyoffers.OfferTypeResponse(StrCategoryId, Companyid).enqueue(new Callback<ComapnyOffers>() {
                @Override
                public void onResponse(Call<ComapnyOffers> call, Response<ComapnyOffers> response) {
                    try {
                        // Utility.handleError decides from the HTTP status code whether the body
                        // can be read.
                        boolean bresponse = Utility.handleError(response.code());
                        if (bresponse) {
                            // The status is a string compared case-insensitively with "true"; a
                            // null body or status throws here and is handled by the catch below.
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                getcomapnyOffers = new ArrayList<>();
                                getcomapnyOffers.addAll(response.body().getData());
                                Offersadapter offersadapter = new Offersadapter(CurrentOffers.this, getcomapnyOffers);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(CurrentOffers.this);
                                offerslist.setLayoutManager(mLayoutManager);
                                offerslist.setItemAnimator(new DefaultItemAnimator());
                                offerslist.setAdapter(offersadapter);
                                // The dialog is dismissed only after the adapter is attached.
                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                // A status other than "true" shows the server's message instead of
                                // a list.
                                String strMessage = response.body().getMessage();
                                Utility.ErrorToast(CurrentOffers.this, strMessage, 1);
                            }

                        } else {
                            progressDialog.dismiss();
                            // Reading errorBody().string() can throw, which also lands in the
                            // catch below.
                            Utility.GetErrorBody(CurrentOffers.this, response.errorBody().string());
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Utility.ErrorToast(CurrentOffers.this, getString(R.string.exceptionerror), 1);
                    }

                }

                @Override
                public void onFailure(Call<ComapnyOffers> call, Throwable t) {
                    progressDialog.dismiss();
                    // Reached when the call fails without an HTTP response; Utility.CheckException
                    // reports the throwable.
                    Utility.CheckException(CurrentOffers.this, t);
                }
            });
        } catch (Exception e) {
            Utility.ErrorToast(this, getString(R.string.exceptionerror), 1);
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes the activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }
}
