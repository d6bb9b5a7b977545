/*
 * Binds a list of cart groups to an expandable list. Each UserCartResponseModel becomes a header
 * row showing its category and total, and each entry of its getCartResponse() list becomes a child
 * row showing an OrderDetailsModelListItem's name, price, quantity and image. The adapter never
 * changes quantities or removes items itself; delete, plus and minus taps go out through the
 * QunatityClick callback set with setCallback. After the host has changed the shared list, it
 * calls deletcartitem, which shows a toast and redraws the rows. Rows are recycled, so each bind
 * sets text, visibility and listeners afresh.
 */
package au.com.welvaro.kirra.Features.Cart.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Cart.Pojo.OrderDetailsModelListItem;
import au.com.welvaro.kirra.Features.Cart.Pojo.UserCartResponseModel;
import au.com.welvaro.kirra.R;

import java.util.List;

public class CartListHeaderAdapter extends BaseExpandableListAdapter {

    private Context mcontext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show once
     * notifyDataSetChanged runs, for example through deletcartitem.
     */
    private List<UserCartResponseModel> userCartResponseModels;
    /**
     * Null until setCallback is called; while null, delete, plus and minus taps do nothing.
     */
    QunatityClick callback;
    /**
     * One value shared by every row, not kept per row. Plus and minus store the tapped row's new
     * quantity here, and the delete handler passes whatever was stored last, or 0 if no plus or
     * minus tap has happened yet.
     */
    private int productquantity;

    public CartListHeaderAdapter(Context mcontext, List<UserCartResponseModel> userCartResponseModelList){
        this.mcontext=mcontext;
        this.userCartResponseModels= userCartResponseModelList;




    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the group first, then its child list; a position out of range throws from
        // List.get.
        return userCartResponseModels.get(groupPosition).getCartResponse().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they shift when items are removed, which is why hasStableIds
        // returns false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {



        // Inflates only for a new row; a recycled convertView keeps its old contents until the
        // steps below overwrite them.
        if(convertView==null){
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.usercartchild_row, null);
        }
        final LinearLayout quntitylyout=(LinearLayout)convertView.findViewById(R.id.quntity_lyout);

        final ImageView deletimage=(ImageView)convertView.findViewById(R.id.delete_img);


        final ImageView itemimg=(ImageView)convertView.findViewById(R.id.item_img);



