/*
 * Shows the current user's booked tickets for the current company. onCreate binds views, sets the
 * toolbar title and, when a connection exists, opens a progress dialog and starts InvokeBookings.
 * Its asynchronous callback fills the RecyclerView through TicketsAdapter or shows an error. Both
 * the toolbar home button and the back key navigate to DashBoard.
 */
package au.com.welvaro.kirra.Features.Tickets;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.TicketsAdapter;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.Tickets.ServiceApi.TicketsInterface;
import au.com.welvaro.kirra.Model.BookedTicketDetails;
import au.com.welvaro.kirra.Model.Tickets;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketsHistory extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    ProgressDialog progressDialog;
    private SavePreferences mSavePreferences;
    @BindView(R.id.tickets_list)
    RecyclerView tickets_list;
    private String Companyid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tickets_history);
        ButterKnife.bind(this);
        mSavePreferences = SavePreferences.getInstance(this);
        Companyid = Utility.getcompanyid(this);
        // The title comes from the "screen" extra of the starting intent.
        Utility.configuretoolbar(this,getIntent().getStringExtra("screen"),mSavePreferences.getAppBackgroundcolor(),"");

        if(Utility.isConnectionAvailable(this)) {

            // Created only when online; the request's callbacks dismiss it.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.pleasewait), true);
            InvokeBookings();
        }
        else
        {
            Utility.infoToast(this,getResources().getString(R.string.internetconnection),1);
        }
    }

    /**
     * Requests booked tickets for Companyid and the saved user id. A usable HTTP code with status
     * "true" installs a new adapter over a copy of the returned list, and a false status shows the
     * server message. An unusable code passes the error body to Utility.GetErrorBody, and any
     * exception in these steps ends in a generic error toast.
     */
    private void InvokeBookings() {
        try {
            TicketsInterface infoResponse = ApiClient.getInterceptorClient().create(TicketsInterface.class);
            Call<Tickets> userInfoCall = infoResponse.getBookedTicketDetailsResponse(Companyid,mSavePreferences.getUserId());
            userInfoCall.enqueue(new Callback<Tickets>() {
                @Override
                public void onResponse(Call<Tickets> call, Response<Tickets> response) {
                    try {
                        // Dismissing before any parsing means the dialog closes even when reading
                        // the body throws.
                        progressDialog.dismiss();
                        if (Utility.handleError(response.code())) {
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                ArrayList<BookedTicketDetails> getLisList = new ArrayList<>();
                                getLisList.addAll(response.body().getGetbookedtickets());
                                TicketsAdapter ticketsAdapter = new TicketsAdapter(TicketsHistory.this, getLisList);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                                tickets_list.setLayoutManager(linearLayoutManager);
                                tickets_list.setItemAnimator(new DefaultItemAnimator());
                                tickets_list.setAdapter(ticketsAdapter);
                            } else {
                                Utility.ErrorToast(TicketsHistory.this, response.body().getMessage(),1);
                            }
                        } else {
                            Utility.GetErrorBody(TicketsHistory.this, response.errorBody().string());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                        Utility.ErrorToast(TicketsHistory.this,getString(R.string.exceptionerror),1);

                    }
                }

                @Override
                public void onFailure(Call<Tickets> call, Throwable t) {
                    progressDialog.dismiss();
                    Utility.CheckException(TicketsHistory.this,t);

                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            Utility.ErrorToast(TicketsHistory.this,getString(R.string.exceptionerror),1);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                Utility.navigateToActivity(this,DashBoard.class,true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Navigates to DashBoard first, then lets the default back handling finish this activity.
        Utility.navigateToActivity(this,DashBoard.class,true);
        super.onBackPressed();
    }
}
