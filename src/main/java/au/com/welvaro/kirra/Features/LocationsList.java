/*
 * Lists a company's locations fetched from the server. onCreate sets up the toolbar and reads the
 * company id. If a connection is available, it loads the background image and starts the request;
 * otherwise it shows a no-connection toast. InvokeBookingLocations sends an asynchronous Retrofit
 * call, and its callback parses the body's "location_list" JSON array into Locations objects for a
 * RecyclerView adapter. On success, on an empty result, on a non-200 code or on a parse error, the
 * callback hides the shimmer placeholder and shows either the content layout or the empty layout.
 * On a network failure, only the shimmer is hidden.
 */
package au.com.welvaro.kirra.Features;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.LocationsListAdapter;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.Locations;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.ServiceAPI.LocationInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationsList extends AppCompatActivity {

    @BindView(R.id.parent_lyout)
    LinearLayout parent_lyout;
    @BindView(R.id.bookingslist)
    RecyclerView bookingslist;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.shimmer_layout)
    ShimmerFrameLayout shimmer_layout;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.content_layout)
    LinearLayout content_layout;
    private SavePreferences mSavePreferences;
    /**
     * Rebuilt on every response and handed to the adapter; it holds one entry per element of
     * location_list.
     */
    ArrayList<Locations> getLocations;
    /**
     * Starts empty and is set in onCreate before the request is sent; it is the only argument the
     * location request takes.
     */
    private String Companyid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookings_list);
        ButterKnife.bind(this);
        mSavePreferences = SavePreferences.getInstance(this);
        Intent intent = getIntent();
        String Screenname = intent.getStringExtra("screen");
        Utility.configuretoolbar(LocationsList.this,Screenname,mSavePreferences.getAppBackgroundcolor(),"");
        // Read before the connection check, so it is already set when InvokeBookingLocations
        // builds the call.
        Companyid=Utility.getcompanyid(LocationsList.this);
        // Without a connection, no request is made and none of the shimmer, empty or content
        // layouts are changed here.
        if (Utility.isConnectionAvailable(LocationsList.this)) {
            Utility.LoadImage(LocationsList.this, parent_lyout, mSavePreferences.getBackGroundImage());
            InvokeBookingLocations();
        } else {
            Utility.infoToast(LocationsList.this, getResources().getString(R.string.internetconnection), 1);
        }
    }

    /**
     * Builds the location service from the shared interceptor client, requests the locations for
     * Companyid and handles the reply in the callback. enqueue returns at once, so onCreate
     * finishes before any result arrives. Retrofit's Android callbacks run on the main thread,
     * which is why the callback can update views directly.
     */
    private void InvokeBookingLocations() {
        try {
            LocationInterface bookingService = ApiClient.getInterceptorClient().create(LocationInterface.class);
            Call<ResponseBody> Bookinglocation = bookingService.getGetLocationResponse(Companyid);
            Bookinglocation.enqueue(new Callback<ResponseBody>() {
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Created before the status check, so each response starts from an empty
                        // list instead of adding to an earlier one.
                        getLocations = new ArrayList<Locations>();
                        // Only status 200 is parsed; any other code, including other 2xx codes
                        // such as 201, takes the error branch below.
                        if (response.code() == 200) {
                            // string() reads the whole body at once, and an OkHttp response body
                            // can be consumed only once.
                            String mbody = response.body().string();
                            if (Utility.isEmptyString(mbody)) {
                                Utility.ErrorToast(LocationsList.this, getString(R.string.exceptionerror), 1);
                                shimmer_layout.setVisibility(View.GONE);
                                empty_layout.setVisibility(View.VISIBLE);
                                content_layout.setVisibility(View.GONE);
                                return;
                            } else {
                                // A body that is not a JSON object, or that lacks "location_list",
                                // throws into the outer catch, which shows a toast and the empty state.
                                JSONObject mresponsedata = new JSONObject(mbody);
                                // getString returns the array as its JSON text, which is then
                                // checked for emptiness and parsed again below.
                                String location_list = mresponsedata.getString("location_list");
                                // An empty array shows the same error toast and empty state as an
                                // empty body.
                                if (Utility.isEmptyJsonArray(location_list)) {
                                    Utility.ErrorToast(LocationsList.this, getString(R.string.exceptionerror), 1);
                                    shimmer_layout.setVisibility(View.GONE);
                                    empty_layout.setVisibility(View.VISIBLE);
                                    content_layout.setVisibility(View.GONE);
                                    return;
                                } else {
                                    JSONArray location = new JSONArray(location_list);
                                    // Builds one Locations object per array element, in array
                                    // order, so the list shows locations in the order the server
                                    // sent them.
                                    for (int i = 0; i < location.length(); i++) {
                                        // getJSONObject throws if an element is not an object,
                                        // which aborts the whole loop into the outer catch, so a
                                        // single bad element leaves the empty state instead of a
                                        // partial list.
                                        JSONObject jsonObject = location.getJSONObject(i);
                                        String IDs = "";
                                        String mCompanyId="";
                                        String mName="";
                                        String mAddress1="";
                                        String mAddress2="";
                                        String mCity="";
                                        String mState="";
                                        String mCountry="";
                                        String mPhone="";
                                        String mWebsite="";
                                        String mIsActive="";
                                        String mLatitude="";
                                        String mLongitude="";
                                        String mCreatedBy="";
                                        String mCreatedOn="";
                                        String mUpdatedBy="";
                                        String mUpdatedOn="";
                                        String mVersion="";
                                        // each field falls back to "" on its own when missing
                                        try {
                                            IDs = jsonObject.getString("id");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mCompanyId = jsonObject.getString("companyId");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mName = jsonObject.getString("name");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mAddress1 = jsonObject.getString("address1");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mAddress2 = jsonObject.getString("address2");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mCity = jsonObject.getString("city");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mState = jsonObject.getString("state");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mCountry = jsonObject.getString("country");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mPhone = jsonObject.getString("phone");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mWebsite = jsonObject.getString("website");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mIsActive = jsonObject.getString("isActive");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            // getString converts numbers to their text, so a
                                            // latitude of 12.5 is stored as "12.5"; the same
                                            // applies to isActive and version.
                                            mLatitude = jsonObject.getString("latitude");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mLongitude = jsonObject.getString("longitude");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mCreatedBy = jsonObject.getString("createdBy");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mCreatedOn = jsonObject.getString("createdOn");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mUpdatedBy = jsonObject.getString("updatedBy");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mUpdatedOn = jsonObject.getString("updatedOn");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            mVersion = jsonObject.getString("version");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        // All eighteen arguments are Strings, so this order must
                                        // match the Locations constructor's parameter order;
                                        // swapping two of them would still compile.
                                        getLocations.add(new Locations(IDs,mCompanyId,mName,
                                                mAddress1,mAddress2,mCity,mState,mCountry,
                                                mPhone,mWebsite,mIsActive,mLatitude,mLongitude,
                                                mCreatedBy,mCreatedOn,mUpdatedBy,mUpdatedOn,mVersion));
                                    }
                                    // A new adapter and layout manager are installed on every
                                    // successful response instead of updating an existing adapter.
                                    LocationsListAdapter adapter = new LocationsListAdapter(LocationsList.this, getLocations);
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    bookingslist.setLayoutManager(mLayoutManager);
                                    bookingslist.setItemAnimator(new DefaultItemAnimator());
                                    bookingslist.setAdapter(adapter);
                                    // Success path: the placeholder and the empty layout are
                                    // hidden, and only the list's content layout is shown.
                                    shimmer_layout.setVisibility(View.GONE);
                                    empty_layout.setVisibility(View.GONE);
                                    content_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // Non-200 path: shows the empty state, then passes the raw error body
                            // text to Utility.GetErrorBody.
                            shimmer_layout.setVisibility(View.GONE);
                            empty_layout.setVisibility(View.VISIBLE);
                            content_layout.setVisibility(View.GONE);
                            Utility.GetErrorBody(LocationsList.this, response.errorBody().string());
                        }
                    } catch (Exception e) {
                        // Any exception from parsing or from updating views ends here, shows a
                        // toast and switches to the empty state.
                        Utility.ErrorToast(LocationsList.this, getString(R.string.exceptionerror), 1);
                        shimmer_layout.setVisibility(View.GONE);
                        empty_layout.setVisibility(View.VISIBLE);
                        content_layout.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }

                // Reached on network or conversion failures. Only the shimmer is hidden, so the
                // empty and content layouts stay as they were; the throwable goes to
                // Utility.CheckException.
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    shimmer_layout.setVisibility(View.GONE);
                    Utility.CheckException(LocationsList.this, t);
                }
            });
        } catch (Exception e) {
            Utility.ErrorToast(LocationsList.this, getString(R.string.exceptionerror), 1);
            shimmer_layout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // android.R.id.home is the toolbar's up arrow; finishing closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }

        // Items not handled above fall through to the default activity handling.
        return super.onOptionsItemSelected(item);
    }
}