        try {
            // Each child is read as an OrderDetailsModelListItem. An element of another type
            // throws ClassCastException, which the catch below prints, and the recycled row keeps
            // its earlier text.
            final OrderDetailsModelListItem orderDetailsModelListItem=(OrderDetailsModelListItem) userCartResponseModels.get(groupPosition).getCartResponse().get(childPosition);
            Utility.ImageGlide(mcontext,orderDetailsModelListItem.getImage(),itemimg);


            TextView name = (TextView) convertView.findViewById(R.id.name_txt);
            final TextView price=(TextView)convertView.findViewById(R.id.price_txt);
            final ImageView plus=(ImageView)convertView.findViewById(R.id.plus_txt);

            final TextView quantity=(TextView)convertView.findViewById(R.id.quantity);
            ImageView minus=(ImageView)convertView.findViewById(R.id.minus_txt);



            name.setText(orderDetailsModelListItem.getProductName());
            // Currency code, a space, then the Double price: code AUD with price 12.5 gives "AUD
            // 12.5", and a null price prints "null".
            price.setText(orderDetailsModelListItem.getCurrencyCode()+" "+orderDetailsModelListItem.getPrice());
            quantity.setText(String.valueOf(orderDetailsModelListItem.getQuantity()));
            // Both branches set visibility because a recycled row may still carry the other state
            // from a previous item.
            if (orderDetailsModelListItem.isIsMultiQuantity()){

                quntitylyout.setVisibility(View.VISIBLE);
            }else {


                quntitylyout.setVisibility(View.GONE);
            }

            // Listeners are replaced on each bind and capture this bind's positions and item, so a
            // tap reports the row as it was last bound.
            deletimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback!=null){
                        callback.CartClick(groupPosition,childPosition,orderDetailsModelListItem,"Delete");
                        // The amount goes through its string form into parseDouble, so a null
                        // amount throws NumberFormatException at tap time. That happens outside
                        // the try above, because the listener runs after getChildView has
                        // returned.
                        callback.CaliculatePrice(Double.parseDouble(String.valueOf(orderDetailsModelListItem.getAmount())),groupPosition,childPosition,productquantity,"Delete");
                    }

                }
            });



            plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback!=null){
                        // Starts from the item's stored quantity, not the text shown, so repeated
                        // taps without a rebind send the same value. For example, quantity 2 sends
                        // 3 on every tap until the host updates the item.
                        productquantity=orderDetailsModelListItem.getQuantity();
                        productquantity+=1;

                        callback.CaliculatePrice(Double.parseDouble(String.valueOf(orderDetailsModelListItem.getAmount())),groupPosition,childPosition,productquantity,"ADD");
                    }

                }
            });
            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback!=null){
                        // Trace: quantity 3 sends 2 with "Minus"; quantity 1 gives 0, so a toast
                        // is shown and no callback runs.
                        productquantity=orderDetailsModelListItem.getQuantity();
                        productquantity-=1;
                        // Quantity may not drop below one
                        if (productquantity!=0){
                            callback.CaliculatePrice(Double.parseDouble(String.valueOf(orderDetailsModelListItem.getAmount())),groupPosition,childPosition,productquantity,"Minus");

                        }else {

                            Utility.ErrorToast(mcontext,"Sorry, you had reched to minimum quantity",Toast.LENGTH_SHORT);
                        }


                    }
                }
            });





        } catch (Exception ex){
            // A failure while binding is only printed; the row is still returned, possibly showing
            // fields from its earlier use.
            ex.printStackTrace();

        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the same nested list that getChild indexes, so the count and the lookups stay in
        // step.
        return userCartResponseModels.get(groupPosition).getCartResponse().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return userCartResponseModels.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return userCartResponseModels.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if(convertView==null){
            LayoutInflater infalInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.usercartheader_row, null);
        }
        try {
            // The font is loaded from assets on every header bind; if loading throws, the catch
            // leaves the header texts unset.
            Typeface tf = Typeface.createFromAsset(mcontext.getAssets(), "fonts/Roboto-Regular.ttf");


            TextView header=(TextView)convertView.findViewById(R.id.title_txt);
            header.setTypeface(tf);
            header.setText(userCartResponseModels.get(groupPosition).getCategory());
            TextView price=(TextView)convertView.findViewById(R.id.totalprice_txt);
            price.setTypeface(tf);
            // The header total uses the same format as the child price: currency code, a space,
            // then getTotalPrice().
            price.setText(userCartResponseModels.get(groupPosition).getCurrencyCode()+" "+userCartResponseModels.get(groupPosition).getTotalPrice());


        }catch (Exception ex){
            ex.printStackTrace();

        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Listeners read this field when the tap happens, so replacing the callback redirects every
     * row at once.
     */
    public void setCallback(QunatityClick callback){
        this.callback=callback;

    }
    /**
     * status is "Delete", "ADD" or "Minus" from this adapter, in exactly that casing.
     * CaliculatePrice gets the item's amount, the positions and the quantity computed here, and
     * CartClick gets the item itself and is only called with "Delete".
     */
    public  interface  QunatityClick{
        void CaliculatePrice(Double Productprice,int groupPosition, int childPosition,int productquantity,String status);

        void CartClick(int groupPosition, int childPosition,OrderDetailsModelListItem orderDetailsModelListItem,String status);
    }

    /**
     * Removes nothing itself. For the removal to show, the item must already be gone from the list
     * passed to the constructor; the given message is toasted before the rows are redrawn.
     */
    public void deletcartitem(String messeage) {
        try {
            Utility.successToast(mcontext,messeage,Toast.LENGTH_SHORT);
            notifyDataSetChanged();
        }catch (Exception ex){
            Utility.successToast(mcontext,"Can't remove from cart please try again.",Toast.LENGTH_SHORT);

            ex.printStackTrace();
        }

    }

    private View.OnClickListener onDeleteListener(final int position, final View view){

        return  new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }
}
