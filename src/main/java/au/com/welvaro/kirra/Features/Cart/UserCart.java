/*
 * Shows the user's cart as an expandable list grouped by category, lets the list adapter change
 * quantities or remove items, and at checkout sends the cart to the server and opens the payment
 * screen. On creation it fetches the cart. ParseCartDataModel turns the response's keyed JSON into
 * UserCartResponseModelList, which the adapter, CaliculatePrice, CartClick and the response
 * callbacks all read and change by group and child index. StrTotalAmount and StrCurrency hold the
 * shown grand total and its currency, and quantity changes update them locally. Checkout runs
 * ContinueClick, then the ADD edit request, then a payment-gateway lookup whose first entry goes,
 * with the order id, to Stripepay. One shared progressDialog field is opened before a request and
 * dismissed in that request's callbacks.
 */
package au.com.welvaro.kirra.Features.Cart;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.MyExceptionHandler;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.DataBase.AddtoCartDataBase;
import au.com.welvaro.kirra.Features.Cart.Adapters.CartListHeaderAdapter;
import au.com.welvaro.kirra.Features.Cart.Pojo.CartDetailsItem;
import au.com.welvaro.kirra.Features.Cart.Pojo.OrderDetailsModelListItem;
import au.com.welvaro.kirra.Features.Cart.Pojo.UpdateCart;
import au.com.welvaro.kirra.Features.Cart.Pojo.UserCartResponseModel;
import au.com.welvaro.kirra.Features.Cart.ServiceApis.CartInterface;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.PaymentGateWayModel;
import au.com.welvaro.kirra.Model.PaymentTypes;
import au.com.welvaro.kirra.Payments.ServiceAPI.PaymentGateways;
import au.com.welvaro.kirra.Payments.Stripepay;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's QunatityClick callback, so rows report quantity steps (CaliculatePrice)
 * and add or delete requests (CartClick) back to this fragment, which owns the list data the
 * adapter shows.
 */
public class UserCart extends Fragment implements CartListHeaderAdapter.QunatityClick {

    /**
     * Shown in place of the list by ErrorViewExpose, for request errors and for a cart that has
     * just been emptied.
     */
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    @BindView(R.id.cart_layout)
    RelativeLayout cart_layout;

    @BindView(R.id.expandlist_lyout)
    LinearLayout expandlist_lyout;

    @BindView(R.id.cartlist)
    ExpandableListView cartlist;

    @BindView(R.id.continue_btn)
    Button continue_btn;

    @BindView(R.id.totalprice_txt)
    TextView totalprice_txt;

