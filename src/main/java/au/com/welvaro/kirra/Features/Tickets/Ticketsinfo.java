/*
 * Prefills the buyer's contact fields from stored preferences, checks them when Continue is
 * pressed, builds a PaymentModel from the ticket list passed as JSON in the launching intent, and
 * posts it through Retrofit without blocking the screen. The launching intent must carry
 * "totalCost", "companyEventId" and "TICKETINFO". It is kept in a field so that AddDatatoServer
 * and the response callback can read it later. The progress dialog opened in AddDatatoServer is
 * shared with InvokeBooking's callback, which dismisses it whether the call succeeds, fails or
 * throws. On success, totals and currency are saved to SavePreferences before the payment screen
 * opens.
 */
package au.com.welvaro.kirra.Features.Tickets;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.PaymentGateWayList;
import au.com.welvaro.kirra.Features.Tickets.ServiceApi.BookingInterface;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.PaymentModel;
import au.com.welvaro.kirra.Model.TicketDetails;
import au.com.welvaro.kirra.Model.ticketTypeDetails;
import au.com.welvaro.kirra.Model.userDetails;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Collects the buyer's name, mobile number and email for a ticket booking, posts them with the
 * chosen tickets, and on success opens PaymentGateWayList with the returned paymentId as orderId.
 */
public class Ticketsinfo extends AppCompatActivity {

    @BindView(R.id.name_edt)
    EditText name_edt;

    @BindView(R.id.mobileno_edt)
    EditText mobileno_edt;

    @BindView(R.id.Email_edt)
    EditText Email_edt;

    @BindView(R.id.continue_btn)
    Button continue_btn;

    @BindView(R.id.totalamount_lyout)
    LinearLayout totalamount_lyout;

    /**
     * These views are looked up inside totalamount_lyout by bindtotalamount, not bound by
     * ButterKnife, so they stay null until onCreate calls it.
     */
    TextView totalamountlbl_txt,totalamount_txt,bookingsummary_txt;

    /**
     * Name, Email and MobileNo hold copies of the edit texts, read again on each click, so an
     * edited field always wins over the prefilled value.
     */
    private String Name="";
    private String Email = "";
    private String MobileNo = "";
    private String Companyid = "";
    /**
     * Set from the first ticket in AddDatatoServer and read later in the success callback, so it
     * is empty until a request has been built.
     */
    private String Currency = "";

