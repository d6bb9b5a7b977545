/*
 * Fragment that collects name, mobile number and email before payment, below a price summary.
 * onCreateView binds the views, sets the title from the "screen" argument, and colours the
 * continue button from the saved header colour. It also pre-fills each empty field from
 * SavePreferences. Tapping continue re-reads the fields and checks them in order, toasting the
 * first empty one. When all three are filled, it removes this fragment by its class-name tag and
 * opens PaymentGateWayList. The unbinder obtained in onCreateView is released in onDestroyView.
 */
package au.com.welvaro.kirra.Features.Cart;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import au.com.welvaro.kirra.CommonUtilities.MyExceptionHandler;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.PaymentGateWayList;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

public class CartUserDetails extends Fragment {
    @BindView(R.id.name_lyout)
    TextInputLayout name_lyout;
    @BindView(R.id.name_edt)
    EditText name_edt;
    @BindView(R.id.mobileno_lyout)
    TextInputLayout mobileno_lyout;
    @BindView(R.id.mobileno_edt)
    EditText mobileno_edt;
    @BindView(R.id.email_lyout)
    TextInputLayout email_lyout;
    @BindView(R.id.Email_edt)
    EditText Email_edt;
    @BindView(R.id.continue_btn)
    Button continue_btn;
    @BindView(R.id.price_layout)
    LinearLayout price_layout;

    private SavePreferences mSavePreferences;
    /**
     * Working copies of the inputs, refreshed from the edit texts in onCreateView and again in
     * ContinueClick.
     */
    private String Name = "";
    private String Email = "";
    private String MobileNo = "";
    private String Companyid = "";
    View rootview;
    /**
     * Kept so onDestroyView can clear the bound fields; it is nulled after unbinding because a
     * second unbind on the same binding throws.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_cart_user_details, container, false);
        unbinder = ButterKnife.bind(this, rootview);

        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(getActivity(), DashBoard.class));
        ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));

        Typeface fontStyle = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
        mSavePreferences = SavePreferences.getInstance(getActivity());

        Utility.bindTotalpricdetails(getActivity(), price_layout);
        continue_btn.setTextColor(Color.WHITE);
        // Only a non-empty saved colour is parsed, and it must be a form Color.parseColor accepts,
        // such as "#RRGGBB", or parseColor throws.
        if (!Utility.isEmptyString(mSavePreferences.getLeftmenuHeaderBackgroundColour())) {
            continue_btn.setBackgroundColor(Color.parseColor(mSavePreferences.getLeftmenuHeaderBackgroundColour()));
        }
        // pre filling userdetails
        Name = name_edt.getText().toString();
        if (Utility.isEmptyString(Name)) {
            // trim removes the joining space when one part is empty, so first name "Ann" and an
            // empty last name give "Ann".
            Name = (mSavePreferences.getFirstName() + " " + mSavePreferences.getLastName()).trim();
        }
        name_edt.setText(Name);
        name_edt.setTypeface(fontStyle);

        MobileNo = mobileno_edt.getText().toString();
        if (Utility.isEmptyString(MobileNo)) {
            MobileNo = mSavePreferences.getMobileNo();
        }
        mobileno_edt.setText(MobileNo);
        mobileno_edt.setTypeface(fontStyle);

        Email = Email_edt.getText().toString();
        if (Utility.isEmptyString(Email)) {
            Email = mSavePreferences.getEmail();
        }
        Email_edt.setText(Email);
        Email_edt.setTypeface(fontStyle);
        try {

            // Each field gets a black hint colour; a failure is only printed, and the view is
            // still returned.
            Utility.setUpperHintColor(getActivity(), name_lyout, name_edt, "#000000", "#000000");
            Utility.setUpperHintColor(getActivity(), mobileno_lyout, mobileno_edt, "#000000", "#000000");
            Utility.setUpperHintColor(getActivity(), email_lyout, Email_edt, "#000000", "#000000");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.continue_btn)
    public void ContinueClick() {
        MobileNo = mobileno_edt.getText().toString();
        Name = name_edt.getText().toString();
        Email = Email_edt.getText().toString();
        if (!Name.isEmpty()) {
            if (!MobileNo.isEmpty()) {
                if (!Email.isEmpty()) {
                    // Removal relies on this fragment having been added under its simple class
                    // name as tag.
                    Fragment mFragment = getFragmentManager().findFragmentByTag(CartUserDetails.class.getSimpleName());
                    Utility.removeFragment((AppCompatActivity) getActivity(), mFragment);
                    Bundle bundle = new Bundle();
                    // The bundle carries only the next screen's title; the entered details are not
                    // put in it.
                    bundle.putString("screen", "Pay");
                    Utility.navigateToActivity(getActivity(), PaymentGateWayList.class, bundle, false);
                } else {
                    Utility.ErrorToast(getActivity(), getString(R.string.email_error),1);
                }
            } else {
                Utility.ErrorToast(getActivity(), getString(R.string.ticketmobilerror),1);
            }
        } else {
            Utility.ErrorToast(getActivity(), getString(R.string.ticketusernameerror),1);
        }
    }
}
