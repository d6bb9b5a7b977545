/*
 * Shows one course's details taken entirely from the fragment arguments, and adds a cart badge to
 * the options menu. onCreateView inflates and binds the layout. It then fills the title, summary,
 * price and description from argument strings, and paints the header, title, description and buy
 * button with colours read from SavePreferences. The buy button replaces this fragment with
 * MyCourses and passes on only the screen title. onCreateOptionsMenu reads the cart table through
 * addtoCartDataBase, which onCreateView must have created first, and shows the stored record count
 * on the badge.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.DataBase.AddtoCartDataBase;
import au.com.welvaro.kirra.Features.Cart.UserCart;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class CourseModuleDetails extends Fragment {
    View rootview;
    @BindView(R.id.headerlayout)
    LinearLayout headerlayout;
    private SavePreferences mSavePreferences;
    @BindView(R.id.coursetitle)
    TextView coursetitle;
    @BindView(R.id.coursedesc)
    TextView coursedesc;
    @BindView(R.id.coursemodule_img)
    ImageView coursemodule_img;
    @BindView(R.id.price_txt)
    TextView price_txt;
    @BindView(R.id.buy_btn)
    Button buy_btn;
    /**
     * Created in onCreateView and read by the options menu for the current count of stored cart
     * records.
     */
    private AddtoCartDataBase addtoCartDataBase;
    List<Integer> getitemids = new ArrayList<>();
    @BindView(R.id.summary_txt)
    TextView summary_txt;
    private TextView tv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_course_module_details, container, false);
        // Binding must come before any use of the @BindView fields below; until then they are
        // null.
        ButterKnife.bind(this, rootview);
        // Without this call onCreateOptionsMenu is never invoked, so no cart badge appears.
        setHasOptionsMenu(true);
        addtoCartDataBase = new AddtoCartDataBase(getActivity());
        mSavePreferences  = SavePreferences.getInstance(getActivity());
        Typeface roboNormal_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface roboLigth_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        Typeface roboMedium_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
        ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));
        // Color.parseColor throws IllegalArgumentException if the stored colour string is not a
        // form it accepts, such as "#RRGGBB", so a bad stored value stops the view from being
        // built.
        headerlayout.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
        coursetitle.setText(getArguments().getString("CompanyCoursename"));
        coursetitle.setTypeface(roboMedium_typeface);
        summary_txt.setText(getArguments().getString("CompanyCouresSummery"));
        summary_txt.setTypeface(roboLigth_typeface);
        price_txt.setText(getArguments().getString("CoursePrice"));
        price_txt.setTypeface(roboNormal_typeface);
        coursedesc.setText(getArguments().getString("CompanyCourseDescription"));
        coursedesc.setTypeface(roboLigth_typeface);
        //Set Color
        coursetitle.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
        coursedesc.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
        buy_btn.setBackgroundColor(Color.parseColor(mSavePreferences.getLeftmenuHeaderBackgroundColour()));
        // A failure to load the image is only printed and leaves the image view as the layout set
        // it, so the rest of the details still show.
        try {
            Utility.ImageGlide(getActivity(), getArguments().getString("CompanyCourseImage"), coursemodule_img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootview;
    }

    /**
     * The binding class routes clicks on buy_btn here; this method only navigates and writes
     * nothing to the cart.
     */
    @OnClick(R.id.buy_btn)
    public void Onclick() {
        Bundle bundle=new Bundle();
        bundle.putString("screen", getArguments().getString("screen"));
        Utility.replaceFragment((AppCompatActivity) getActivity(), new MyCourses(), MyCourses.class.getSimpleName(), bundle, false);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.cart_menu, menu);
        MenuItem item = menu.findItem(R.id.shippingcart);
        MenuItemCompat.setActionView(item, R.layout.shopping_cart_lyout);
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item);
        tv = (TextView) notifCount.findViewById(R.id.count_txt);

        // The badge text is set only when the table holds at least one record, and the records are
        // read a second time for the count; for example, three stored rows give the text "3".
        if (addtoCartDataBase.getAddtocartRecords().size() > 0) {
            Utility.ShowCartCount(getActivity(),tv,String.valueOf(addtoCartDataBase.getAddtocartRecords().size()));
        }
        notifCount.findViewById(R.id.cart_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read again at click time, so items stored after the menu was built
                // still open the cart.
                if (addtoCartDataBase.getAddtocartRecords().size() > 0) {
                    Bundle bundle=new Bundle();
                    bundle.putString("screen", "Shopping cart");
                    // Opens UserCart titled "Shopping cart"; when the table is empty, only a toast
                    // appears instead.
                    Utility.replaceFragment((AppCompatActivity)getActivity(), new UserCart() , UserCart.class.getSimpleName(),bundle, false);
                } else {
                    Utility.ErrorToast(getActivity(),"No Items found in cart",0);
                }
            }
        });
    }
}