    /**
     * Shared between AddDatatoServer, which shows it, and the Retrofit callbacks, which dismiss
     * it.
     */
    ProgressDialog progressDialog;
    Intent intent;
    private SavePreferences mSavePreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_tickets_details);
        // Binding must run before any access to the annotated fields below.
        ButterKnife.bind(this);

        intent = getIntent();
        Typeface mediumTypeFace=Typeface.createFromAsset(this.getAssets(),"fonts/Roboto-Regular.ttf");
        Typeface mediumTypeFace1=Typeface.createFromAsset(this.getAssets(),"fonts/Roboto-Medium.ttf");
        Companyid = Utility.getcompanyid(this);
        // Must run before the setTypeface calls that follow, or those calls would hit null views.
        bindtotalamount(totalamount_lyout);
        totalamountlbl_txt.setTypeface(mediumTypeFace1);
        totalamount_txt.setTypeface(mediumTypeFace1);
        bookingsummary_txt.setTypeface(mediumTypeFace1);
        totalamount_txt.setText(intent.getStringExtra("totalCost"));

        mSavePreferences = SavePreferences.getInstance(this);
        // Color.parseColor throws IllegalArgumentException if the stored colour string cannot be
        // parsed.
        continue_btn.setBackgroundColor(Color.parseColor(mSavePreferences.getAppBackgroundcolor()));

        continue_btn.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
        Utility.configuretoolbar(this, mSavePreferences.getBookTicketLabelText(),mSavePreferences.getAppBackgroundcolor(),"");

        // Any text the layout already holds is kept, and only an empty field is filled from the
        // stored profile, e.g. first "Ann" and last "Lee" give "Ann Lee".
        Name= name_edt.getText().toString();
        if(Utility.isEmptyString(Name)) {
            Name = mSavePreferences.getFirstName() +" "+ mSavePreferences.getLastName();
        }
        name_edt.setText(Name);
        name_edt.setTypeface(mediumTypeFace);

        MobileNo= mobileno_edt.getText().toString();
        if(Utility.isEmptyString(MobileNo)) {
            MobileNo = mSavePreferences.getMobileNo();
        }
        mobileno_edt.setText(MobileNo);
        mobileno_edt.setTypeface(mediumTypeFace);

        Email= Email_edt.getText().toString();
        if(Utility.isEmptyString(Email)) {
            Email = mSavePreferences.getEmail();
        }
        Email_edt.setText(Email);
        Email_edt.setTypeface(mediumTypeFace);

    }

    private void bindtotalamount(LinearLayout layout) {
        bookingsummary_txt=(TextView) layout.findViewById(R.id.bookingsummary_txt);
        totalamountlbl_txt=(TextView) layout.findViewById(R.id.totalamountlbl_txt);
        totalamount_txt=(TextView) layout.findViewById(R.id.totalamount_txt);

    }

    @OnClick(R.id.continue_btn)
    public void ContinueClick(){
        // Checks run in the order name, mobile, email, and only the first empty one is reported. A
        // value made only of spaces passes isEmpty.
        MobileNo= mobileno_edt.getText().toString();
        Name= name_edt.getText().toString();
        Email= Email_edt.getText().toString();
        if(!Name.isEmpty()){
            if(!MobileNo.isEmpty()){
                if(!Email.isEmpty()){
                    AddDatatoServer();
                }else{
                    Utility.ErrorToast(Ticketsinfo.this,getString(R.string.email_error), Toast.LENGTH_LONG);
                }
            }else{
                Utility.ErrorToast(Ticketsinfo.this,getString(R.string.ticketmobilerror), Toast.LENGTH_LONG);

            }
        }else{
            Utility.ErrorToast(Ticketsinfo.this,getString(R.string.ticketusernameerror), Toast.LENGTH_LONG);

        }
    }

    private void AddDatatoServer() {
        try {
            Name= name_edt.getText().toString();
            MobileNo= mobileno_edt.getText().toString();
            Email= Email_edt.getText().toString();
            // Shown before the ticket JSON is parsed, so the catch below can dismiss it if parsing
            // or building fails.
            progressDialog=ProgressDialog.show(Ticketsinfo.this, "", getString(R.string.pleasewait),true);
            Gson gson=new Gson();
            PaymentModel paymentModel=new PaymentModel();
            paymentModel.companyId = Companyid;
            paymentModel.userId = mSavePreferences.getUserId();
            paymentModel.companyEventId = intent.getStringExtra("companyEventId");
            List<userDetails> userModel = new ArrayList<>();
            userModel.add(new userDetails(Name, Email, MobileNo));
            paymentModel.userDetails = userModel;

            List<TicketDetails> TicketList=new ArrayList<>();
             // The list comes from the "TICKETINFO" extra. A missing or malformed extra ends in
             // the catch block.
             TicketList=gson.fromJson(intent.getStringExtra("TICKETINFO"), new TypeToken<List<TicketDetails>>(){}.getType());
            // The total is the sum of individual cost times ticket count for each type, e.g. 2 ×
            // 12.5 + 1 × 20.0 = 45.0, which is then passed through showTwoDigitsAfterDecimal.
            paymentModel.totalCost = Utility.showTwoDigitsAfterDecimal(CaliculateTotalAmount(TicketList));
            // Only the first ticket's currency is used. An empty list throws
            // IndexOutOfBoundsException here and is caught below.
            Currency = TicketList.get(0).getCurrency();
            ArrayList<ticketTypeDetails> ticketTypeDetails=new ArrayList<>();
            for(int i=0;i<TicketList.size();i++){
                // The quantity sent is maxcount × ticketCount, e.g. 2 × 3 = 6, while the total
                // above uses ticketCount alone. The price is sent as the Double's string form,
                // e.g. "12.5".
                ticketTypeDetails.add(new ticketTypeDetails(TicketList.get(i).getId(),String.valueOf(TicketList.get(i).getIndividualCost()),TicketList.get(i).getMaxcount()*TicketList.get(i).getTicketCount()));
            }
            paymentModel.ticketTypeDetails = ticketTypeDetails;

           InvokeBooking(paymentModel);
        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
            Utility.ErrorToast(Ticketsinfo.this,getResources().getString(R.string.unfortunateerror),Toast.LENGTH_LONG);

        }
    }

    /**
     * Adds up getTicketsprice for each ticket, starting from 0.0, so an empty list would return
     * 0.0.
     */
    private Double CaliculateTotalAmount(List<TicketDetails> TicketList) {
        Double individualamount =0.0;
        Double totalftcost =0.0;    //total fare cost
        for(TicketDetails list : TicketList){
            totalftcost = getTicketsprice(list.getIndividualCost(),list.getTicketCount());
            individualamount = individualamount + totalftcost;
        }
        return individualamount ;
    }

    /**
     * Unboxes fareCost, so a null cost throws NullPointerException, which the caller's catch
     * handles.
     */
    private Double getTicketsprice(Double fareCost, int ticketCount) {
        Double IndividualPrice=fareCost *ticketCount;
        return IndividualPrice;
    }


    private void InvokeBooking(PaymentModel paymentModel){
        try {
            // A new service is created for each booking, using the client from
            // ApiClient.getInterceptorClient.
            BookingInterface mLoginAPICall = ApiClient.getInterceptorClient().create(BookingInterface.class);
            Call<CommonResponseModel>call=mLoginAPICall.getBookingResponse(paymentModel);
            call.enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                    try {
                        if (Utility.handleError(response.code())) {
                                progressDialog.dismiss();
                                // The status is a string compared without regard to case, so only
                                // "true" in any casing counts as success.
                                if(response.body().getStatus().equalsIgnoreCase("true")) {
                                    Bundle bundleWebpage = new Bundle();
                                    bundleWebpage.putString("screen", "Pay");
                                    // A paymentId that is not a number throws
                                    // NumberFormatException and lands in the catch below.
                                    bundleWebpage.putInt("orderId",Integer.parseInt(response.body().getPaymentId()));
                                    mSavePreferences.StoretotalAmount(paymentModel.totalCost);
                                    mSavePreferences.StorecurrencyCode(Currency);
                                    mSavePreferences.StoretotalOrderDetailsAmount(paymentModel.totalCost);
                                    // Ticket bookings carry no shipping or GST, so both are stored
                                    // as fixed "0.00".
                                    mSavePreferences.StoretotalShippingAmount("0.00");
                                    mSavePreferences.StoretotalGSTAmount("0.00");
                                    bundleWebpage.putString("TICKETINFO",intent.getStringExtra("TICKETINFO"));
                                    // Forwards the total as it is shown on screen, which comes
                                    // from the launching intent and not from the recomputed
                                    // paymentModel.totalCost.
                                    bundleWebpage.putString("totalCost",totalamount_txt.getText().toString());
                                    Utility.navigateToActivity(Ticketsinfo.this, PaymentGateWayList.class, bundleWebpage, false);
                                }else{
                                    progressDialog.dismiss();
                                    Utility.ErrorToast(Ticketsinfo.this,response.body().getMessage(),Toast.LENGTH_LONG);

                                }
                        }else{
                            progressDialog.dismiss();
                            Utility.ErrorToast(Ticketsinfo.this,response.body().getMessage(),Toast.LENGTH_LONG);
                        }

                    } catch (Exception e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                        try {
                            // Retrofit leaves body() null for unsuccessful responses, so a failed
                            // body read falls back here to show the error body through
                            // GetErrorBody.
                            if (response.errorBody() != null) {
                                Utility.GetErrorBody(Ticketsinfo.this,response.errorBody().string());
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                    // Reached when the request could not complete or its response could not be
                    // converted.
                    progressDialog.dismiss();
                    Utility.CheckException(Ticketsinfo.this,t);

                }
            });
        } catch (Exception e) {
            // Covers failures while creating the service or queueing the call.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to the previous one.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
