/*
 * Lists the ticket types of an event, each with its name, a price made of currency code and unit
 * cost, and a count the user raises or lowers with plus and minus areas. Clicks change the count
 * stored in the model object itself. When a callback has been set through setCallback, clicks also
 * report the row position, unit cost, currency code and "Add" or "Minus", so the host can update
 * its totals. Without a callback the counts still change, but nothing outside the adapter hears of
 * it.
 */
package au.com.welvaro.kirra.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.AddTicketDetailsModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class TickeTypeAdapter extends RecyclerView.Adapter<TickeTypeAdapter.MyViewHolder> {
    Context context;
    List<AddTicketDetailsModel> companyTicketsTypeLists;
    /**
     * Scratch value that every getTicketCost call overwrites. It holds only the last cost read and
     * is shared by all rows.
     */
    private String individualcost = "";
    private static final int FADE_DURATION = 1000;
    private TickeTypeAdapter.SavetickettypeCallback mAdapterCallback;

    /**
     * ticketprice carries the cost of one ticket, not a total, and the last argument is the
     * literal "Add" or "Minus".
     */
    public interface SavetickettypeCallback {
        void onMethodCallback(int position, String ticketprice, String currenySymbol, final String minusandaddoperation);
    }

    public TickeTypeAdapter(Context context, List<AddTicketDetailsModel> companyTicketsTypeLists) {
        this.context = context;
        this.companyTicketsTypeLists = companyTicketsTypeLists;
    }

    @NonNull
    @Override
    public TickeTypeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tickettype_row, parent, false);
        return new TickeTypeAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TickeTypeAdapter.MyViewHolder holder, final int position) {

        Typeface tfRobotoRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface tfRobotoBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        final AddTicketDetailsModel companyTicketsTypeList = companyTicketsTypeLists.get(position);

        holder.tickettype_txt.setText(companyTicketsTypeList.getName());
        holder.tickettype_txt.setTypeface(tfRobotoRegular);
        holder.price_txt.setTypeface(tfRobotoBold);
        holder.ticketcount_txt.setText(String.valueOf(companyTicketsTypeList.getTicketCount()));
        // The price is the first event ticket's currency code joined to the cost with no space, so
        // code AUD and cost 25 show AUD25. An empty event ticket list makes get(0) throw.
        holder.price_txt.setText(companyTicketsTypeList.getCompanyEventTicketsList().get(0).getCurrencyCode() + getTicketCost(companyTicketsTypeList));
        holder.plus_lyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback fires before setTicketCount, so a host that reads the model inside
                // it still sees the old count.
                int newtickettcount = companyTicketsTypeList.getTicketCount() + 1;
                if (mAdapterCallback != null) {
                    mAdapterCallback.onMethodCallback(position, getTicketCost(companyTicketsTypeList), companyTicketsTypeList.getCompanyEventTicketsList().get(0).getCurrencyCode(), "Add");
                }
                holder.ticketcount_txt.setText(String.valueOf(newtickettcount));
                companyTicketsTypeList.setTicketCount(newtickettcount);

            }
        });

        holder.minus_lyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int newtickettcount = companyTicketsTypeList.getTicketCount();
                // The count has a floor of zero. At zero a toast is shown and neither the callback
                // nor the model is touched; from 1, a tap reports Minus and stores 0.
                if (newtickettcount != 0) {
                    newtickettcount = newtickettcount - 1;
                    if (mAdapterCallback != null) {
                        mAdapterCallback.onMethodCallback(position, getTicketCost(companyTicketsTypeList), companyTicketsTypeList.getCompanyEventTicketsList().get(0).getCurrencyCode(), "Minus");
                    }
                    holder.ticketcount_txt.setText(String.valueOf(newtickettcount));
                    companyTicketsTypeList.setTicketCount(newtickettcount);
                } else {
                    Utility.ErrorToast(context, "Please check  tickets count", Toast.LENGTH_SHORT);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return companyTicketsTypeLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tickettype_txt)
        TextView tickettype_txt;
        @BindView(R.id.price_txt)
        TextView price_txt;
        @BindView(R.id.minus_lyout)
        LinearLayout minus_lyout;
        @BindView(R.id.img_minus)
        ImageView img_minus;
        @BindView(R.id.plus_lyout)
        LinearLayout plus_lyout;
        @BindView(R.id.img_plus)
        ImageView img_plus;
        @BindView(R.id.ticketcount_txt)
        TextView ticketcount_txt;
        @BindView(R.id.main_cell)
        CardView maincell;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passing null turns reporting off again, since both click handlers check for null.
     */
    public void setCallback(final TickeTypeAdapter.SavetickettypeCallback mAdapterCallback) {
        this.mAdapterCallback = mAdapterCallback;
    }


    // Bundled tickets use the event ticket cost, others the cost of the first ticket type
    private String getTicketCost(AddTicketDetailsModel companyTicketsTypeList) {

        // Both branches read element 0, so the chosen list must not be empty. The result is also
        // stored in individualcost.
        if (companyTicketsTypeList.isBundledPrice()) {
            individualcost = companyTicketsTypeList.getCompanyEventTicketsList().get(0).getCost();
        } else {
            individualcost = companyTicketsTypeList.getCompanyTicketsTypeList().get(0).getIndividualCost();
        }
        return individualcost;
    }
}
