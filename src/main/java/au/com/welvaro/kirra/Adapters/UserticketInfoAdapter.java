/*
 * Shows a read-only summary card for each ticket type, with its description as the header and a
 * line giving the unit cost times the count and the computed total. Each bind reads one
 * TicketDetails from the list given to the constructor, formats the line through getTicketsprice,
 * and fades the card in. Nothing is written back to the items.
 */
package au.com.welvaro.kirra.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.Model.TicketDetails;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class UserticketInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<TicketDetails> UsersDetails;
    private static final int FADE_DURATION = 1000;
    private SavePreferences mSavePreferences;
    public UserticketInfoAdapter(Context context, List<TicketDetails> ticketDetails) {
        this.context = context;
        this.UsersDetails = ticketDetails;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View listItem= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ticketusers_row, viewGroup, false);
        return new UserticketInfoAdapter.MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mSavePreferences = SavePreferences.getInstance(context);
        Typeface customfont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        MyViewHolder cell = (UserticketInfoAdapter.MyViewHolder) holder;
        final TicketDetails yourTicketModel =  UsersDetails.get(position);

        cell.ticketheader_txt.setText(yourTicketModel.getTicketdesc());
        cell.ticketheader_txt.setTypeface(customfont);
        // The price line uses the saved app background colour as its text colour. Color.parseColor
        // throws if that saved value cannot be parsed.
        cell.tickettypelbl_txt.setTextColor(Color.parseColor(mSavePreferences.getAppBackgroundcolor()));
        // Numbers use Java's default string forms. For example, cost 12.5, count 3 and "$" give
        // "12.5 x 3 = $37.5", while cost 10.0 with count 2 gives "10.0 x 2 = $20.0".
        cell.tickettypelbl_txt.setText(yourTicketModel.getIndividualCost()+" x "+yourTicketModel.getTicketCount()+
                " = "+yourTicketModel.getCurrency()+ getTicketsprice(yourTicketModel.getIndividualCost(), yourTicketModel.getTicketCount()));
        cell.tickettypelbl_txt.setTypeface(customfont);
        setFadeAnimation(cell.maincell);
    }
    /**
     * Multiplies the unboxed unit cost by the count; a count of 0 yields 0.0.
     */
    private Double getTicketsprice(Double individualCost, int ticketCount) {
        Double totalitems = 0.0;
        totalitems = totalitems + individualCost * ticketCount;
        return  totalitems;
    }
    @Override
    public int getItemCount() {
        return UsersDetails.size();
    }
    /**
     * Fades the card from transparent to opaque over one second on each bind.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }
    public  class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ticketheader_txt)
        TextView ticketheader_txt;
        @BindView(R.id.tickettypelbl_txt)
        TextView tickettypelbl_txt;
        @BindView(R.id.maincell)
        CardView maincell;

        public MyViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
