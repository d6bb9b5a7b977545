/*
 * Lists the payment gateways available to the current company and opens the Stripepay screen for
 * the chosen one. onCreate shows a blocking progress dialog, starts InvokePaymentsList and fills
 * the price summary. The request's callback builds PaymentGatewaysListAdapter from the returned
 * payment types and registers this activity as its selection callback. When a row is picked,
 * onMethodCallback packs the order id and the chosen gateway's id and name into a Bundle for the
 * next screen. getpaymentgatewaymodel is shared between the response callback that fills it and
 * the selection handler that indexes it.
 */
package au.com.welvaro.kirra.Features;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.PaymentGatewaysListAdapter;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.PaymentGateWayModel;
import au.com.welvaro.kirra.Model.PaymentTypes;
import au.com.welvaro.kirra.Payments.ServiceAPI.PaymentGateways;
import au.com.welvaro.kirra.Payments.Stripepay;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentGateWayList extends AppCompatActivity implements PaymentGatewaysListAdapter.UserPaymentSelection{
    @BindView(R.id.gatewayselection)RecyclerView gatewayselection;
    @BindView(R.id.price_layout)LinearLayout price_layout;
    private SavePreferences mSavePreferences;
    /**
     * Filled only when a response has status true. onMethodCallback reads it by adapter position,
     * and the positions match because the adapter was built from this same list.
     */
    private List<PaymentTypes> getpaymentgatewaymodel;
    Intent intent;
    private  String Companyid="",Eventtypeid="",Ticketsinfo="",UserInfo="";
    /**
     * Shown only when online, and dismissed on every completion path of the request.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_gate_way_list);
        ButterKnife.bind(this);
        mSavePreferences = SavePreferences.getInstance(this);
        intent = getIntent();
        Eventtypeid=intent.getStringExtra("companyEventId");
        Utility.configuretoolbar(this,intent.getStringExtra("screen"),mSavePreferences.getAppBackgroundcolor(),"");
         // This company id is the only argument of the gateway request.
         Companyid=Utility.getcompanyid(this);
        if (Utility.isConnectionAvailable(this)) {
            // The four-argument show makes an indeterminate dialog that the user cannot cancel, so
            // the screen stays blocked until a callback dismisses it.
            progressDialog=ProgressDialog.show(this,"",getString(R.string.pleasewait),true);
            InvokePaymentsList();
            // Runs right after the request is enqueued, so the price details are filled while the
            // gateway list is still loading.
            Utility.bindTotalpricdetails(this,price_layout);


        } else {
            Utility.ErrorToast(this, this.getString(R.string.internetconnection), 1);
        }
    }

    private void InvokePaymentsList(){
        try {
            Call<PaymentGateWayModel> invokepaymenttypes=ApiClient.getInterceptorClient().create(PaymentGateways.class).getParmentgatewaysResponse(Companyid);
            invokepaymenttypes.enqueue(new Callback<PaymentGateWayModel>() {
                @Override
                public void onResponse(Call<PaymentGateWayModel> call, Response<PaymentGateWayModel> response) {
                    try{
                        boolean errorcode=Utility.handleError(response.code());
                        if(errorcode) {
                            progressDialog.dismiss();
                            // Status is text compared without regard to case, so "TRUE" also
                            // counts; any other value shows the server's message instead.
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                getpaymentgatewaymodel=new ArrayList<>();
                                getpaymentgatewaymodel.addAll(response.body().getPaymentTypes());
                                PaymentGatewaysListAdapter mAdapterpaymentgateyway=new PaymentGatewaysListAdapter(PaymentGateWayList.this,getpaymentgatewaymodel);
                                // Registering this activity lets row taps reach onMethodCallback.
                                mAdapterpaymentgateyway.setCallback(PaymentGateWayList.this);
                                gatewayselection.setLayoutManager(new LinearLayoutManager(PaymentGateWayList.this));
                                gatewayselection.setItemAnimator(new DefaultItemAnimator());
                                gatewayselection.setAdapter(mAdapterpaymentgateyway);
                            } else {
                                progressDialog.dismiss();
                                Utility.ErrorToast(PaymentGateWayList.this, response.body().getMessage(), 1);
                            }
                        }else{
                            progressDialog.dismiss();
                            Utility.ErrorToast(PaymentGateWayList.this, response.body().getMessage(), 1);
                        }
                    }catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        try {
                            if (response.errorBody() != null) Utility.GetErrorBody(PaymentGateWayList.this, response.errorBody().string());
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }

                }
                @Override
                public void onFailure(Call<PaymentGateWayModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Utility.CheckException(PaymentGateWayList.this, t);
                }
            });
        }catch (Exception e){
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void onMethodCallback(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId",intent.getIntExtra("orderId",0));
        bundle.putString("paymentGatewayId",getpaymentgatewaymodel.get(position).getID());
        bundle.putString("Paymentgatewayname",getpaymentgatewaymodel.get(position).getName());
        Utility.navigateToActivity(this, Stripepay.class,bundle,false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
