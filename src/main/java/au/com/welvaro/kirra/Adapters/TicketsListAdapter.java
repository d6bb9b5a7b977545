/*
 * Shows one card per ticket type with a quantity stepper, and reports every quantity change to a
 * cart listener as a unit cost, a currency and an "Add" or "Minus" tag. The TicketDetails list is
 * held by reference, and the plus and minus buttons write the new count straight into its items,
 * so the caller sees each change. On a ticket's first bind, its existing count is also reported as
 * repeated "Add" calls. A listener that sums every call therefore gets the whole cart. For those
 * initial counts to be reported, setCallback must run before the list is first bound.
 */
package au.com.welvaro.kirra.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.TicketDetails;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class TicketsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<TicketDetails> companyTicketsTypeLists;
    private static final int FADE_DURATION = 1000;
    private CartCountCallback cartCountCallback;
    private SavePreferences mSavePreferences;
    /**
     * Tracks by object identity which items have already had their initial count reported, so
     * rebinding the same row while scrolling does not report it twice. An item is marked even when
     * no callback is set, so in that case its initial count is never sent.
     */
    private final Set<TicketDetails> reportedTickets = Collections.newSetFromMap(new IdentityHashMap<TicketDetails, Boolean>());

    public TicketsListAdapter(Context context, List<TicketDetails> ticketDetails) {
        this.context = context;
        this.companyTicketsTypeLists = ticketDetails;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View listItem= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tickets_row, viewGroup, false);
        return new TicketsListAdapter.MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mSavePreferences = SavePreferences.getInstance(context);
        Typeface customfont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        final TicketDetails companyTicketsTypeList =  companyTicketsTypeLists.get(position);
        final TicketsListAdapter.MyViewHolder cell = (TicketsListAdapter.MyViewHolder) holder;
        cell.tickettypelbl_txt.setText(companyTicketsTypeList.getTitle());
        cell.tickettypelbl_txt.setTypeface(customfont);
        cell.ticketcount_txt.setText(String.valueOf(companyTicketsTypeList.getTicketCount()));
        // The price text is the currency joined to the default string form of the unit cost; for
        // example, "$" and 12.5 give "$12.5".
        cell.ticketprice_txt.setText(companyTicketsTypeList.getCurrency()+companyTicketsTypeList.getIndividualCost());
        // The first bind of a ticket reports one "Add" of its unit cost per ticket in its count.
        // Nothing is reported while no callback is set.
        if(reportedTickets.add(companyTicketsTypeList) ){
            if (cartCountCallback != null) {
                for (int i = 0; i < companyTicketsTypeList.getTicketCount(); i++) {
                    cartCountCallback.onMethodCallback(companyTicketsTypeList.getIndividualCost(), companyTicketsTypeList.getCurrency() ,"Add");
                }
            }
        }
        // Each bind replaces both listeners, and they capture this bind's item and holder. Plus
        // has no upper limit: a count of 2 becomes 3 with one "Add" callback, and the callback
        // fires before the item is updated.
        cell.img_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = companyTicketsTypeList.getTicketCount() + 1;
                if (cartCountCallback != null) {
                    cartCountCallback.onMethodCallback(companyTicketsTypeList.getIndividualCost(), companyTicketsTypeList.getCurrency(),"Add");
                }
                cell.ticketcount_txt.setText(String.valueOf(count));
                companyTicketsTypeList.setTicketCount(count);
            }
        });
        cell.img_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = companyTicketsTypeList.getTicketCount();
                // The count never drops below 1. At 1, a tap only shows an error toast and no
                // callback fires; at 3, it becomes 2 with one "Minus" callback.
                if (count <= 1) {
                    Utility.ErrorToast(context, "Please check  tickets count", Toast.LENGTH_SHORT);
                } else {
                    count = count - 1;
                    if (cartCountCallback != null) {
                        cartCountCallback.onMethodCallback(companyTicketsTypeList.getIndividualCost(), companyTicketsTypeList.getCurrency(),"Minus");
                    }
                    cell.ticketcount_txt.setText(String.valueOf(count));
                    companyTicketsTypeList.setTicketCount(count);
                }
            }
        });
        setFadeAnimation(cell.maincell);
        // The header shows only for items whose view flag is "true" in any letter case. Its
        // colours come from the saved app colours, and Color.parseColor throws if it cannot parse
        // them.
        if(companyTicketsTypeList.getView().equalsIgnoreCase("true")){
            cell.ticketheader_txt.setVisibility(View.VISIBLE);
            cell.ticketheader_txt.setText(companyTicketsTypeList.getTicketdesc());
            cell.ticketheader_txt.setBackgroundColor(Color.parseColor(mSavePreferences.getAppBackgroundcolor()));
            cell.ticketheader_txt.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
        } else {
            cell.ticketheader_txt.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return companyTicketsTypeLists.size();
    }

    /**
     * Fades the card from transparent to opaque over FADE_DURATION milliseconds, replaying on
     * every bind.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }
    public void setCallback(CartCountCallback callback) {
        this.cartCountCallback = callback;
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ticketheader_txt)
        TextView ticketheader_txt;
        @BindView(R.id.tickettypelbl_txt)
        TextView tickettypelbl_txt;
        @BindView(R.id.img_minus)
        ImageView img_minus;
        @BindView(R.id.img_plus)
        ImageView img_plus;
        @BindView(R.id.ticketcount_txt)
        TextView ticketcount_txt;
        @BindView(R.id.ticketprice_txt)
        TextView ticketprice_txt;
        @BindView(R.id.maincell)
        CardView maincell;


        public MyViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Receives one call per unit change. countper is the unit cost and status is "Add" or "Minus",
     * so a listener can total countper with the matching sign.
     */
    public interface CartCountCallback {
        void onMethodCallback(Double countper, String Currency, String status);
    }
    /**
     * Giving every position its own view type means a holder is only reused for the same position,
     * so RecyclerView never recycles a row between different tickets.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
