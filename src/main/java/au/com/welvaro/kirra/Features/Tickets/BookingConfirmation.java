/*
 * Shows the tickets picked on the previous screen with their combined price and a pay button, then
 * books them and opens the payment gateway list. onCreate binds the views, styles them from
 * SavePreferences and parses the "TICKETINFO" JSON extra into ticketDetails, and later booking
 * steps read that list and the stored intent again. A pay tap builds a PaymentModel from the
 * company id, the user id, "companyEventId", the first user in "USERINFO" and a fresh parse of
 * "TICKETINFO", then InvokeBooking posts it. When the status is "true", the totals and currency
 * are saved to preferences and PaymentGateWayList opens with the returned payment id. Other
 * outcomes dismiss the dialog and show an error.
 */
package au.com.welvaro.kirra.Features.Tickets;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.UserticketInfoAdapter;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.PaymentGateWayList;
import au.com.welvaro.kirra.Features.Tickets.ServiceApi.BookingInterface;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.PaymentModel;
import au.com.welvaro.kirra.Model.TicketDetails;
import au.com.welvaro.kirra.Model.UserLoginResponse;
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

public class BookingConfirmation extends AppCompatActivity {
    @BindView(R.id.tickets_list)
    RecyclerView tickets_list;
    @BindView(R.id.totalprice_txt)
    TextView totalprice_txt;
    @BindView(R.id.pay_btn)
    Button pay_btn;
    private SavePreferences mSavePreferences;
    ProgressDialog progressDialog;
    private String Companyid="";
    Intent intent;
    /**
     * Parsed once in LoadTicektsInfo and read again in the booking callback for the currency and
     * the displayed total, so the first entry must exist.
     */
    List<TicketDetails> ticketDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_ticket_booking_confirmation);
        // Views must be bound before loadPreferences and LoadTicektsInfo, because both write to
        // them.
        ButterKnife.bind(this);
        Companyid = Utility.getcompanyid(this);
        // Also sets mSavePreferences, which AddDatatoServer and the booking callback rely on.
        loadPreferences();
        LoadTicektsInfo();
    }

    /**
     * Load list of tickests
     */
    private void LoadTicektsInfo() {
        // Kept in a field because AddDatatoServer reads its extras again when the pay button is
        // tapped.
        intent = getIntent();
        Gson gson=new Gson();
        ticketDetails=new ArrayList<>();
        // TICKETINFO must hold a non-empty JSON array of TicketDetails; with no extra, Gson
        // returns null and get(0) below throws.
        ticketDetails = gson.fromJson(intent.getStringExtra("TICKETINFO"), new TypeToken<List<TicketDetails>>(){}.getType());
        UserticketInfoAdapter userticketInfoAdapter=new UserticketInfoAdapter(this,ticketDetails);
        tickets_list.setLayoutManager(new LinearLayoutManager(this));
        tickets_list.setItemAnimator(new DefaultItemAnimator());
        tickets_list.setAdapter(userticketInfoAdapter);
        // Example: entries of 12.5 x 2 and 5.0 x 3 sum to 40.0, which goes through
        // Utility.showTwoDigitsAfterDecimal and is prefixed with the first entry's currency.
        totalprice_txt.setText(ticketDetails.get(0).getCurrency()+Utility.showTwoDigitsAfterDecimal(CaliculateTotalAmount(ticketDetails).doubleValue()));
    }

    private void loadPreferences() {
        mSavePreferences = SavePreferences.getInstance(this);
        Utility.configuretoolbar(this, mSavePreferences.getBookTicketLabelText(), mSavePreferences.getAppBackgroundcolor(), "");
        // Color.parseColor throws IllegalArgumentException unless the stored value is a colour
        // string such as "#RRGGBB", so these preferences must hold valid colours.
        pay_btn.setBackgroundColor(Color.parseColor(mSavePreferences.getFooterbackground()));
        pay_btn.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
        totalprice_txt.setTextColor(Color.parseColor(mSavePreferences.getAppBackgroundcolor()));
    }

    /**
     * Adds individual cost times ticket count over all entries, and an empty list gives 0.0.
     */
    private Double CaliculateTotalAmount(List<TicketDetails> ticketDetails){
        Double totalCost=0.0;
        Double individualCost=0.0;
        for(TicketDetails tktDtls:ticketDetails){
            individualCost=getTicketsprice(tktDtls.getIndividualCost(),tktDtls.getTicketCount());
            totalCost=totalCost+individualCost;
        }
        return totalCost;
    }

    private Double getTicketsprice(Double individualCost, int ticketCount) {
       Double totalCost=0.0;
       // Unboxing individualCost means a null cost throws NullPointerException, and a count of
       // zero gives 0.0.
       totalCost=individualCost* ticketCount;
        return totalCost;
    }
