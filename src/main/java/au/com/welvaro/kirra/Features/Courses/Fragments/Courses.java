/*
 * Shows one company's courses in a list and lets the user add a course to a cart that is kept both
 * on the server and in a local database. onCreateView reads the company and user ids and, when a
 * connection is available, requests the courses. The course response rebuilds the local cart from
 * the server's flags and then fills the list. The adapter calls onMethodCallback for each add tap,
 * and that posts an add-to-cart request whose success updates the item, the local cart, the badge
 * and the tapped row. The badge text view only exists after the options menu is created.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.DataBase.AddtoCartDataBase;
import au.com.welvaro.kirra.Features.Cart.Pojo.PostAddCart;
import au.com.welvaro.kirra.Features.Cart.ServiceApis.CartInterface;
import au.com.welvaro.kirra.Features.Cart.UserCart;
import au.com.welvaro.kirra.Features.Courses.Adapters.CompanyCoursesAdapter;
import au.com.welvaro.kirra.Features.Courses.Pojo.CompanyCourse;
import au.com.welvaro.kirra.Features.Courses.Pojo.CoursesdataModel;
import au.com.welvaro.kirra.Features.Courses.ServicesApis.CoursesInteface;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Courses extends Fragment
        implements CompanyCoursesAdapter.AddTocartcallBack {

    static  ArrayList<Integer> Cartitems = new ArrayList<>();
    /**
     * Row index of the latest add tap, kept so the later asynchronous response refreshes only that
     * row.
     */
    private  int ClickPosition;
    /**
     * Company id sent with the course request; filled from preferences in onCreateView, or "2"
     * when none is stored.
     */
    private  String Companyid = "";
    /**
     * Shared by both requests; each response path and each failure dismisses whichever dialog was
     * shown last.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.courseslist)
     RecyclerView courseslist;
    private ArrayList<CoursesdataModel> comapanyCourses;
    private CompanyCoursesAdapter adapter;
    /**
     * Local cart store: rebuilt from every course response, counted for the badge, and checked
     * before the cart screen opens.
     */
    private AddtoCartDataBase addtoCartDataBase;
     /**
      * Badge count view inside the cart menu item; it stays null until onCreateOptionsMenu runs,
      * which is why onStart and AddDataToAdapter check it first.
      */
     private   TextView  tv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_courses, container, false);
        ButterKnife.bind(this, rootview);
        // Without this, onCreateOptionsMenu never runs and the badge view is never created.
        setHasOptionsMenu(true);
        addtoCartDataBase = new AddtoCartDataBase(getActivity());
        mSavePreferences = SavePreferences.getInstance(getActivity());
        ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));
        Companyid = mSavePreferences.getCompanyId();

        // Fall back to the default company when none is stored
        if(Companyid.isEmpty())
            Companyid = "2";

        // When offline, only a toast is shown and no request is made, so the list stays empty.
        if (Utility.isConnectionAvailable(getActivity())) {
            // The dialog must exist before the request starts, because onResponse dismisses it
            // without a null check.
            progressDialog = Utility.getProgressDialog(getActivity(), getString(R.string.please_wait_msg));
            InvokeCourses();
        } else
            Utility.ErrorToast(getActivity(), getString(R.string.internetconnection), Toast.LENGTH_SHORT);


        return  rootview;
    }


    /**
     * Sends the company id and user id. Status "true" passes a fresh copy of the courses to
     * AddDataToAdapter, any other status shows the server's message, a rejected HTTP code shows
     * the error body, and a transport failure goes to CheckException.
     */
    private  void  InvokeCourses()
    {
        ApiClient.getInterceptorClient().create(CoursesInteface.class)
                .getCompanyCourseResponse(Companyid,mSavePreferences.getUserId())
                .enqueue(new Callback<CompanyCourse>() {
                    @Override
                    public void onResponse(Call<CompanyCourse> call, Response<CompanyCourse> response) {



                        progressDialog.dismiss();

                        // A true result from handleError is taken to mean the body can be read;
                        // otherwise the error body is shown instead.
                        if (Utility.handleError(response.code())) {


                            // The status is a string compared without regard to case, so "TRUE"
                            // also counts as success.
                            if (response.body().getStatus().equalsIgnoreCase("true")) {

                                comapanyCourses = new ArrayList<>();
                                comapanyCourses.addAll(response.body().getCoursesdataModel());
                                AddDataToAdapter(comapanyCourses);

                            } else {

                                if (progressDialog != null)
                                    progressDialog.dismiss();

                                Utility.ErrorToast(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG);
                            }
                        } else {

                            // Reading the error body can throw an IOException, so the read is
                            // guarded and the dialog is still dismissed.
                            try {

                                if (progressDialog != null)
                                    progressDialog.dismiss();

                                Utility.GetErrorBody(getActivity(), response.errorBody().string());
                            } catch (Exception e) {

                                if (progressDialog != null)
                                    progressDialog.dismiss();

                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CompanyCourse> call, Throwable t) {

                        if (progressDialog != null)
                            progressDialog.dismiss();
                        Utility.CheckException(getActivity(), t);

                    }
                });
    }

    /**
     * Deletes every local cart row and then inserts only the courses the server flags as added, so
     * the server's view replaces the local cart. For example, 5 courses with 2 flagged leave 2
     * rows and a badge of 2. The list's adapter, layout manager and animator are then set up.
     */
    private  void  AddDataToAdapter(ArrayList<CoursesdataModel> courses) {
        try {

            addtoCartDataBase.deleteAllRecords();
            for (CoursesdataModel item : courses)
            {
                if (item.isAddedToCart()) {
                    addtoCartDataBase.insertRecord(String.valueOf(item.getId()), item.getTitle(), String.valueOf(item.getPrice()),item.isAddedToCart());
                }
            }

            // If the menu is not created yet, onCreateOptionsMenu shows the count itself once it
            // runs.
            if (tv != null)
                CheckCartSize();
            adapter = new CompanyCoursesAdapter(getActivity(), courses);
            courseslist.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Routes adapter taps to onMethodCallback and count changes to cartCountChange.
            adapter.setCallback(this);
            courseslist.setItemAnimator(new DefaultItemAnimator());
            courseslist.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.cart_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.shippingcart);


        // The cart item uses a custom layout, so its count text and image come from that layout
        // and not from the menu.
        MenuItemCompat.setActionView(menuItem, R.layout.shopping_cart_lyout);
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(menuItem);


       tv = (TextView) notifCount.findViewById(R.id.count_txt);
       // The course response may already have filled the local cart, so the count is shown at
       // once.
       CheckCartSize();
      notifCount.findViewById(R.id.cart_img).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              // The cart screen opens only when the local cart has at least one row; otherwise a
              // toast is shown.
              if (addtoCartDataBase.getAddtocartRecords().size()>0) {
                  Bundle mBundle = new Bundle();
                  // Uses the same "screen" key that this fragment reads for its own action bar
                  // title.
                  mBundle.putString("screen", "Shopping Cart");
                  Utility.replaceFragment((AppCompatActivity) getActivity(), new UserCart(), UserCart.class.getSimpleName(), mBundle, false);

              }
              else

                  Utility.ErrorToast(getActivity(),"No Items found in cart",Toast.LENGTH_SHORT);

          }
      });

    }

    /**
     * Builds a quantity-1 add-to-cart request from the tapped course. The company id comes from
     * Utility.getcompanyid, not from the Companyid field. A parse failure, such as an empty user
     * id, is caught, so the dialog is dismissed and no request is sent.
     */
    @Override
    public void onMethodCallback(CoursesdataModel item,int ClickPosition) {

        this.ClickPosition = ClickPosition;
        try {
            // Replaces the shared dialog reference, so the add-to-cart callbacks dismiss this
            // dialog.
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
            PostAddCart mPostAddCart = new PostAddCart();
            mPostAddCart.companyId = Integer.parseInt(Utility.getcompanyid(getActivity()));
            // The price goes through its string form, for example 49.5 becomes "49.5" and then
            // 49.5.
            mPostAddCart.amount = Double.parseDouble(String.valueOf(item.getPrice()));
            mPostAddCart.productId = item.getId();
            mPostAddCart.productName = item.getTitle();
            mPostAddCart.quantity = 1;
            mPostAddCart.userId = Integer.parseInt(mSavePreferences.getUserId());
            InvokeAddtocart(mPostAddCart, item);
        } catch (Exception e) {
            if (progressDialog != null)
                progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void cartCountChange(String Type) {

      Utility.ShowCartCount(getActivity(),tv,String.valueOf(addtoCartDataBase.getAddtocartRecords().size()));
    }

    /**
     * On status "true", marks the course as added and inserts a local row only if its id is not
     * already stored, so repeated adds give no duplicate rows. It then updates the badge and
     * refreshes the tapped row. Other outcomes are handled as in InvokeCourses.
     */
    private void InvokeAddtocart(PostAddCart mPostAddCart, CoursesdataModel model) {
        ApiClient.getInterceptorClient().create(CartInterface.class)
                .getAddToCartResponse(mPostAddCart)
                .enqueue(new Callback<CommonResponseModel>() {
                    @Override
                    public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {


                        progressDialog.dismiss();
                        if (Utility.handleError(response.code())) {


                            if (response.body().getStatus().equalsIgnoreCase("true")) {

                                Utility.successToast(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT);

                                model.setAddedToCart(true);
                                if(!addtoCartDataBase.CheckIfItemExists(String.valueOf(model.getId())))
                                addtoCartDataBase.insertRecord(String.valueOf(model.getId()),model.getTitle(),String.valueOf(model.getPrice()),model.isAddedToCart());
                                addtoCartDataBase.close();

                                CheckCartSize();
                                // Uses the field from the most recent tap; a second tap before
                                // this response arrives changes which row is refreshed.
                                adapter.notifyItemChanged(ClickPosition);

                            } else {

                                if (progressDialog != null)
                                    progressDialog.dismiss();

                                Utility.ErrorToast(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG);
                            }
                        } else {

                            try {

                                if (progressDialog != null)
                                    progressDialog.dismiss();

                                Utility.GetErrorBody(getActivity(), response.errorBody().string());
                            } catch (Exception e) {

                                if (progressDialog != null)
                                    progressDialog.dismiss();

                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponseModel> call, Throwable t) {

                        if (progressDialog != null)
                            progressDialog.dismiss();
                        Utility.CheckException(getActivity(), t);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refreshes the badge when the fragment starts again, so changes made elsewhere to the
        // local cart show; skipped until the menu exists.
        if(tv!=null)
            CheckCartSize();

    }

    /**
     * Shows the row count on the badge when it is above zero and hides the badge at zero; for
     * example, 3 rows show "3". It needs the badge view to be set.
     */
    private void  CheckCartSize()
    {
        if(addtoCartDataBase.getAddtocartRecords().size()>0)
        {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(addtoCartDataBase.getAddtocartRecords().size()));
            Utility.ShowCartCount(getActivity(),tv,String.valueOf(addtoCartDataBase.getAddtocartRecords().size()));
        }
        else
        {
            tv.setVisibility(View.GONE);
        }

    }

    /**
     * Set in onCreateView and returned from it.
     */
    View rootview;
    /**
     * Set in onCreateView; supplies the company id and user id for both requests.
     */
    private SavePreferences mSavePreferences;
}
