/*
 * Loads the ticket types offered for the current company, lists them in a RecyclerView through
 * TickeTypeAdapter, keeps a running total as the adapter reports changes, and forwards the chosen
 * tickets to Ticketsinfo. onCreate binds and styles the views from saved preferences. When a
 * connection exists, it also shows a progress dialog and starts an asynchronous fetch, whose
 * callback fills getaddTicketDetails and installs the adapter with this activity as its callback.
 * onMethodCallback adjusts totalPrice and toggles the summary and continue button. Continuebtn
 * flattens the selection into TicketDetails objects and passes them on as JSON with the event id
 * and displayed total.
 */
package au.com.welvaro.kirra.Features.Tickets;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.TickeTypeAdapter;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Tickets.ServiceApi.TicketsInterface;
import au.com.welvaro.kirra.Model.AddTicketDetailsModel;
import au.com.welvaro.kirra.Model.TicketDetails;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketTypes extends AppCompatActivity implements TickeTypeAdapter.SavetickettypeCallback {

    private SavePreferences mSavePreferences;
    @BindView(R.id.usertickettypes)
    RecyclerView userticketslist;
    @BindView(R.id.btn_continue)
    Button btn_continue;
    Intent intent;
    /**
     * Stays null until a successful fetch; AddData walks it, so continuing relies on the response
     * having arrived first.
     */
    private List<AddTicketDetailsModel> getaddTicketDetails;
    private String Companyid = "";
    /**
     * Running total changed only by onMethodCallback; each step is done in BigDecimal and the
     * result stored back as a double.
     */
    Double totalPrice=0d;
    @BindView(R.id.totalamount_lyout)
    LinearLayout totalamount_lyout;
    /**
     * Not annotated; bindtotalamount finds them inside totalamount_lyout, so they exist only after
     * that call.
     */
    TextView totalamountlbl_txt,totalamount_txt,bookingsummary_txt;
    @BindView(R.id.totalprice_layout)
    LinearLayout totalprice_layout;
    @BindView(R.id.ticketslist_lyout)

    LinearLayout ticketslist_lyout;
    @BindView(R.id.avaliabletkt_txt)

    TextView avaliabletkt_txt;
    @BindView(R.id.totalsold_txt)
    TextView totalsold_txt;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket_details);
        mSavePreferences = SavePreferences.getInstance(this);
        intent = getIntent();
        Utility.configuretoolbar(this, mSavePreferences.getBookTicketLabelText(),mSavePreferences.getAppBackgroundcolor(),"");
        Companyid =  Utility.getcompanyid(this);
        // Has to run before bindtotalamount and the typeface calls, because it assigns
        // totalamount_lyout and the other annotated views they use.
        ButterKnife.bind(this);
        bindtotalamount(totalamount_lyout);

        Typeface demibold= Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
        Typeface.createFromAsset(getAssets(),"fonts/Roboto-Bold.ttf");
        Typeface bold= Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
        avaliabletkt_txt.setTypeface(demibold);
        totalsold_txt.setTypeface(demibold);
        btn_continue.setTypeface(demibold);
        totalamountlbl_txt.setTypeface(bold);
        totalamount_txt.setTypeface(bold);
        bookingsummary_txt.setTypeface(bold);

        // Colors are stored as strings; Color.parseColor throws IllegalArgumentException if a
        // stored value is not a color it recognizes.
        btn_continue.setBackgroundColor(Color.parseColor(mSavePreferences.getAppBackgroundcolor()));
        btn_continue.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));

        if(Utility.isConnectionAvailable(this))

        {
            // The dialog exists only on this path, and every outcome of the fetch dismisses it.
            progressDialog = Utility.getProgressDialog(this,"Please wait...");
            invokeAllCompanyTickets();
        }
        else
        {
            Utility.infoToast(this,getString(R.string.internetconnection),1);
        }
    }

    private void bindtotalamount(LinearLayout totalamount_lyout) {
        bookingsummary_txt=totalamount_lyout.findViewById(R.id.bookingsummary_txt);
        totalamountlbl_txt=totalamount_lyout.findViewById(R.id.totalamountlbl_txt);
        totalamount_txt=totalamount_lyout.findViewById(R.id.totalamount_txt);
    }


    /**
     * Fetches all tickets for Companyid on a background call. On success it copies the data into a
     * new getaddTicketDetails and installs a new adapter; otherwise it shows the server message.
     */
    private void invokeAllCompanyTickets() {

        try {
            TicketsInterface ticketsResponse = ApiClient.getInterceptorClient().create(TicketsInterface.class);
            Call<AddTicketDetailsModel> getalltickedetails = ticketsResponse.getAllComapnyTicketsResponse(Companyid);
            getalltickedetails.enqueue(new Callback<AddTicketDetailsModel>() {
                @Override
                public void onResponse(Call<AddTicketDetailsModel> call, Response<AddTicketDetailsModel> response) {

                    try {
                        // Utility.handleError judges the HTTP code; the body's status field is a
                        // string compared case-insensitively with "true", so "TRUE" also counts as
                        // success.
                        if (Utility.handleError(response.code())) {
                            progressDialog.dismiss();
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                getaddTicketDetails = new ArrayList<AddTicketDetailsModel>();
                                getaddTicketDetails.addAll(response.body().getData());
                                TickeTypeAdapter businessListAdapter = new TickeTypeAdapter(TicketTypes.this, getaddTicketDetails);
                                // Registering this activity is what routes the adapter's add and
                                // minus events to onMethodCallback.
                                businessListAdapter.setCallback(TicketTypes.this);
                                userticketslist.setLayoutManager(new LinearLayoutManager(TicketTypes.this));
                                userticketslist.setItemAnimator(new DefaultItemAnimator());
                                userticketslist.setAdapter(businessListAdapter);

                            } else {
                                progressDialog.dismiss();
                                Utility.ErrorToast(TicketTypes.this,response.body().getMessage(),1);
                            }
                        } else {
                            progressDialog.dismiss();
                            Utility.ErrorToast(TicketTypes.this,response.body().getMessage(),1);
                        }
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        ex.printStackTrace();
                        try {
                            if (response.errorBody() != null) {
                                Utility.GetErrorBody(TicketTypes.this, response.errorBody().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddTicketDetailsModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Utility.CheckException(TicketTypes.this,t);

                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();

        }
    }



    /**
     * Bound to the continue button by the view binding. An empty selection from AddData shows an
     * error toast instead of navigating; otherwise the list goes to Ticketsinfo as JSON under
     * "TICKETINFO".
     */
    @OnClick(R.id.btn_continue)
    public void Continuebtn() {

        ArrayList<TicketDetails> modelDataOut = new ArrayList<TicketDetails>();
        modelDataOut = AddData();

        if(modelDataOut.size() > 0)
        {
            String name = new Gson().toJson(modelDataOut);
            Bundle bundle = new Bundle();
            bundle.putString("TICKETINFO", name);
            // Passed through from the starting intent; getStringExtra returns null when that extra
            // is absent.
            bundle.putString("companyEventId",intent.getStringExtra("companyEventId"));
            // Sends the displayed text, currency code included, not the numeric totalPrice.
            bundle.putString("totalCost",totalamount_txt.getText().toString());
            Utility.navigateToActivity(this,Ticketsinfo.class,bundle,false);
        }
        else
        {
            Utility.ErrorToast(this,getString(R.string.ticketytypeerror),0);
        }
    }
    /**
     * Builds one TicketDetails per entry of each ticket's type list, skipping tickets with a count
     * of zero. For example, a ticket with count 2 and three types yields three entries with the
     * same id, count and description, each taking title and max value from its own type entry.
     */
    private ArrayList<TicketDetails> AddData()
    {
        ArrayList<TicketDetails> modelData = new ArrayList<TicketDetails>();
        // Id of the last ticket written; only a change of id yields a "true" flag, so if two
        // adjacent tickets share an id the second gets only "false" entries.
        String previousValue="";
        String amount="";
        for(int i = 0; i < getaddTicketDetails.size(); i++)
        {

            if(getaddTicketDetails.get(i).getTicketCount()==0)
            {
                continue;
            }
            else
            {
                for(int j=0;j<getaddTicketDetails.get(i).getCompanyTicketsTypeList().size();j++)
                {
                    // Bundled pricing reads the cost from the event tickets list at the same index
                    // j, so that list must be at least as long as the type list; otherwise the
                    // type entry's own individual cost is used.
                    if(getaddTicketDetails.get(i).isBundledPrice())
                    {
                        amount=getaddTicketDetails.get(i).getCompanyEventTicketsList().get(j).getCost();
                    }
                    else
                    {
                        amount=getaddTicketDetails.get(i).getCompanyTicketsTypeList().get(j).getIndividualCost();
                    }

                    // The first entry of each ticket id is flagged "true", following ones "false"
                    if(!getaddTicketDetails.get(i).getId().equalsIgnoreCase(previousValue))
                    {
                        previousValue=getaddTicketDetails.get(i).getId();

                        // Available quantity and currency always come from index 0, while
                        // title, maxValue and cost come from index j. The parseInt and parseDouble calls
                        // throw NumberFormatException on non-numeric strings.
                        modelData.add(new TicketDetails(getaddTicketDetails.get(i).getId(),
                                getaddTicketDetails.get(i).getName(),
                                getaddTicketDetails.get(i).getCode(),
                                getaddTicketDetails.get(i).getCompanyTicketsTypeList().get(j).getTitle(),
                                Integer.parseInt(getaddTicketDetails.get(i).getCompanyTicketsTypeList().get(j).getMaxValue()),
                                getaddTicketDetails.get(i).getTicketCount(),
                                Double.parseDouble(getaddTicketDetails.get(i).getCompanyEventTicketsList().get(0).getAvailableQuanity()),
                                Double.parseDouble(amount),
                                getaddTicketDetails.get(i).getCompanyEventTicketsList().get(0).getCurrencyCode(),
                                getaddTicketDetails.get(i).getDescription(),"true"));

                    }
                    else
                    {
                        modelData.add(new TicketDetails(getaddTicketDetails.get(i).getId(),
                                getaddTicketDetails.get(i).getName(),
                                getaddTicketDetails.get(i).getCode(),
                                getaddTicketDetails.get(i).getCompanyTicketsTypeList().get(j).getTitle(),
                                Integer.parseInt(getaddTicketDetails.get(i).getCompanyTicketsTypeList().get(j).getMaxValue()),
                                getaddTicketDetails.get(i).getTicketCount(),
                                Double.parseDouble(getaddTicketDetails.get(i).getCompanyEventTicketsList().get(0).getAvailableQuanity()),
                                Double.parseDouble(amount),
                                getaddTicketDetails.get(i).getCompanyEventTicketsList().get(0).getCurrencyCode(),
                                getaddTicketDetails.get(i).getDescription(),"false"));
                    }


                }
            }
        }
        return modelData;
    }
    /**
     * The toolbar home arrow finishes this activity; other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the adapter with an amount string, a currency code and an action. "Add" and
     * "Minus", matched ignoring case, change totalPrice; any other action leaves it as is but
     * still refreshes visibility and text. Double.parseDouble throws on a non-numeric amount.
     */
    @Override
    public void onMethodCallback(int position, String amount, String currencycode,String action) {
        if(action.equalsIgnoreCase("Add"))
        {
            // Going through BigDecimal.valueOf keeps sums like 0.1 + 0.2 at 0.3 rather than
            // 0.30000000000000004.
            totalPrice=BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(Double.parseDouble(amount))).doubleValue();
        }
        else if(action.equalsIgnoreCase("Minus"))
        {
            totalPrice=BigDecimal.valueOf(totalPrice).subtract(BigDecimal.valueOf(Double.parseDouble(amount))).doubleValue();
        }

        // Exact comparison: the summary and continue button hide only when the adds and subtracts
        // cancel to exactly zero, and stay visible for any other total, negative included.
        if(totalPrice!=0)
        {
            bookingsummary_txt.setVisibility(View.VISIBLE);
            totalamount_lyout.setVisibility(View.VISIBLE);
            btn_continue.setVisibility(View.VISIBLE);
        }
        else
        {
            totalamount_lyout.setVisibility(View.GONE);
            bookingsummary_txt.setVisibility(View.GONE);
            btn_continue.setVisibility(View.GONE);
        }

        // The code from the latest callback is put directly in front of the formatted total with
        // no separator; Continuebtn forwards this text as totalCost.
        totalamount_txt.setText(currencycode+Utility.showTwoDigitsAfterDecimal(totalPrice));

    }
}