    private View rootview;
    private ProgressDialog progressDialog;
    private SavePreferences savePreferences;
    /**
     * Currency code put in front of the total. It is set while parsing the cart, so it is empty
     * until the first successful load.
     */
    private String StrCurrency = "";
    /**
     * Top-level JSON keys of the cart response, in iteration order. The second parsing pass reads
     * each array back by these keys and indexes arr_response by the same position.
     */
    List<String> CartHeaderTitles;
    /**
     * Grand total as a decimal string. CaliculatePrice parses it, adjusts it and formats it back.
     * While it is still empty the parse throws, that exception is caught, and the total stays as
     * it was.
     */
    private String StrTotalAmount = "";
    /**
     * Built by ContinueClick just before CartClick sends it with the ADD flag, and null until
     * then.
     */
    private UpdateCart updateCart;
    CartListHeaderAdapter cartListHeaderAdapter;
    /**
     * One entry per element of each category array. Each entry carries its category's name, total
     * and currency plus that element's items. The group positions the adapter passes back index
     * into this list.
     */
    private List<UserCartResponseModel> UserCartResponseModelList;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_user_cart,container,
                false);
        ButterKnife.bind(this,rootview);
        // Replaces the process-wide default handler each time the view is created, so uncaught
        // exceptions on any thread go to MyExceptionHandler with DashBoard.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(getActivity(), DashBoard.class));

        savePreferences = SavePreferences.getInstance(getActivity());
        // The screen width in pixels is used to place the group indicator near the right edge.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        // setIndicatorBoundsRelative exists only from API 18 (JELLY_BEAN_MR2), so older devices
        // use the absolute form. Example: width 1080 at density 3 puts the bounds at 1080-150 =
        // 930 and 1080-15 = 1065.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            cartlist.setIndicatorBounds(width-GetDipsFromPixel(50), width-GetDipsFromPixel(5));

        } else {
            cartlist.setIndicatorBoundsRelative(width - GetDipsFromPixel(50), width - GetDipsFromPixel(5));
        }
        continue_btn.setTextColor(Color.WHITE);
        totalprice_txt.setBackgroundColor(Color.WHITE);
        // The stored header colour, when present, colours the total text and the button
        // background. Color.parseColor expects a #RRGGBB or #AARRGGBB string.
        if(!Utility.isEmptyString(savePreferences.getHeaderBackgroundColour())) {
            totalprice_txt.setTextColor(Color.parseColor(savePreferences.getHeaderBackgroundColour()));
            continue_btn.setBackgroundColor(Color.parseColor(savePreferences.getHeaderBackgroundColour()));

        }
        // Without a connection only a toast appears, and the list and empty views keep their
        // layout defaults.
        if(Utility.isConnectionAvailable(getActivity())) {
            // Dismissing any earlier dialog first means only one is ever on screen.
            if(progressDialog!=null){
                progressDialog.dismiss();
            }
            // InvokeUserCart dismisses this dialog in its callbacks without a null check, so it
            // must be shown before the call.
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
            InvokeUserCart();
        }else {
            Utility.infoToast(getActivity(), getResources().getString(R.string.internetconnection),1);
        }
        // Keeps at most one group open: expanding another group collapses the one recorded in
        // lastExpandedGroup, where -1 means none yet.
        cartlist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            private int lastExpandedGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if(lastExpandedGroup!=-1 && groupPosition!=lastExpandedGroup){
                    cartlist.collapseGroup(lastExpandedGroup);
                }
                lastExpandedGroup = groupPosition;
            }
        });
        return rootview;
    }

    /**
     * Multiplies by the display density and rounds half up through +0.5 before truncating.
     * Example: 50 at density 2.75 gives 137.5 + 0.5 = 138.
     */
    public int GetDipsFromPixel(float pixels)
    {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }


    /**
     * Fetches the cart for the stored company and user ids. On success it builds the list and
     * shows the cart views with the server's total. Otherwise it shows the empty view with the
     * server's message, the parsed error body, or the text derived from the network exception.
     */
    private void InvokeUserCart() {

        CartInterface cartInterface = ApiClient.getInterceptorClient().create(CartInterface.class);
        Call<CommonResponseModel> call = cartInterface.getCartItemsResponse(Utility.getcompanyid(getActivity()),
                savePreferences.getUserId());
        call.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                progressDialog.dismiss();
                // handleError decides from the HTTP code whether a normal body is expected. The
                // body's status is then compared with the string "true", ignoring case.
                if (Utility.handleError(response.code())) {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        // Parsing must come before the total is set, because it is what assigns
                        // StrCurrency for the prefix below.
                        ParseCartDataModel(response.body().getData());
                        // The views are made visible again here, so a successful reload undoes an
                        // earlier ErrorViewExpose.
                        continue_btn.setVisibility(View.VISIBLE);
                        totalprice_txt.setVisibility(View.VISIBLE);
                        expandlist_lyout.setVisibility(View.VISIBLE);
                        empty_layout.setVisibility(View.GONE);
                        StrTotalAmount = String.valueOf(response.body().getTotalAmount());
                        totalprice_txt.setText(StrCurrency+StrTotalAmount);

                    } else {
                        if(progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        Utility.ErrorToast(getActivity(), response.body().getMessage(), 1);
                        String error_ = response.body().getMessage();
                        ErrorViewExpose(error_);
                    }
                } else {
                    try {
                        if(progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        // The error body is read as a string and turned into a message. A failing
                        // read lands in the catch, which only logs and leaves the views as they
                        // were.
                        String error_ = Utility.GetErrorBody(getActivity(), response.errorBody().string());
                        ErrorViewExpose(error_);

                    } catch (Exception e) {
                        if(progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                String error_ = Utility.CheckException(getActivity(), t);
                ErrorViewExpose(error_);

            }
        });
    }

    /**
     * Re-serialises the data object with Gson and reads it as a JSON object whose keys map to
     * arrays. The first pass builds one header per key from the array's first entry. The second
     * pass walks the same keys by position and adds one model per array element, holding that
     * element's parsed items. Any JSON error is logged, and the earlier adapter, if there is one,
     * stays in place.
     */
    private void ParseCartDataModel(Object data) {
        try {
            CartHeaderTitles = new ArrayList<>();
            String Value = ConverttoJson(data);
            try {
                JSONObject jsonObject = new JSONObject(Value);
                Iterator iterator = jsonObject.keys();
                String key = "";

                // Category headers: name, category total and currency taken from the first entry of each key
                List<UserCartResponseModel> arr_response = new ArrayList<>();
                while (iterator.hasNext()) {
                    String Main_category = "";
                    // An empty array gives a header with an empty category and a zero total, while
                    // StrCurrency keeps the value from the previous key.
                    Double Total_price = 0.00;
                    key = (String) iterator.next();
                    CartHeaderTitles.add(key);
                    String Array = jsonObject.getString(key);
                    JSONArray jsonArray = new JSONArray(Array);
                    if (jsonArray.length() > 0) {

                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        Main_category = jsonObject1.getString("productCategory");
                        Total_price = jsonObject1.getDouble("totalOrderDetailsAmount");
                        // Overwritten for each non-empty key, so the last such key iterated
                        // decides the currency for the whole cart.
                        StrCurrency = jsonObject1.getString("currencyCode");
                    }
                    savePreferences.StorecurrencyCode(StrCurrency);
                    arr_response.add(new UserCartResponseModel(Main_category, Total_price, StrCurrency));

                }
                  UserCartResponseModelList = new ArrayList<>();
                // The position indexes both CartHeaderTitles and arr_response, which were filled
                // in the same order, so the headers line up with their arrays.
                for (int position = 0; position < CartHeaderTitles.size(); position++) {

                    String Array = jsonObject.getString(CartHeaderTitles.get(position));
                    JSONArray jsonArray = new JSONArray(Array);
                    List<OrderDetailsModelListItem> ListBeans = new ArrayList<>();
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String orderDetailsModelList = jsonObject1.getString("orderDetailsModelList");
                            List<OrderDetailsModelListItem> TempList = new ArrayList<>();
                            TempList = ParseCartItemsList(orderDetailsModelList);
                            // Example: key A with two array elements gives two groups, both
                            // labelled A with A's total, each holding one element's item list.
                            UserCartResponseModelList.add(new UserCartResponseModel(arr_response.get(position).getCategory(), arr_response.get(position).getTotalPrice(), arr_response.get(position).getCurrencyCode(), TempList));
                        }
                    }

                }

                // A new adapter is built on each parse and given this fragment as its callback
                // target.
                cartListHeaderAdapter = new CartListHeaderAdapter(getActivity(), UserCartResponseModelList);
                cartListHeaderAdapter.setCallback(this);
                cartlist.setAdapter(cartListHeaderAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Round-trips the Retrofit body object through Gson so org.json can read it. On failure it
     * returns the empty string, and the JSONObject constructor in the caller then throws.
     */
    private String ConverttoJson(Object Data) {
        String Value = "";
        try {
            Gson gson = new Gson();
            Value = gson.toJson(Data);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Value;
    }

    /**
     * Each element must carry all sixteen fields with matching types. The first missing or
     * mistyped field ends parsing, and the items parsed before it are still returned.
     */
    private List<OrderDetailsModelListItem> ParseCartItemsList(String orderDetailsModelList) {
        List<OrderDetailsModelListItem> orderDetailsModelListItemList = new ArrayList<>();
        try{
            JSONArray jsonArray = new JSONArray(orderDetailsModelList);
            for(int i=0; i<jsonArray.length();i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                OrderDetailsModelListItem orderDetailsModelListItem = new OrderDetailsModelListItem(
                        jsonObject.getDouble("amount"),
                        jsonObject.getInt("quantity"),
                        jsonObject.getString("image"),
                        jsonObject.getInt("productId"),
                        jsonObject.getInt("orderId"),
                        jsonObject.getInt("venderId"),
                        jsonObject.getBoolean("isMultiQuantity"),
                        jsonObject.getDouble("totalShippingAmount"),
                        jsonObject.getString("productName"),
                        jsonObject.getInt("productTypeId"),
                        jsonObject.getBoolean("isAddedToCart"),
                        jsonObject.getDouble("price"),
                        jsonObject.getInt("orderDetailsStatusId"),
                        jsonObject.getInt("gSTPercentage"),
                        jsonObject.getInt("id"),
                        jsonObject.getString("currencyCode")
                );
                orderDetailsModelListItemList.add(orderDetailsModelListItem);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return orderDetailsModelListItemList;
    }

    /**
     * Collects every item of every group, with its current quantity, into an UpdateCart request
     * tagged with the company and user ids, then sends it through CartClick as ADD. A non-numeric
     * id makes Integer.parseInt throw. If the cart never loaded, the list is null and the loop
     * throws. Either way the click ends with only a log.
     */
    @OnClick(R.id.continue_btn)
    public void ContinueClick() {
        try {
            List<CartDetailsItem> cartDetailsItemList = new ArrayList<>();

            for (UserCartResponseModel userCartResponseModel : UserCartResponseModelList) {
                for (OrderDetailsModelListItem orderDetailsModelListItem : userCartResponseModel.getCartResponse()) {
                    CartDetailsItem cartDetailsItem = new CartDetailsItem(
                            Integer.parseInt(Utility.getcompanyid(getActivity())),
                            orderDetailsModelListItem.getQuantity(),
                            orderDetailsModelListItem.getProductId(),
                            orderDetailsModelListItem.getId(),
                            Integer.parseInt(savePreferences.getUserId())
                    );
                    cartDetailsItemList.add(cartDetailsItem);
                }
            }

            updateCart = new UpdateCart();
            updateCart.cartDetails = cartDetailsItemList;
            // On the ADD path the positions and the item are not read, so zeros and null are
            // passed.
            CartClick(0, 0, null, "ADD");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same density scaling and half-up rounding as GetDipsFromPixel.
     */
    public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Entry point for both checkout and the adapter. ADD sends the whole updateCart. Delete
     * removes one item by its cart id and product id. Any other flag sends nothing. Each sending
     * branch opens a new progress dialog and passes the call, with its group and child positions,
     * to InvokeCartModifiactions, which changes the list when the response succeeds.
     */
    @Override
    public void CartClick(int groupPosition, int childPosition, OrderDetailsModelListItem orderDetailsModelListItem, final String Flag) {

        try {
            CartInterface cartInterface = ApiClient.getInterceptorClient().create(CartInterface.class);
            Call<CommonResponseModel> call = null;
            switch (Flag) {
                case "ADD": {
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
                    call = cartInterface.getEditCartResponse(updateCart);
                    InvokeCartModifiactions(Flag, call, groupPosition, childPosition);
                    break;
                }
                case "Delete": {
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    // For Delete the item must not be null. Removal on response happens by index,
                    // so the positions must still match the list when the reply arrives.
                    int id = orderDetailsModelListItem.getId();
                    int productId = orderDetailsModelListItem.getProductId();

                    progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
                    call = cartInterface.RemovefromCartResponse(Utility.getcompanyid(getActivity()), savePreferences.getUserId(), id, productId);
                    InvokeCartModifiactions(Flag, call, groupPosition, childPosition);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one quantity step locally. It stores the new quantity on the item, then moves the
     * grand total and the group total by the item's unit price: up for ADD, down for Minus or
     * Delete. Example: total "20.00" and price 4.50 with ADD give 24.50 before two-digit
     * formatting, and a group total of 9.00 becomes 13.50.
     */
    @Override
    public void CaliculatePrice(Double pricetoAdd, int groupPosition, int childPosition, int quantity, String flag) {
        Double num1 = 0.00;
        try {
            ((OrderDetailsModelListItem) (UserCartResponseModelList.get(groupPosition).getCartResponse().get(childPosition))).setQuantity(quantity);
            try {
                num1 = Double.parseDouble(StrTotalAmount);
                Double num2 = ((OrderDetailsModelListItem) (UserCartResponseModelList.get(groupPosition).getCartResponse().get(childPosition))).getPrice();

                // Each call moves the totals by exactly one unit price, whatever quantity is
                // passed.
                if (flag.equalsIgnoreCase("ADD")) {
                    num1 = num1 + num2;
                    Double Addcategorytotal_ = UserCartResponseModelList.get(groupPosition).getTotalPrice() + num2;
                    String Strcateadd = Utility.showTwoDigitsAfterDecimal(Addcategorytotal_);

                    UserCartResponseModelList.get(groupPosition).setTotalPrice(Double.parseDouble(Strcateadd));
                } else if (flag.equalsIgnoreCase("Minus") || flag.equalsIgnoreCase("Delete")) {
                    num1 = num1 - num2;
                    Double Addcategorytotal_ = UserCartResponseModelList.get(groupPosition).getTotalPrice() - num2;
                    String Strcateadd = Utility.showTwoDigitsAfterDecimal(Addcategorytotal_);

                    UserCartResponseModelList.get(groupPosition).setTotalPrice(Double.parseDouble(Strcateadd));
                }
                StrTotalAmount = Utility.showTwoDigitsAfterDecimal(num1);
                totalprice_txt.setText(StrCurrency + StrTotalAmount);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the total update threw, so the row still shows the new quantity.
            cartListHeaderAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles responses for both CartClick flags. A successful Delete removes the item from the
     * local database and from the list, then drops a group left empty. A successful ADD or Minus
     * stores the server's amount breakdown in preferences and moves on to the payment lookup,
     * leaving the progress dialog open for it. Other outcomes dismiss the dialog.
     */
    private void InvokeCartModifiactions(final String Flag, Call<CommonResponseModel> call, final int GroupPosition, final int ChildPosition) {
        try {

            call.enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                    try {
                        if (Utility.handleError(response.code())) {
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                if (Flag.equalsIgnoreCase("Delete")) {
                                    progressDialog.dismiss();
                                    // The local rows are removed by product id before the list
                                    // entry goes, because once the entry is removed the index no
                                    // longer points at that item.
                                    deleterecordfromDB(UserCartResponseModelList.get(GroupPosition).getCartResponse().get(ChildPosition).getProductId());
                                    UserCartResponseModelList.get(GroupPosition).getCartResponse().remove(ChildPosition);
                                    String Value = response.body().getMessage();

                                    // The adapter gets the server message first. The
                                    // notifyDataSetChanged call below then redraws after any group
                                    // removal.
                                    cartListHeaderAdapter.deletcartitem(Value);
                                    // A category left with no items is dropped, and the empty view
                                    // is shown once no categories remain.
                                    if (UserCartResponseModelList.get(GroupPosition).getCartResponse().size() == 0) {
                                        UserCartResponseModelList.remove(GroupPosition);
                                        if (UserCartResponseModelList.isEmpty()) {
                                            ErrorViewExpose("You have not added any items to cart");
                                        }
                                    }
                                    cartListHeaderAdapter.notifyDataSetChanged();
                                } else if (Flag.equalsIgnoreCase("ADD") || Flag.equalsIgnoreCase("Minus")) {

                                    String Data = ConverttoJson(response.body().getData());
                                    JSONObject jsonObject = new JSONObject(Data);
                                    // StrCurrency is stored again as it was parsed at load, and
                                    // the other amounts are stored as the server's strings.
                                    savePreferences.StorecurrencyCode(StrCurrency);
                                    savePreferences.StoretotalOrderDetailsAmount(jsonObject.getString("totalOrderDetailsAmount"));
                                    savePreferences.StoretotalShippingAmount(jsonObject.getString("totalShippingAmount"));
                                    savePreferences.StoretotalGSTAmount(jsonObject.getString("totalGSTAmount"));
                                    // The grand total now holds the server's value, replacing the
                                    // one computed locally.
                                    StrTotalAmount = jsonObject.getString("totalAmount");
                                    savePreferences.StoretotalAmount(StrTotalAmount);
                                    // The order id is taken from the first item of the first
                                    // group, so the cart must still hold at least one item here,
                                    // and only that item's order id is passed on.
                                    InvokePaymentsList(UserCartResponseModelList.get(0).getCartResponse().get(0).getOrderId());

                                }
                            } else {
                                progressDialog.dismiss();
                                Utility.ErrorToast(getActivity(), response.body().getMessage(), 1);
                            }

                        } else {
                            progressDialog.dismiss();
                            Utility.GetErrorBody(getActivity(), response.errorBody().string());
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror), 1);
                    }
                }

                @Override
                public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Utility.CheckException(getActivity(), t);
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror), 1);
            e.printStackTrace();
        }
    }

    /**
     * Fetches the company's payment gateways and opens Stripepay with the order id and the first
     * gateway's name and id. Every branch, including failures and exceptions, dismisses the dialog
     * left open by the ADD request.
     */
    private void InvokePaymentsList(final int orderId) {
        try {
            String companyid=Utility.getcompanyid(getActivity());
            final PaymentGateways gateways = ApiClient.getInterceptorClient().create(PaymentGateways.class);
            Call<PaymentGateWayModel> paymentresult = gateways.getParmentgatewaysResponse(companyid);
            paymentresult.enqueue(new Callback<PaymentGateWayModel>() {

                @Override
                public void onResponse(Call<PaymentGateWayModel> call, Response<PaymentGateWayModel> response) {
                    try {

                        if (Utility.handleError(response.code())) {
                            progressDialog.dismiss();
                            if (response.body().getStatus().equalsIgnoreCase("true")) {

                                List<PaymentTypes> Paymenttypelist = new ArrayList<>();
                                // An empty gateway list makes the get(0) calls below throw, and
                                // the catch then dismisses the dialog and tries the error body.
                                Paymenttypelist.addAll(response.body().getPaymentTypes());

                                Bundle bundle = new Bundle();
                                bundle.putInt("orderId",orderId);
                                // Only the first gateway is passed on, in the order the server
                                // returned them.
                                bundle.putString("Paymentgatewayname", Paymenttypelist.get(0).getName());
                                bundle.putString("paymentGatewayId", Paymenttypelist.get(0).getID());
                                Utility.navigateToActivity(getActivity(), Stripepay.class, bundle, false);
                            } else {
                                progressDialog.dismiss();
                                Utility.ErrorToast(getActivity(), response.body().getMessage(), 1);
                            }
                        } else {

                            progressDialog.dismiss();
                            // The body is read here even though the HTTP code was rejected. If it
                            // is null, the exception goes to the catch, which tries the error body
                            // instead.
                            Utility.ErrorToast(getActivity(), response.body().getMessage(), 1);
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        try {
                            if (response.errorBody() != null) {
                                Utility.GetErrorBody(getActivity(), response.errorBody().string());
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<PaymentGateWayModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Utility.CheckException(getActivity(), t);
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Deletes every local cart row whose item id string equals the given product id. The record
     * list is read again on each pass, so after a delete i steps back and the same index is
     * checked again. Example: ids [5,7,5] with 5 delete index 0, recheck 7 at 0, then delete the 5
     * now at index 1, leaving [7].
     */
    private void deleterecordfromDB(int id) {
        try {
            AddtoCartDataBase addtoCartDataBase = new AddtoCartDataBase(getActivity());
            for (int i = 0; i < addtoCartDataBase.getAddtocartRecords().size(); i++) {
                if (addtoCartDataBase.getAddtocartRecords().get(i).getItemid().equals(String.valueOf(id))) {
                    addtoCartDataBase.deleteRecordById(addtoCartDataBase.getAddtocartRecords().get(i).getId());
                    i--;
                }
            }
            addtoCartDataBase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));
    }

    /**
     * Hides the button, list and total and fills the empty layout with the message. Only a
     * successful InvokeUserCart makes them visible again.
     */
    private void ErrorViewExpose(String Error) {
        continue_btn.setVisibility(View.GONE);
        expandlist_lyout.setVisibility(View.GONE);
        totalprice_txt.setVisibility(View.GONE);
        empty_layout.setVisibility(View.VISIBLE);
        Utility.EmptyLayoutView(getActivity(), empty_layout, Error);
    }
}
