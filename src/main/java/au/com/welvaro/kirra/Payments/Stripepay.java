/*
 * Activity that takes a card, turns it into a Stripe token and records the payment with the
 * server. onCreate themes the toolbar and pay button from stored colours and shows the price
 * summary. Payclick validates the card and holder name, then asks Stripe for a token. On success,
 * AddDatatoServer builds an Updatepayment from intent extras and preferences, using the token id
 * as transaction id. SaveTransaction posts it, and a "true" status empties the cart database and
 * returns to DashBoard with the server message. The launching intent and one progressDialog field
 * are shared across these steps, and back navigation always asks for confirmation first.
 */
package au.com.welvaro.kirra.Payments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.UserticketInfoAdapter;
import au.com.welvaro.kirra.CommonUtilities.AlertUtil;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.DataBase.AddtoCartDataBase;
import au.com.welvaro.kirra.Features.Tickets.ServiceApi.BookingInterface;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.TicketDetails;
import au.com.welvaro.kirra.Model.Updatepayment;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Stripepay  extends AppCompatActivity {
    @BindView(R.id.tickets_list)
    RecyclerView tickets_list;
    @BindView(R.id.pay_btn)
    Button pay_btn;
    @BindView(R.id.card_input_widget)
    CardInputWidget cardInputWidget;
    @BindView(R.id.cardholdername_txt)
    EditText cardholdername_txt;
    @BindView(R.id.price_layout)
    LinearLayout price_layout;

    private SavePreferences mSavePreferences;
    Intent intent;
    /**
     * One field serves both the tokenizing dialog and the server-call dialog; each callback
     * dismisses whichever dialog it currently holds.
     */
    ProgressDialog progressDialog;
    private List<TicketDetails> ticketDetails;
    /**
     * Read on each pay click and used only to block payment when empty.
     */
    String cardholdername = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripepay);
        mSavePreferences = SavePreferences.getInstance(this);
        // Must run before the views are touched on the following lines, or pay_btn and
        // price_layout would still be null.
        ButterKnife.bind(this);
        intent = getIntent();
        Utility.configuretoolbar(this, getIntent().getStringExtra("Paymentgatewayname"), mSavePreferences.getAppBackgroundcolor(), "");
        pay_btn.setBackgroundColor(Color.parseColor(mSavePreferences.getLeftmenuHeaderBackgroundColour()));
        pay_btn.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
        Utility.bindTotalpricdetails(this,price_layout);
    }

    /**
     * Shows the tickets passed as JSON in the "TICKETINFO" extra. Parse or binding failures are
     * caught and only logged.
     */
    private void LoadTicektsInfo() {
        try {
            intent = getIntent();
            Gson gson = new Gson();
            ticketDetails = new ArrayList<>();
            // The anonymous TypeToken subclass keeps the List<TicketDetails> element type, which
            // erasure would otherwise lose.
            ticketDetails = gson.fromJson(intent.getStringExtra("TICKETINFO"), new TypeToken<List<TicketDetails>>() {
            }.getType());
            UserticketInfoAdapter userticketInfoAdapter = new UserticketInfoAdapter(this, ticketDetails);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            tickets_list.setLayoutManager(layoutManager);
            tickets_list.setItemAnimator(new DefaultItemAnimator());
            tickets_list.setAdapter(userticketInfoAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.pay_btn)
    public void Payclick() {

        try {

            cardholdername = cardholdername_txt.getText().toString();
            Card mCard = cardInputWidget.getCard();
            if (mCard == null) {
                Utility.ErrorToast(this, "Invalid card details. Please enter valid details and try again.", 1);
            } else if (!Utility.isEmptyString(cardholdername)) {
                progressDialog = ProgressDialog.show(this, "", getString(R.string.pleasewait), true);
                Stripe stripe = new Stripe(this, mSavePreferences.getStripepaymentKey());
                stripe.createToken(
                        mCard,
                        new TokenCallback() {
                            // The tokenizing dialog is closed, and a new dialog is stored in the
                            // same field for the server call, which SaveTransaction's callbacks
                            // dismiss.
                            public void onSuccess(Token token) {
                                progressDialog.dismiss();
                                if (Utility.isConnectionAvailable(Stripepay.this)) {
                                    Stripepay.this.progressDialog = Utility.getProgressDialog(Stripepay.this, "Please wait...");
                                    AddDatatoServer("Success", token.getId());
                                } else {
                                    if (Stripepay.this.progressDialog != null) {
                                        Stripepay.this.progressDialog.dismiss();
                                    }
                                    Utility.infoToast(Stripepay.this, getString(R.string.internetconnection), 1);
                                }
                            }


                            // Stripe's error message is shown as is and no server call is made.
                            public void onError(Exception error) {
                                progressDialog.dismiss();
                                Utility.ErrorToast(Stripepay.this, error.getMessage(), 1);

                            }
                        }
                );
            } else {
                Utility.infoToast(this, getString(R.string.entercardholdername), 1);
            }
        } catch (Exception e) {
            // Any exception in building the card or starting tokenization is reported to the user
            // as an invalid card number.
            if (progressDialog != null)
                progressDialog.dismiss();
            e.printStackTrace();
            Utility.ErrorToast(this, getString(R.string.invalid_card_number), 0);
        }
    }

    /**
     * The order id comes from an int extra defaulting to 0, so an intent without "orderId" sends
     * "0", while 42 sends "42". The amount is the stored total from preferences, not a value
     * computed here.
     */
    private void AddDatatoServer(String sucess, String token) {
        try {
            Updatepayment updatepayment = new Updatepayment();
            updatepayment.paymentGatewayId = intent.getStringExtra("paymentGatewayId");
            updatepayment.companyId = Utility.getcompanyid(this);
            updatepayment.userId = mSavePreferences.getUserId();
            updatepayment.orderId = String.valueOf(intent.getIntExtra("orderId", 0));
            updatepayment.amount = mSavePreferences.gettotalAmount();
            updatepayment.transactionId = token;
            SaveTransaction(updatepayment);

        } catch (Exception e) {
            e.printStackTrace();
            Utility.ErrorToast(this, getString(R.string.unfortunateerror), 1);

        }
    }

    /**
     * Utility.handleError decides from the HTTP code whether the body is read. A status of "true",
     * compared ignoring case, clears every cart record, removes fragments and opens DashBoard. The
     * bundle carries the server message as "PaymentStatus" and "Mycourses" as "BackPress".
     */
    private void SaveTransaction(Updatepayment updatepayment) {
        try {
            ApiClient.getInterceptorClient().create(BookingInterface.class).getMakePaymentResponse(updatepayment).enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                    try {
                        if (Utility.handleError(response.code())) {
                            progressDialog.dismiss();
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                // The cart database is closed right after clearing so its
                                // connection is not left open before leaving this screen.
                                AddtoCartDataBase addtocartdatabase = new AddtoCartDataBase(Stripepay.this);
                                addtocartdatabase.deleteAllRecords();
                                addtocartdatabase.close();
                                Utility.RemoveallFragments(Stripepay.this);
                                Bundle bundle = new Bundle();
                                bundle.putString("PaymentStatus", response.body().getMessage());
                                bundle.putString("BackPress", "Mycourses");
                                Utility.navigateToActivity(Stripepay.this, DashBoard.class, bundle, false);

                            } else {
                                progressDialog.dismiss();
                                Utility.ErrorToast(Stripepay.this, response.body().getMessage(), 1);
                            }


                        } else {
                            progressDialog.dismiss();
                            Utility.ErrorToast(Stripepay.this, response.body().getMessage(), 1);
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        try {
                            String s = response.errorBody().string();
                            Utility.GetErrorBody(Stripepay.this, s);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<CommonResponseModel> call, Throwable throwable) {
                    progressDialog.dismiss();
                    Utility.CheckException(Stripepay.this, throwable);
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Sums cost times count over the list; two tickets at 12.5 plus one at 20.0 gives 25.0 + 20.0
     * = 45.0. An empty list gives 0.0, and a null cost would throw on unboxing.
     */
    private Double CaliculateTotalAmount(List<TicketDetails> ticketlist) {
        Double AmounttoPay = 0.0;
        Double amount = 0.0;
        for (TicketDetails items : ticketlist) {
            amount = getTicketsprice(items.getIndividualCost(), items.getTicketCount());
            AmounttoPay += amount;
        }
        return AmounttoPay;
    }

    private Double getTicketsprice(Double individualCost, int ticketCount) {
        Double am = 0.0;
        am = individualCost * ticketCount;
        return am;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through the same confirmation as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                backClick();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The first listener closes the dialog and finishes the activity, abandoning the payment; the
     * second only closes the dialog.
     */
    private void backClick() {
        AlertUtil.yesNoDialog(Stripepay.this, getString(R.string.app_name), getString(R.string.canceltransaction), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        backClick();
    }

}
