/*
 * Shows the items of one menu category as a list. onCreate configures the toolbar and, when a
 * connection is available, fires one asynchronous request for the category id passed in the
 * starting intent as "CATEGORYID". The Retrofit callback reads the raw body as JSON, turns each
 * entry of its "categoryItemsModelList" array into a ModuleCategories object, and hands the list
 * to a RestaurentItems adapter on the RecyclerView. Three bound containers share the screen: the
 * shimmer placeholder, the content layout and the no-food layout. Every finished request, good or
 * bad, hides the shimmer and makes exactly one of the other two visible.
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

import au.com.welvaro.kirra.Adapters.RestaurentItems;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.ModuleCategories;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.ServiceAPI.CategoryItemsInterface;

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

public class Restuarentmenu extends AppCompatActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.content_layout)
    RelativeLayout content_layout;
    @BindView(R.id.nofood_layout)
    LinearLayout nofood_layout;
    @BindView(R.id.shimmer_layout)
    ShimmerFrameLayout shimmer_layout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.menuitemslist)
    RecyclerView menuitemslist;
    private SavePreferences mSavePreferences;
    /**
     * Kept as a field so the asynchronous request can read the category id from it.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restuarent_listitems);
        // Binding must follow setContentView because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        intent = getIntent();
        mSavePreferences = SavePreferences.getInstance(this);


        // Reads the "screen" extra directly from getIntent(), the same object as intent, and
        // passes the stored background colour to Utility.configuretoolbar.
        Utility.configuretoolbar(this, getIntent().getStringExtra("screen"), mSavePreferences.getAppBackgroundcolor(), "");
        // With no connection only a toast is shown and no request is made, so nothing changes the
        // visibility of the three layouts.
        if (Utility.isConnectionAvailable(this)) {
            InvokeModuleCategoriesmenu();

        } else {
            Utility.infoToast(this, getResources().getString(R.string.internetconnection), 1);
        }


    }

    /**
     * Builds the category-items service from ApiClient's interceptor client and enqueues the call,
     * so the method returns at once. On Android, Retrofit delivers the callbacks on the main
     * thread, and the view changes inside them rely on that.
     */
    private void InvokeModuleCategoriesmenu() {
try {
    CategoryItemsInterface moduleCategoriesinterface = ApiClient.getInterceptorClient().create(CategoryItemsInterface.class);
    // If the intent lacks "CATEGORYID", null is passed as the id.
    Call<ResponseBody> call = moduleCategoriesinterface.getAllCategoryItemsbyCategoryIdResponse(intent.getStringExtra("CATEGORYID"));
    call.enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                String ModuleCategories = "";
                ArrayList<ModuleCategories> moduleCategoriesArrayList = new ArrayList<>();
                // string() reads and closes the body, so it can be read only once. For a non-2xx
                // reply body() is null, and the resulting exception falls to the final catch and
                // shows the error state.
                String result = response.body().string();
                if (Utility.isEmptyString(result)) {
                    // An empty body shows the no-food layout and the error toast, then returns.
                    shimmer_layout.setVisibility(View.GONE);
                    content_layout.setVisibility(View.GONE);
                    nofood_layout.setVisibility(View.VISIBLE);
                    Utility.ErrorToast(Restuarentmenu.this, getString(R.string.exceptionerror), 1);
                    return;
                }
                // A body that is not a JSON object throws here and also ends in that catch.
                JSONObject jsonObject = new JSONObject(result);
                try {
                    // getString throws if the key is absent; the catch leaves ModuleCategories as
                    // "" and processing goes on to the emptiness check.
                    ModuleCategories = jsonObject.getString("categoryItemsModelList");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (Utility.isEmptyJsonArray(ModuleCategories)) {
                    shimmer_layout.setVisibility(View.GONE);
                    content_layout.setVisibility(View.GONE);
                    nofood_layout.setVisibility(View.VISIBLE);
                    Utility.ErrorToast(Restuarentmenu.this, getString(R.string.exceptionerror), 1);

                } else {
                    // getJSONObject throws for an entry that is not an object, which abandons the
                    // whole list for the error state.
                    JSONArray jsonArray = new JSONArray(ModuleCategories);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                        // Each field is read on its own, so a missing key blanks only that field.
                        // For example, the entry {"id":"7","name":"Soup"} yields "" for price,
                        // image and the rest and is still added. getString also turns non-string
                        // values such as 12.5 into "12.5".
                        String _id = "";
                        try {
                            _id = jsonObject1.getString("id");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String categoryId = "";
                        try {
                            categoryId = jsonObject1.getString("categoryId");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String price = "";
                        try {
                            price = jsonObject1.getString("price");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String companyId = "";
                        try {
                            companyId = jsonObject1.getString("companyId");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String image = "";
                        try {
                            image = jsonObject1.getString("image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String name = "";
                        try {
                            name = jsonObject1.getString("name");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String displayName = "";
                        try {
                            displayName = jsonObject1.getString("displayName");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String description = "";
                        try {
                            description = jsonObject1.getString("description");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String isActive = "";
                        try {
                            isActive = jsonObject1.getString("isActive");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String version = "";
                        try {
                            version = jsonObject1.getString("version");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The constructor order differs from the read order above (companyId
                        // before categoryId, price after description), so it must stay in step
                        // with the ModuleCategories constructor.
                        moduleCategoriesArrayList.add(new ModuleCategories(_id, companyId, categoryId, name, displayName, description, price, image, isActive, version));
                    }

                    // The adapter is built only after the loop, so the whole list appears in one
                    // step, in the order the server sent it.
                    RestaurentItems restaurentItems = new RestaurentItems(Restuarentmenu.this, moduleCategoriesArrayList);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    menuitemslist.setLayoutManager(mLayoutManager);
                    menuitemslist.setItemAnimator(new DefaultItemAnimator());
                    menuitemslist.setAdapter(restaurentItems);
                    shimmer_layout.setVisibility(View.GONE);
                    content_layout.setVisibility(View.VISIBLE);
                    nofood_layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any JSON or I/O error in the steps above lands here and shows the same state as
                // an empty reply.
                shimmer_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.GONE);
                nofood_layout.setVisibility(View.VISIBLE);
                Utility.ErrorToast(Restuarentmenu.this, getString(R.string.exceptionerror), 1);
            }

        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Failure shows the no-food layout and hands off to Utility.CheckException.
            shimmer_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.GONE);
            nofood_layout.setVisibility(View.VISIBLE);
            Utility.CheckException(Restuarentmenu.this, t);

        }
    });
}catch (Exception e){
    // Catches errors thrown while creating the service or enqueuing the call, before any callback
    // can run.
    shimmer_layout.setVisibility(View.GONE);
    content_layout.setVisibility(View.GONE);
    nofood_layout.setVisibility(View.VISIBLE);
    Utility.ErrorToast(Restuarentmenu.this, getString(R.string.exceptionerror), 1);

    e.printStackTrace();

}

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home (up) button finishes the activity and consumes the event by returning true;
        // every other item goes to the superclass, whose result is returned directly.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
