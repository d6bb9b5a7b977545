/*
 * Loads the modules of one course from the server and lists them, keeping an in-memory list of
 * module positions the user has marked for the cart. onCreateView checks connectivity, shows a
 * progress dialog and starts an asynchronous request for the CourseId argument. The callback
 * dismisses the dialog and then either fills the RecyclerView or shows an error. The adapter
 * receives this fragment as its callback, so taps in the list reach addToCart, which updates
 * getitemids and the badge TextView that onCreateOptionsMenu stores in tv. The list lives only as
 * long as this fragment instance.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.MyExceptionHandler;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.Courses.Adapters.CourseModuleAdapter;
import au.com.welvaro.kirra.Features.Courses.Pojo.CourseModuleData;
import au.com.welvaro.kirra.Features.Courses.Pojo.Coursemodules;
import au.com.welvaro.kirra.Features.Courses.ServicesApis.CompanyModulesInterface;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseSections extends Fragment implements CourseModuleAdapter.AddtoCartAdapterCallback {
    private View rootview;
    private SavePreferences mSavePreferences;
    /**
     * Set only when a connection is available; both request callbacks dismiss it, and no request
     * starts unless it has been set.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.coursemodules_list)
    RecyclerView coursemodules_list;
    /**
     * Adapter positions chosen for the cart, kept free of duplicates by addToCart.
     */
    List<Integer> getitemids = new ArrayList<>();
    /**
     * Badge text view from the options menu; addToCart writes to it, so the menu must be built
     * before the adapter calls back.
     */
    private TextView tv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_course_modules, container, false);
        ButterKnife.bind(this, rootview);
        setHasOptionsMenu(true);
        // Replaces the default handler for uncaught exceptions on every thread of the process, not
        // just for this fragment.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(getActivity(), DashBoard.class));
        Typeface roboNormal_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface roboMedium_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
        mSavePreferences = SavePreferences.getInstance(getActivity());
        ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));
        if (Utility.isConnectionAvailable(getActivity())) {
            progressDialog = Utility.getProgressDialog(getActivity(), getString(R.string.please_wait_msg));
            // getInt returns 0 when the CourseId argument is missing, so in that case the request
            // asks for course 0.
            InvokeCourseModules(getArguments().getInt("CourseId"));
        } else {
            Utility.ErrorToast(getActivity(), getString(R.string.internetconnection), 0);
        }

        return rootview;
    }

    private void InvokeCourseModules(int courseId) {
        CompanyModulesInterface companyModulesInterface = ApiClient.getInterceptorClient().create(CompanyModulesInterface.class);

        // The call is sent with enqueue, so the result arrives later through the callback instead
        // of blocking here.
        Call<Coursemodules> coursemodulesCall = companyModulesInterface.getCourseModulesResponse(courseId);
        coursemodulesCall.enqueue(new Callback<Coursemodules>() {
            @Override
            public void onResponse(Call<Coursemodules> call, Response<Coursemodules> response) {
                // Dismissed before any branch so that the dialog closes on every outcome.
                progressDialog.dismiss();
                if (Utility.handleError(response.code())) {
                    // The status field is a string compared with "true" ignoring case, so "TRUE"
                    // also succeeds; any other value shows the server's message.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        ArrayList<CourseModuleData> coursesdataModel = new ArrayList<CourseModuleData>();
                        // The modules are copied into a new ArrayList, which is the list handed to
                        // the adapter.
                        coursesdataModel.addAll(response.body().getCoursesdataModel());
                        CourseModuleAdapter adapter = new CourseModuleAdapter(getActivity(), coursesdataModel, getArguments().getString("screen"));
                        coursemodules_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Registering this fragment lets the adapter report cart actions through
                        // addToCart.
                        adapter.setCallback(CourseSections.this);
                        coursemodules_list.setItemAnimator(new DefaultItemAnimator());
                        coursemodules_list.setAdapter(adapter);
                    } else {
                        Utility.ErrorToast(getActivity(), response.body().getMessage(), 1);
                    }

                } else {
                    try {
                        // Reading the error body can throw IOException; it is caught and only
                        // printed.
                        Utility.GetErrorBody(getActivity(), response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<Coursemodules> call, Throwable t) {
                progressDialog.dismiss();
                // Retrofit reports network errors and failed response handling here rather than in
                // onResponse.
                Utility.CheckException(getActivity(), t);
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.cart_menu, menu);
        MenuItem item = menu.findItem(R.id.shippingcart);
        MenuItemCompat.setActionView(item, R.layout.shopping_cart_lyout);
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item);
        tv = (TextView) notifCount.findViewById(R.id.count_txt);
        // Only the badge colour is set here, for a menu rebuilt after items were chosen; the count
        // text is written by addToCart.
        if (getitemids.size() > 0) {
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundColor(Color.parseColor(mSavePreferences.getLeftmenuHeaderBackgroundColour()));
        }
        notifCount.findViewById(R.id.cart_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getitemids.size() > 0) {
                    // Concatenation uses the list's toString, so positions 0 and 3 show as "Total
                    // items in cart[0, 3]".
                    Utility.successToast(getActivity(), "Total items in cart" + getitemids, 0);
                } else {
                    Utility.ErrorToast(getActivity(), "No Items found in cart", 0);
                }
            }
        });
    }


    /**
     * Called by CourseModuleAdapter with a list position and an action string; one branch removes
     * the position and the other adds it, and both refresh the badge count.
     */
    @Override
    public void addToCart(int position, String action) {
        if (action != "Add") {
            // The index is found first because remove(int) on a List<Integer> removes by index,
            // not by value. For example, [2, 5] with position 5 finds index 1 and leaves [2], so
            // the badge shows "1". The badge keeps its colour even when the size reaches 0.
            for (int i = 0; i < getitemids.size(); i++) {
                if (getitemids.get(i).equals(position)) {
                    getitemids.remove(i);
                    break;
                }
            }
            tv.setText(String.valueOf(getitemids.size()));
        } else {
            // The contains check keeps positions unique: [2] plus 5 gives [2, 5] and the badge
            // "2", while adding 2 again only shows a toast.
            if (!getitemids.contains(position)) {
                getitemids.add(position);
                tv.setTextColor(Color.WHITE);
                tv.setBackgroundColor(Color.parseColor(mSavePreferences.getLeftmenuHeaderBackgroundColour()));
                tv.setText(String.valueOf(getitemids.size()));
            } else {
                Utility.ErrorToast(getActivity(), "Already course add to cart", 0);
            }
        }
    }
}
