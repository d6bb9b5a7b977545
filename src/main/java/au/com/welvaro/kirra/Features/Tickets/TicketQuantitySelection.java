/*
 * Builds the per-type ticket rows for the chosen events and lets the user pick quantities before
 * continuing. onCreate parses the "TICKETINFO" JSON into event models and turns each checked event
 * into one row per ticket type. The event's first row is marked "true" and the rest "false". The
 * rows go to TicketsListAdapter, whose Add and Minus callbacks keep a running total in
 * onMethodCallback. Continue serialises the same row list back to JSON and forwards it with the
 * event id to Ticketsinfo.
 */
package au.com.welvaro.kirra.Features.Tickets;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.TicketsListAdapter;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.AddTicketDetailsModel;
import au.com.welvaro.kirra.Model.TicketDetails;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing CartCountCallback lets the adapter report each price change back to this screen.
 */
public class TicketQuantitySelection extends AppCompatActivity implements TicketsListAdapter.CartCountCallback {
    @BindView(R.id.userticketselection)
    RecyclerView userticketselection;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.avaliable_tckts)
    TextView avaliable_tckts;
    @BindView(R.id.totalamount_txt)
    TextView totalamount_txt;
    @BindView(R.id.continue_btn)
    Button continue_btn;
    List<AddTicketDetailsModel> getTicketsDetails;
    private SavePreferences mSavePreferences;
    Intent mIntent;
    /**
     * Built once in onCreate, shared with the adapter and getTotalTickets, then serialised by
     * Continueclick, so the JSON reflects whatever the list holds at that moment.
     */
    private List<TicketDetails> addTicketDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_selection);
        ButterKnife.bind(this);
        //==============================================================================================
        //Initialize preference and store values
        mSavePreferences = SavePreferences.getInstance(this);

        //==============================================================================================
        //Get input
        mIntent = getIntent();

        //==============================================================================================
        //Configure Toolbar
        Utility.configuretoolbar(this,mSavePreferences.getBookTicketLabelText(),mSavePreferences.getAppBackgroundcolor(),"");

        //continue btn
        continue_btn.setBackgroundColor(Color.parseColor(mSavePreferences.getAppBackgroundcolor()));
        // Color.parseColor throws IllegalArgumentException for an unrecognised colour string, so
        // both stored colours must be valid.
        continue_btn.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));

        //==============================================================================================
        Gson labrecordinfo = new Gson();
        // This empty list is replaced straight away. The anonymous TypeToken keeps the element
        // type, so Gson builds AddTicketDetailsModel objects rather than maps. The "TICKETINFO"
        // extra must hold a JSON array, because fromJson returns null for a null string and the
        // loop below would then fail.
        getTicketsDetails = new ArrayList<AddTicketDetailsModel>();
        //Parse the ticket list passed in
        getTicketsDetails = labrecordinfo.fromJson(mIntent.getStringExtra("TICKETINFO"),
                new TypeToken<List<AddTicketDetailsModel>>(){}.getType());

        addTicketDetails = new ArrayList<>();

        //ticket details; only the first entry of each ticket id is marked "true"
        for (int ii = 0; ii<getTicketsDetails.size();ii++){
            // productName restarts for each event, so an event's first type row gets "true" and
            // its later rows "false". For example, an event with three ticket types yields rows
            // true, false, false.
            String productName = "";
            Double TICKETCOST = 0.0;
            // Unchecked events add no rows at all.
            if(getTicketsDetails.get(ii).isIschecked()){
                // One row is made per entry in the type list. With a bundled price the
                // event-tickets list is read at the same index, so it must have at least as many
                // entries.
                for(int i=0 ; i< getTicketsDetails.get(ii).getCompanyTicketsTypeList().size();i++){
                    // Cost comes from the event-tickets entry for bundled pricing and from the
                    // type's individual cost otherwise; either string must parse, or parseDouble
                    // throws NumberFormatException.
                    if(getTicketsDetails.get(ii).isBundledPrice())
                        TICKETCOST = Double.parseDouble(getTicketsDetails.get(ii).getCompanyEventTicketsList().get(i).getCost());
                    else
                        TICKETCOST = Double.parseDouble(getTicketsDetails.get(ii).getCompanyTicketsTypeList().get(i).getIndividualCost());
                    if(!getTicketsDetails.get(ii).getId().equalsIgnoreCase(productName)){
                        productName = getTicketsDetails.get(ii).getId();
                        // Both branches build the same row apart from the last flag. Title and max
                        // value come from the current type, and the max value must parse as an
                        // int. Availability and currency always come from the event's first ticket
                        // entry.
                        addTicketDetails.add(new TicketDetails
                                (
                                        getTicketsDetails.get(ii).getId(),
                                        getTicketsDetails.get(ii).getName(),
                                        getTicketsDetails.get(ii).getCode(),
                                        getTicketsDetails.get(ii).getCompanyTicketsTypeList().get(i).getTitle(),
                                        Integer.parseInt(getTicketsDetails.get(ii).getCompanyTicketsTypeList().get(i).getMaxValue()),
                                        1,
                                        Double.parseDouble(getTicketsDetails.get(ii).getCompanyEventTicketsList().get(0).getAvailableQuanity()),
                                        TICKETCOST,
                                        getTicketsDetails.get(ii).getCompanyEventTicketsList().get(0).getCurrencyCode(),
                                        getTicketsDetails.get(ii).getDescription(),
                                        "true"
                                ));
                    }
                    else{
                        addTicketDetails.add(new TicketDetails
                                (
                                        getTicketsDetails.get(ii).getId(),
                                        getTicketsDetails.get(ii).getName(),
                                        getTicketsDetails.get(ii).getCode(),
                                        getTicketsDetails.get(ii).getCompanyTicketsTypeList().get(i).getTitle(),
                                        Integer.parseInt(getTicketsDetails.get(ii).getCompanyTicketsTypeList().get(i).getMaxValue()),
                                        1,
                                        Double.parseDouble(getTicketsDetails.get(ii).getCompanyEventTicketsList().get(0).getAvailableQuanity()),
                                        TICKETCOST,
                                        getTicketsDetails.get(ii).getCompanyEventTicketsList().get(0).getCurrencyCode(),
                                        getTicketsDetails.get(ii).getDescription(),
                                        "false"
                                ));
                    }
                }
            }
        }
        //list adapter
        TicketsListAdapter mTicketsListAdapter = new TicketsListAdapter(this,addTicketDetails);
        userticketselection.setLayoutManager(new LinearLayoutManager(this));
        // The callback must be set for quantity changes to reach onMethodCallback and update the
        // total.
        mTicketsListAdapter.setCallback(this);
        userticketselection.setItemAnimator(new DefaultItemAnimator());
        userticketselection.setAdapter(mTicketsListAdapter);

        //set text color
        totalamount_txt.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
        //Set avaliable ticket
        avaliable_tckts.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
        // Each row of an event copies that event's first available quantity, so only the event's
        // first row counts. An event with 3 types and 50 available therefore shows "Avaliable : 50.0".
        avaliable_tckts.setText("Avaliable : "+Double.toString(getTotalTickets(addTicketDetails)));
    }
    /**
     * Serialises the rows as TicketDetails objects, not the incoming model, under the same
     * "TICKETINFO" key, and passes this screen's "companyEventId" extra on unchanged.
     */
    @OnClick(R.id.continue_btn)
    public void Continueclick(){
        //====================================================================================
        // set values
        //====================================================================================
        Gson lobjGson = new Gson();
        String TICKETCARTJSON = lobjGson.toJson(addTicketDetails);
        //====================================================================================
        // put in to intent
        //====================================================================================
        Bundle lbundle = new Bundle();
        lbundle.putString("TICKETINFO",TICKETCARTJSON);
        lbundle.putString("companyEventId",mIntent.getStringExtra("companyEventId"));
        //====================================================================================
        // navigate
        //====================================================================================
        Utility.navigateToActivity(this,Ticketsinfo.class,lbundle,false);

    }
    /**
     * Sums availability over each event's first row (view "true"); an empty list gives 0.0.
     */
    private double getTotalTickets(List<TicketDetails> addTicketDetails) {
        Double AvaliableTICKET = 0.0;
        for (TicketDetails TICKET :
                addTicketDetails) {
            // Rows built in onCreate always carry "true" or "false", so getView is not null for
            // them.
            if (TICKET.getView().equalsIgnoreCase("true"))
                AvaliableTICKET += TICKET.getAvailableQuanity();
        }
        return AvaliableTICKET;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int intMenuId = item.getItemId();
        if(intMenuId == android.R.id.home){
            // Up finishes this screen, returning to whatever is below it on the back stack.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The callback alone keeps this running total, which starts at 0.0 for each new instance and
     * is never recomputed from the rows.
     */
    Double totalPrice = 0.0;
    @Override
    public void onMethodCallback(Double price, String SymbolCode, String mCallbackString) {
        // The string picks the action case-insensitively, and any other value leaves the total
        // unchanged but still refreshes the text. For example, Add 12.5, Add 12.5, then Minus 12.5
        // leaves 12.5.
        if(mCallbackString.equalsIgnoreCase("Add")){
            totalPrice += price;
        } else if(mCallbackString.equalsIgnoreCase("Minus")){
            totalPrice -= price;
        }
        // The currency symbol comes from the latest call, not from the rows.
        totalamount_txt.setText(SymbolCode + " " +
                Utility.showTwoDigitsAfterDecimal(totalPrice));

    }
}
