/*
 * Shows a company's contact screen: an address and phone block, an enquiry form and a map, each
 * made visible by codes in a saved preference. On creation it styles the widgets from saved
 * colours and, when online, loads the enquiry types first. Only when that load returns status
 * "true" does it load the contact details, which fill the text fields, set Latitude and Longitude
 * and start the map. onMapReady then places a marker at those coordinates. Submitting the form
 * checks the name, email and message, then posts the enquiry with the chosen type id, and one
 * shared ProgressDialog covers each request.
 */
package au.com.welvaro.kirra.Features.ContactUs;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.MyExceptionHandler;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.ContactUs.ServiceAPI.CompanyEnquiryInterface;
import au.com.welvaro.kirra.Features.ContactUs.ServiceAPI.ContactUsInterface;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.EnquiryType;
import au.com.welvaro.kirra.Model.PostCompanyEnquiry;
import au.com.welvaro.kirra.Model.UserContactModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so InvokeContactUs can pass this fragment to getMapAsync.
 */
public class UserContact extends Fragment implements OnMapReadyCallback {
    View rootview;
    @BindView(R.id.addresslbl_txt)
    TextView addresslbl_txt;
    @BindView(R.id.enquryformlbl)
    TextView enquryformlbl;
    @BindView(R.id.restaurentname_txt)
    TextView restaurentname_txt;
    @BindView(R.id.useraddress_txt)
    TextView useraddress_txt;
    @BindView(R.id.phone_txt)
    TextView phone_txt;
    @BindView(R.id.website_txt)
    TextView WebSite_txt;
    @BindView(R.id.name_edt)
    EditText name_edt;
    @BindView(R.id.email_edt)
    EditText email_edt;
    @BindView(R.id.Message_edt)
    EditText Message_edt;
    @BindView(R.id.Contact_edt)
    EditText Contact_edt;
    @BindView(R.id.submitform_btn)
    Button submitform_btn;
    @BindView(R.id.enquiry_spinner)
    MaterialSpinner enquiry_spinner;
    @BindView(R.id.socialmedia_layout)
    LinearLayout socialmedia_layout;
    @BindView(R.id.nameWrapper)
    TextInputLayout nameWrapper;
    @BindView(R.id.contactwrapper)
    TextInputLayout contactwrapper;
    @BindView(R.id.emailWrapper)
    TextInputLayout emailWrapper;
    @BindView(R.id.messageWrapper)
    TextInputLayout messageWrapper;
    private SavePreferences mSavePreferences;
    /**
     * Enquiry types in server order; spinner position i maps to index i - 1 here because the
     * spinner list starts with a hint entry.
     */
    List<EnquiryType> contactUsModels;
    /**
     * Spinner labels: the hint, then each enquiry type name. The list is reused to rebuild the
     * adapter after a successful submit.
     */
    List<String> getEnquerydata;
    /**
     * Starts at 0.0 and is overwritten by InvokeContactUs before getMapAsync is called.
     */
    Double Latitude = 0.0;
    Double Longitude = 0.0;
    /**
     * Id of the chosen enquiry type, sent with the form. It stays empty until a non-hint entry is
     * picked and is reset to empty after a successful submit or a selection error.
     */
    String StrenquiryId = "";
    @BindView(R.id.address_lyout)
    LinearLayout address_lyout;
    @BindView(R.id.contactusform_lyout)
    LinearLayout contactusform_lyout;
    @BindView(R.id.map_lyout)
    LinearLayout map_lyout;
    SupportMapFragment mapFragment;
    private GoogleMap mMap;
    /**
     * Read in onCreateView before any request and sent with all three requests.
     */
    private String Companyid = "";
    /**
     * Shared by the initial load and the form submit. Each show replaces the reference, and the
     * response, failure and exception paths dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Builds and styles the view, wires the spinner and submit button, then starts the network
     * load. It returns the view right away, and the data arrives later through callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup savedInstanceState, Bundle savedInstance) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootview = inflater.inflate(R.layout.activity_contact, savedInstanceState, false);
        // Must run before any bound field is used below.
        ButterKnife.bind(this, rootview);
        // Replaces the process-wide default handler, so an uncaught exception on any thread goes
        // to MyExceptionHandler with this activity and the DashBoard class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(getActivity(), DashBoard.class));
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        mSavePreferences = SavePreferences.getInstance(getActivity());
        enquryformlbl.setTypeface(typeface);

        // One try covers all the styling. If a colour string fails Color.parseColor, getArguments
        // is null or the host is not a DashBoard, the remaining styling steps are skipped but the
        // view is still built and returned.
        try {
            Utility.Configureview(AppCompatActivity.class.cast(getActivity()), rootview, mSavePreferences);
            DashBoard.class.cast(getActivity()).setActionBarTitle(getArguments().getString("screen"));
            Utility.setUpperHintColor(getActivity(), nameWrapper, name_edt, mSavePreferences.getHeaderBackgroundColour(), mSavePreferences.getHeaderBackgroundColour());
            Utility.setUpperHintColor(getActivity(), emailWrapper, email_edt, mSavePreferences.getHeaderBackgroundColour(), mSavePreferences.getHeaderBackgroundColour());
            Utility.setUpperHintColor(getActivity(), contactwrapper, Contact_edt, mSavePreferences.getHeaderBackgroundColour(), mSavePreferences.getHeaderBackgroundColour());
            Utility.setUpperHintColor(getActivity(), messageWrapper, Message_edt, mSavePreferences.getHeaderBackgroundColour(), mSavePreferences.getHeaderBackgroundColour());
            submitform_btn.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            submitform_btn.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            enquiry_spinner.setFloatingLabelColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            enquiry_spinner.setBaseColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            enquiry_spinner.setArrowColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            enquiry_spinner.setHighlightColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            enquiry_spinner.setHintColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            enquiry_spinner.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read before CheckScreenValidation and the requests below, all of which run after it.
        Companyid = Utility.getcompanyid(getActivity());

        // Shows only the sections whose codes appear in the ContactUs preference.
        CheckScreenValidation();

        enquiry_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position 0 is the "Enquiry Type" hint entry
                    if (i != 0) {
                        // Offset by one because index 0 of getEnquerydata is the hint. For
                        // example, picking position 2 selects contactUsModels.get(1). Picking
                        // position 0 leaves the previous id unchanged.
                        StrenquiryId = contactUsModels.get(i - 1).getId();
                    }
                    ((TextView) view).setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
                } catch (Exception e) {
                    // Any exception in this block clears the id, including one thrown by the
                    // colour line after the id was set. The form then posts an empty type id.
                    StrenquiryId = "";
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        submitform_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enquiryname = name_edt.getText().toString();
                String enquiryemail = email_edt.getText().toString();
                String enquirymessage = Message_edt.getText().toString();
                String enquirycontact = Contact_edt.getText().toString();

                // Checks run in the order name, email, message, and each failure shows its own
                // toast. Phone and enquiry type are not checked, so an empty phone or an empty
                // type id is sent as it is.
                if (!Utility.isEmptyString(enquiryname)) {
                    if (Utility.isValidEmailAddress(enquiryemail)) {
                        if (!Utility.isEmptyString(enquirymessage)) {
                            // Shown before the request is built; the callbacks in
                            // PostEnquiryFormData dismiss it.
                            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.pleasewait), true);

                            PostCompanyEnquiry PC = new PostCompanyEnquiry();
                            PC.companyId = Companyid;
                            PC.companyEnquiryTypeId = StrenquiryId;
                            PC.name = enquiryname;
                            PC.email = enquiryemail;
                            PC.message = enquirymessage;
                            PC.phone = enquirycontact;
                            PostEnquiryFormData(PC);
                        } else {
                            Utility.ErrorToast(getActivity(), getString(R.string.message_error), Toast.LENGTH_LONG);
                        }
                    } else {
                        Utility.ErrorToast(getActivity(), getString(R.string.email_error), Toast.LENGTH_LONG);
                    }
                } else {
                    Utility.ErrorToast(getActivity(), getString(R.string.name_error), Toast.LENGTH_LONG);
                }
            }
        });


        // Loads the same font again for the contact block fields.
        Typeface typeface1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        useraddress_txt.setTypeface(typeface1);
        phone_txt.setTypeface(typeface1);
        WebSite_txt.setTypeface(typeface1);
        // Without a connection neither request runs, so the spinner gets no adapter and the
        // contact fields are not filled.
        if (Utility.isConnectionAvailable(getActivity())) {
            // This dialog stays open through both chained requests. InvokeContactUs dismisses it,
            // or a failure path in invokeEnqueryType does.
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.pleasewait), true);
            invokeEnqueryType();
        } else {
            Utility.ErrorToast(getActivity(), getResources().getString(R.string.internetconnection),
                    Toast.LENGTH_LONG);
        }
        return rootview;
    }

    /**
     * A section is made visible when its code is a substring of the ContactUs preference. For
     * example, a value containing "CINFO" and "CMAP" shows the address and the map but not the
     * form. Sections that don't match keep the visibility set in the layout. A null preference
     * throws and is caught, and every section is left as it is.
     */
    @SuppressLint("NewApi")
    private void CheckScreenValidation() {
        String popup = mSavePreferences.getContactUs();
        try {
            if (popup.contains("CINFO")) {
                address_lyout.setVisibility(View.VISIBLE);
            }
            if (popup.contains("CFORM")) {
                contactusform_lyout.setVisibility(View.VISIBLE);
            }
            if (popup.contains("CMAP")) {
                map_lyout.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the company's enquiry types and fills the spinner, then chains to InvokeContactUs.
     * The contact details are requested only when this call returns HTTP success and status
     * "true".
     */
    private void invokeEnqueryType() {
        try {
            ApiClient.getInterceptorClient().create(CompanyEnquiryInterface.class).getComapnyEnqueryresponse(Companyid).enqueue(new Callback<EnquiryType>() {
                @Override
                public void onResponse(Call<EnquiryType> call, Response<EnquiryType> response) {
                    try {

                        // Both lists are replaced on each response, so entries from an earlier
                        // load don't build up.
                        contactUsModels = new ArrayList<>();
                        getEnquerydata = new ArrayList<>();
                        // Status is read after the HTTP code check, so an error response shows
                        // its error body.
                        if (Utility.handleError(response.code())) {
                            String status = response.body().getStatus();
                            if (status.equalsIgnoreCase("true")) {
                                // Names are copied in server order, so item i of the data becomes
                                // label i + 1 once the hint is inserted below.
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    getEnquerydata.add(response.body().getData().get(i).getName());
                                }
                                contactUsModels.addAll(response.body().getData());
                                // Inserted after the loop so index 0 is the hint and each name
                                // moves up by one.
                                getEnquerydata.add(0, "Enquiry Type");
                                enquiry_spinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, getEnquerydata));
                                // Chained here so the dialog from onCreateView stays up until the
                                // contact details arrive.
                                InvokeContactUs();
                            } else {
                                progressDialog.dismiss();
                                Utility.ErrorToast(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG);
                            }
                        } else {
                            progressDialog.dismiss();
                            Utility.GetErrorBody(getActivity(), response.errorBody().string());
                        }
                    } catch (Exception e) {
                        // Any exception here, such as a null body or status, dismisses the dialog
                        // with no message, and the contact details are not requested.
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<EnquiryType> call, Throwable t) {
                    progressDialog.dismiss();
                    // A network or conversion failure ends the chain here, so InvokeContactUs
                    // never runs.
                    Utility.CheckException(getActivity(), t);
                }
            });
        } catch (Exception e) {
            // Runs only if creating or enqueuing the call throws before any callback.
            progressDialog.dismiss();
            Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror), Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }


    /**
     * Loads the company's contact record and uses only the first element of its data list. An
     * empty list throws, and the catch shows the generic error toast.
     */
    private void InvokeContactUs() {
        try {
            ApiClient.getInterceptorClient().create(ContactUsInterface.class).getCOntactUsbyComapanyIdResponse(Companyid).enqueue(new Callback<UserContactModel>() {
                @Override
                public void onResponse(Call<UserContactModel> call, Response<UserContactModel> response) {
                    try {
                        // The status is read only after a success HTTP code; other codes show the
                        // server's error body instead.
                        if (Utility.handleError(response.code())) {
                            String status = response.body().getStatus();
                            if (status.equalsIgnoreCase("true")) {
                                restaurentname_txt.setText(mSavePreferences.getCompanyName());
                                // Joins five fields with ", ". A null field appears as the text
                                // "null" because of string concatenation.
                                useraddress_txt.setText(response.body().getData().get(0).getAddress1() + ", " + response.body().getData().get(0).getAddress2() + ", " + response.body().getData().get(0).getCity() + ", " + response.body().getData().get(0).getState() + ", " + response.body().getData().get(0).getCountry());
                                phone_txt.setText(response.body().getData().get(0).getPhone());
                                // parseDouble throws on a null or non-numeric value. The outer
                                // catch then shows the error toast, and the website, click
                                // listeners and map setup that follow are skipped.
                                Latitude = Double.parseDouble(response.body().getData().get(0).getLatitude());
                                Longitude = Double.parseDouble(response.body().getData().get(0).getLongitude());
                                WebSite_txt.setText(response.body().getData().get(0).getWebsite());
                                // The listener reads the phone from the captured response at click
                                // time, not from the text view.
                                phone_txt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // ACTION_CALL dials directly and needs the CALL_PHONE
                                            // permission. Without it startActivity throws a
                                            // SecurityException, which is caught and only logged.
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            intent.setData(Uri.parse("tel:" + response.body().getData().get(0).getPhone()));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                WebSite_txt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            // Opens the website through Utility.LoadUrl with the
                                            // company name, again reading the captured response.
                                            Utility.LoadUrl(getActivity(), mSavePreferences.getCompanyName(), response.body().getData().get(0).getWebsite());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                try {
                                    // The map fragment comes from the child fragment manager.
                                    // getMapAsync calls onMapReady later, after Latitude and
                                    // Longitude have been set above.
                                    mapFragment = (SupportMapFragment) getChildFragmentManager()
                                            .findFragmentById(R.id.map);
                                    mapFragment.getMapAsync(UserContact.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The social media row is shown only on this success path.
                                socialmedia_layout.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                Utility.ErrorToast(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG);
                            }
                        } else {
                            progressDialog.dismiss();
                            Utility.GetErrorBody(getActivity(), response.errorBody().string());
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror), Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<UserContactModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Utility.CheckException(getActivity(), t);
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror), Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /**
     * Adds one marker at the stored coordinates with the vector placeholder icon, centres the
     * camera there, then animates to zoom level 14. Any exception is logged, which leaves the map
     * without a marker or camera move.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mMap = googleMap;

            // Add a marker at the company location and move the camera
            LatLng newLatlng = new LatLng(Latitude, Longitude);
            mMap.addMarker(new MarkerOptions().position(newLatlng).icon(bitmapDescriptorFromVector(getActivity(), R.drawable.ic_placeholder)));
            // moveCamera centres instantly; animateCamera then zooms in on the same point.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(newLatlng));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newLatlng, 14.0f));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Map markers take a bitmap, so the vector drawable is drawn onto an ARGB_8888 bitmap of its
     * intrinsic size. A drawable with no intrinsic size returns -1, and createBitmap throws;
     * onMapReady catches that.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorDrawableResourceId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResourceId);
        // Bounds must be set before drawing, because the default bounds are empty and the bitmap
        // would stay blank.
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Posts the enquiry. On status "true" it clears the inputs, resets the spinner and the type
     * id, and pops the back stack. On any other result the inputs are kept, so the user can submit
     * again.
     */
    private void PostEnquiryFormData(PostCompanyEnquiry postCompanyEnquiry) {
        try {
            ApiClient.getInterceptorClient().create(CompanyEnquiryInterface.class).PostEnquiryResponse(postCompanyEnquiry).enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                    try {

                        // Dismissed first, so every response outcome closes the dialog, including
                        // server errors.
                        progressDialog.dismiss();
                        if (Utility.handleError(response.code())) {
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                Utility.successToast(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG);
                                name_edt.setText("");
                                email_edt.setText("");
                                Message_edt.setText("");
                                Contact_edt.setText("");
                                // A new adapter resets the selection to the hint, and StrenquiryId
                                // is cleared to match it for the next submit.
                                enquiry_spinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_text, R.id.text_item, getEnquerydata));
                                // Cleared together with the adapter reset above.
                                StrenquiryId = "";
                                getActivity().getFragmentManager().popBackStack();
                            } else {
                                Utility.ErrorToast(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG);
                            }
                        } else {
                            // Shows the server's error body for a non-success HTTP code and leaves
                            // the form filled in.
                            Utility.GetErrorBody(getActivity(), response.errorBody().string());
                        }
                    } catch (Exception e) {
                        // Covers a null body or status, shown as the generic error toast.
                        progressDialog.dismiss();
                        Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror), Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                    progressDialog.dismiss();
                    // Network or conversion failures go to Utility.CheckException, and the form is
                    // left filled in.
                    Utility.CheckException(getActivity(), t);
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror), Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }


}