@OnClick(R.id.pay_btn)
public void payButtonClick(){
        AddDatatoServer();
}
    /**Build payment details for selected tickets and send them*/
    private void AddDatatoServer() {
       try{
           // Shown first so the catch below can dismiss it if building the model fails; on success
           // it stays up until a booking callback dismisses it.
           progressDialog = ProgressDialog.show(this, "", getString(R.string.pleasewait), true);
           Gson gsonBuilder=new Gson();
           PaymentModel paymentModel = new PaymentModel();
           paymentModel.companyId = Companyid;
           paymentModel.userId = mSavePreferences.getUserId();
           paymentModel.companyEventId = intent.getStringExtra("companyEventId");
           List<UserLoginResponse> userInfo=new ArrayList<>();
           // USERINFO must be a JSON array of UserLoginResponse, and only its first entry supplies
           // the name, email and mobile number.
           userInfo = gsonBuilder.fromJson(intent.getStringExtra("USERINFO"), new TypeToken<List<UserLoginResponse>>(){}.getType());
           List<userDetails> userDetailsList=new ArrayList<>();
           userDetailsList.add(new userDetails(userInfo.get(0).getFirstName(),userInfo.get(0).getEmailID(),userInfo.get(0).getMobileNumber()));
           paymentModel.userDetails=userDetailsList;
           List<TicketDetails> ticketsInfo=new ArrayList<>();
           // Parsed again from the extra instead of reusing ticketDetails, so these are separate
           // objects built from the same JSON.
           ticketsInfo = gsonBuilder.fromJson(intent.getStringExtra("TICKETINFO"), new TypeToken<List<TicketDetails>>(){}.getType());
           paymentModel.totalCost=Utility.showTwoDigitsAfterDecimal(CaliculateTotalAmount(ticketsInfo));
           ArrayList<ticketTypeDetails> ticketTypeDetailsArrayList=new ArrayList<>();
           // One ticketTypeDetails per ticket entry, carrying its id, its individual cost as a
           // string and the product of its max count and ticket count.
           for (int i=0;i<ticketsInfo.size();i++){
               ticketTypeDetailsArrayList.add(new ticketTypeDetails(ticketsInfo.get(i).getId(),String.valueOf(ticketsInfo.get(i).getIndividualCost()),ticketsInfo.get(i).getMaxcount()*ticketsInfo.get(i).getTicketCount()));
           }
           paymentModel.ticketTypeDetails=ticketTypeDetailsArrayList;
           InvokeBooking(paymentModel);
       }catch (Exception e){
           if (progressDialog != null) {
               progressDialog.dismiss();
           }
           e.printStackTrace();
           Utility.ErrorToast(this, getString(R.string.unfortunateerror), 1);
       }

    }
    /**
     * Invoke booking service
     */
    private void InvokeBooking(PaymentModel paymentModel) {
       try{
           // Exceptions thrown while creating or enqueueing the call are caught below; they
           // dismiss the dialog but show no message.
           Call<CommonResponseModel> companyCall= ApiClient.getInterceptorClient().create(BookingInterface.class).getBookingResponse(paymentModel);
           companyCall.enqueue(new Callback<CommonResponseModel>() {
               @Override
               public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {

                   try {
                       if (Utility.handleError(response.code())) {
                           progressDialog.dismiss();
                           if(response.body().getStatus().equalsIgnoreCase("true")){
                               Bundle bundle=new Bundle();
                               bundle.putString("screen","Payment Details");
                               // The payment id arrives as a string, and a non-numeric value
                               // throws NumberFormatException, which the catch below handles.
                               bundle.putInt("orderId",Integer.parseInt(response.body().getPaymentId()));
                               // The total and the order-detail amount get the same value, while
                               // shipping and GST are fixed at "0.00" for ticket bookings.
                               mSavePreferences.StoretotalAmount(paymentModel.totalCost);
                               mSavePreferences.StorecurrencyCode(ticketDetails.get(0).getCurrency());
                               mSavePreferences.StoretotalOrderDetailsAmount(paymentModel.totalCost);
                               mSavePreferences.StoretotalShippingAmount("0.00");
                               mSavePreferences.StoretotalGSTAmount("0.00");
                               // Recomputes the displayed total from ticketDetails, with its
                               // currency prefix, for the next screen.
                               bundle.putString("totalCost",ticketDetails.get(0).getCurrency()+Utility.showTwoDigitsAfterDecimal(CaliculateTotalAmount(ticketDetails)));
                               Utility.navigateToActivity(BookingConfirmation.this, PaymentGateWayList.class,bundle, false);
                           }else{
                               progressDialog.dismiss();
                               Utility.ErrorToast(BookingConfirmation.this, response.body().getMessage(), 1);
                           }

                       } else {
                           progressDialog.dismiss();
                           Utility.ErrorToast(BookingConfirmation.this, response.body().getMessage(), 1);
                       }

                   } catch (Exception e) {
                       if (progressDialog != null) {
                           progressDialog.dismiss();
                       }
                       e.printStackTrace();
                       try {
                           if (response.errorBody() != null) {
                               Utility.GetErrorBody(BookingConfirmation.this, response.errorBody().string());
                           } else {
                               Utility.ErrorToast(BookingConfirmation.this, getString(R.string.unfortunateerror), 1);
                           }
                       } catch (IOException ex) {
                           ex.printStackTrace();
                       }
                   }

               }

               @Override
               public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                   // The dialog is dismissed before Utility.CheckException handles the throwable.
                   progressDialog.dismiss();
                   Utility.CheckException(BookingConfirmation.this, t);
               }
           });
       }catch (Exception e){
           progressDialog.dismiss();
           e.printStackTrace();
       }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
