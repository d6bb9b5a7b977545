/*
 * Lists payment methods as cards, each with an icon and a name in regular Roboto. A tap on a card
 * whose code is STR reports that card's position to the listener given through setCallback. Taps
 * on any other method show a work in progress toast instead. The listener is optional and is
 * looked up when the tap happens.
 */
package au.com.welvaro.kirra.Adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.PaymentTypes;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class PaymentGatewaysListAdapter extends RecyclerView.Adapter<PaymentGatewaysListAdapter.MyViewHolder> {

    Activity context;
    /**
     * This stays null until setCallback is called; until then, taps on STR rows do nothing.
     */
    private UserPaymentSelection userPaymentSelection;




    private List<PaymentTypes> paymentTypes;

    public PaymentGatewaysListAdapter(Activity context, List<PaymentTypes> paymentTypes) {

        this.context = context;
        this.paymentTypes = paymentTypes;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paymentgateway_row, parent, false);
        return new MyViewHolder(view);

    }



    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

        try {
            final PaymentTypes paymentTypes1 = paymentTypes.get(position);
            // An icon failure is caught on its own, so the name and click listener are still set.
            try {
                Utility.ImageGlide(context,paymentTypes1.getImageIcon(),holder.img_row);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.title_txt.setText(paymentTypes1.getName());
            holder.title_txt.setTypeface(typeface);
            holder.card_lyout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code comparison ignores case, so str also counts. It runs at tap time,
                    // outside the try around the bind.
                    if (paymentTypes1.getCode().equalsIgnoreCase("STR"))
                    {
                        if(userPaymentSelection!=null) {
                            userPaymentSelection.onMethodCallback(position);

                        }
                    }
                    else {
                        Utility.successToast(context,"work in progress",1);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return paymentTypes.size();

    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_row)
        ImageView img_row;
        @BindView(R.id.title_txt)
        TextView title_txt;
        @BindView(R.id.card_lyout)
        CardView card_lyout;
        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }
    /**
     * The listeners read this field at tap time, so a listener set after rows are bound still
     * receives their taps. Passing null turns callbacks off again.
     */
    public void setCallback(UserPaymentSelection listener) {
        userPaymentSelection = listener;
    }

    public interface UserPaymentSelection
    {
        /**
         * Called with the bind-time position of the tapped STR card.
         */
        void onMethodCallback(int position);
    }

}
