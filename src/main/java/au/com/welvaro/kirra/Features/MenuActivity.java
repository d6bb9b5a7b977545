/*
 * Shows the menu categories of one company module as a vertical list. onCreate binds the views and
 * styles the toolbar. When a connection exists, it also loads the background image and starts
 * InvokeModuleCategories. That method sends an asynchronous request keyed by the COMPANYMODULEID
 * intent extra. Its callback parses the categoryModelList array into ModuleCategories objects and
 * hands them to menuAdapter on the RecyclerView; every outcome of the request hides the shimmer
 * placeholder, and errors are reported through Utility toasts rather than retried.
 */
package au.com.welvaro.kirra.Features;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.menuAdapter;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.ModuleCategories;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.ServiceAPI.CategoryInterface;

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

public class MenuActivity extends AppCompatActivity {
    private SavePreferences mSavePreferences;
    /**
     * Root layout that Utility.LoadImage receives together with the saved background image.
     */
    @BindView(R.id.parent_lyout)
    RelativeLayout parent_lyout;
    @BindView(R.id.menulist)
    RecyclerView menulist;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Placeholder shown while the category request is in flight. Every response or failure path
     * sets it GONE, and most of those paths also make content_layout VISIBLE.
     */
    @BindView(R.id.shimmer_layout)
    ShimmerFrameLayout shimmer_layout;
    @BindView(R.id.content_layout)
    LinearLayout content_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Must run before any use of the @BindView fields: Utility.LoadImage and the request
        // callbacks read parent_lyout, shimmer_layout and content_layout, which stay null until
        // bound.
        ButterKnife.bind(this);
        mSavePreferences = SavePreferences.getInstance(this);
        Utility.configuretoolbar(this, getIntent().getStringExtra("screen"), mSavePreferences.getAppBackgroundcolor(), "");
        // Offline, only a toast is shown: no background image is loaded and no request is sent, so
        // the list stays empty.
        if (Utility.isConnectionAvailable(this)) {
            Utility.LoadImage(this, parent_lyout, mSavePreferences.getBackGroundImage());
            InvokeModuleCategories();
        } else {
            Utility.infoToast(this, this.getResources().getString(R.string.internetconnection), 1);
        }
    }

    /**
     * Builds the call through ApiClient's interceptor client and enqueues it, so the callbacks run
     * later on Retrofit's callback executor (the main thread on Android) and can touch views
     * directly. A missing COMPANYMODULEID extra passes null as the id.
     */
    private void InvokeModuleCategories() {
        Intent intent = getIntent();
        try {
            Call<ResponseBody> CategoriesListCall = ApiClient.getInterceptorClient().create(CategoryInterface.class).getCategoriesByCompanyModuleIdResponse(intent.getStringExtra("COMPANYMODULEID"));
            CategoriesListCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        ArrayList<ModuleCategories> categories = new ArrayList<>();
                        // A response body can be read only once, so it is captured as a string
                        // here. A null body, which Retrofit gives for non-2xx codes, becomes the
                        // empty string.
                        String responseStrinng = response.body() != null ? response.body().string() : "";
                        // A true result from Utility.handleError leads to parsing; otherwise the
                        // error body goes to Utility.GetErrorBody in the else branch.
                        if (Utility.handleError(response.code())) {
                            // An empty body is shown like an empty category list
                            if (Utility.isEmptyString(responseStrinng)) {
                                shimmer_layout.setVisibility(View.GONE);
                                content_layout.setVisibility(View.VISIBLE);
                                Utility.ErrorToast(MenuActivity.this, getString(R.string.exceptionerror), 1);
                                return;
                            }
                            JSONObject jsonObjectResponse = new JSONObject(responseStrinng);
                            // Stays empty when the response has no categoryModelList key, because
                            // getString's JSONException is caught and only logged; the empty
                            // string then goes to Utility.isEmptyJsonArray.
                            String jsonarray = "";

                            try {
                                jsonarray = jsonObjectResponse.getString("categoryModelList");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (!Utility.isEmptyJsonArray(jsonarray)) {
                                JSONArray categoryModelISjsondata = new JSONArray(jsonarray);

                                // Each field of an entry is read in its own try, so a missing key
                                // leaves only that field as the empty string instead of dropping
                                // the entry. getString also turns non-string values into text,
                                // e.g. an isActive of true becomes "true".
                                for (int i = 0; i < categoryModelISjsondata.length(); ++i) {
                                    JSONObject CategoriesJSOnarray = categoryModelISjsondata.getJSONObject(i);
                                    String categoryId = "";

                                    try {
                                        categoryId = CategoriesJSOnarray.getString("id");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    String companymoduleid = "";

                                    try {
                                        companymoduleid = CategoriesJSOnarray.getString("companyModuleId");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    String companyid = "";

                                    try {
                                        companyid = CategoriesJSOnarray.getString("companyId");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    String Imagename = "";

                                    try {
                                        Imagename = CategoriesJSOnarray.getString("image");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    String displayname = "";

                                    String servicename;
                                    try {
                                        servicename = CategoriesJSOnarray.getString("name");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        servicename = "";
                                    }

                                    try {
                                        displayname = CategoriesJSOnarray.getString("displayName");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    String description = "";

                                    try {
                                        description = CategoriesJSOnarray.getString("description");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    String isActive = "";

                                    try {
                                        isActive = CategoriesJSOnarray.getString("isActive");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    String Version = "";

                                    try {
                                        Version = CategoriesJSOnarray.getString("version");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Arguments follow the ModuleCategories constructor order, not
                                    // the reading order: id, companyModuleId, companyId, name,
                                    // displayName, description, image, isActive, version. So name
                                    // comes before displayName, and description before image.
                                    categories.add(new ModuleCategories(categoryId, companymoduleid, companyid, servicename, displayname, description, Imagename, isActive, Version));
                                }

                                // A new adapter and layout manager are set on each successful
                                // response, replacing whatever the list showed before.
                                menuAdapter adapter = new menuAdapter(MenuActivity.this, categories);
                                LinearLayoutManager menulistManager = new LinearLayoutManager(getApplicationContext());
                                menulist.setLayoutManager(menulistManager);
                                menulist.setItemAnimator(new DefaultItemAnimator());
                                menulist.setAdapter(adapter);
                                shimmer_layout.setVisibility(View.GONE);
                                content_layout.setVisibility(View.VISIBLE);
                            } else {
                                MenuActivity.this.shimmer_layout.setVisibility(View.GONE);
                                MenuActivity.this.content_layout.setVisibility(View.VISIBLE);
                                Utility.ErrorToast(MenuActivity.this, MenuActivity.this.getString(R.string.exceptionerror), 1);
                            }
                        } else {
                            // Non-success codes end here. Any exception while reading errorBody()
                            // falls to the catch below, which shows the generic error toast.
                            MenuActivity.this.shimmer_layout.setVisibility(View.GONE);
                            MenuActivity.this.content_layout.setVisibility(View.VISIBLE);
                            Utility.GetErrorBody(MenuActivity.this, response.errorBody().string());
                        }
                    } catch (Exception e) {
                        MenuActivity.this.shimmer_layout.setVisibility(View.GONE);
                        Utility.ErrorToast(MenuActivity.this, MenuActivity.this.getString(R.string.exceptionerror), 1);
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    shimmer_layout.setVisibility(View.GONE);
                    content_layout.setVisibility(View.VISIBLE);
                    Utility.CheckException(MenuActivity.this, t);
                }
            });
        } catch (Exception e) {
            shimmer_layout.setVisibility(View.GONE);
            Utility.ErrorToast(this, this.getString(R.string.exceptionerror), 1);
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
