/*
 * Runs a feedback form screen. onCreateView binds and styles the fields, then, when a connection
 * is available, shows a progress dialog and fetches the company's feedback types into the spinner.
 * Picking a type stores its id in feedbackTypeId. The submit button and the send menu item both
 * copy the phone number and call savefeedback. That method checks the fields in order and, if all
 * pass, opens a new progress dialog and passes a FeedbackModel to AddFeedback for posting. Both
 * network callbacks return early once the fragment is detached, dismiss the shared progressDialog,
 * and report results through Utility toasts.
 */
package au.com.welvaro.kirra.Features.Feedback;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.ServiceAPI.FeedbackInterface;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.ContactUsModel;
import au.com.welvaro.kirra.Model.EnquiryType;
import au.com.welvaro.kirra.Model.FeedbackModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedBack extends Fragment {

    @BindView(R.id.parent_lyout)
    LinearLayout parent_lyout;
    @BindView(R.id.input_layout_name)
    TextInputLayout input_layout_name;
    @BindView(R.id.name_edt)
    EditText name_edt;
    @BindView(R.id.input_layout_email)
    TextInputLayout input_layout_email;
    @BindView(R.id.email_edt)
    EditText email_edt;
    @BindView(R.id.input_layout_mobileno)
    TextInputLayout input_layout_mobileno;
    @BindView(R.id.mobileno_edt)
    EditText mobileno_edt;
    @BindView(R.id.feedbacktype_spinner)
    MaterialSpinner feedbacktype_spinner;
    @BindView(R.id.input_layout_message)
    TextInputLayout input_layout_message;
    @BindView(R.id.message_edt)
    EditText message_edt;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.feedbackdesc_txt)
    TextView feedbackdesc_txt;
    /**
     * Supplies the header and foreground colour strings and the background image. It is set in
     * onCreateView before any callback uses it.
     */
    private SavePreferences mSavePreferences;
    /**
     * Spinner labels, with the placeholder at index 0. feedbackType holds the same entries without
     * the placeholder, so spinner index i maps to feedbackType index i-1.
     */
    List<String> getEnquerydata;
    List<ContactUsModel> feedbackType;
    View rootview;
    /**
     * An empty feedbackTypeId blocks submission. Strmobileno is copied from the phone field by
     * each caller of savefeedback.
     */
    String feedbackTypeId = "",Strmobileno = "";
    /**
     * One field serves both the type fetch and the submit; each request dismisses whichever dialog
     * was last assigned to it.
     */
    ProgressDialog progressDialog;
    /**
     * The company id sent with both the type fetch and each feedback.
     */
    private String Companyid = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.activity_feed_back, container, false);
        ButterKnife.bind(this, rootview);
        // Needed so that onCreateOptionsMenu is called and the menu is added.
        setHasOptionsMenu(true);
        Typeface Roboto_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        mSavePreferences = SavePreferences.getInstance(getActivity());
        // A missing screen argument, a host activity that is not DashBoard, or an unparsable
        // colour throws here. The exception is only logged, so the form still builds, but the
        // remaining steps in this block are skipped.
        try {
            ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));
            submit_btn.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            submit_btn.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        Companyid = Utility.getcompanyid(getActivity());
        Typeface Roboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface Roboto_medium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");

        feedbackdesc_txt.setTypeface(Roboto_medium);

        name_edt.setTypeface(Roboto);
        email_edt.setTypeface(Roboto);
        mobileno_edt.setTypeface(Roboto);
        message_edt.setTypeface(Roboto);
        try {
            // Every field's hint and the spinner take the header colour. If any colour call
            // throws, the later steps in this block are skipped and those views keep their default
            // styling.
            Utility.setUpperHintColor(getActivity(),input_layout_name,name_edt,mSavePreferences.getHeaderBackgroundColour(),mSavePreferences.getHeaderBackgroundColour());
            Utility.setUpperHintColor(getActivity(),input_layout_email,email_edt,mSavePreferences.getHeaderBackgroundColour(),mSavePreferences.getHeaderBackgroundColour());
            Utility.setUpperHintColor(getActivity(),input_layout_mobileno,mobileno_edt,mSavePreferences.getHeaderBackgroundColour(),mSavePreferences.getHeaderBackgroundColour());
            Utility.setUpperHintColor(getActivity(),input_layout_message,message_edt,mSavePreferences.getHeaderBackgroundColour(),mSavePreferences.getHeaderBackgroundColour());



            feedbacktype_spinner.setFloatingLabelColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            feedbacktype_spinner.setBaseColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            feedbacktype_spinner.setArrowColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            feedbacktype_spinner.setHighlightColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            feedbacktype_spinner.setHintColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            feedbacktype_spinner.setTypeface(Roboto_typeface);


        } catch (Exception e) {
            e.printStackTrace();
        }

        feedbacktype_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {

                    // Index 0 is the placeholder and is ignored. For data [A, B] the labels are
                    // [Feedback Type, A, B], so picking B (i = 2) reads feedbackType.get(1).
                    if (i!=0) feedbackTypeId = feedbackType.get(i-1).getId();
                } catch (Exception e) {
                    // If the lookup fails, the id is reset, so submitting is blocked until a
                    // valid pick is made.
                    feedbackTypeId = "";
                    e.printStackTrace();
                }
                // An unparsable header colour only leaves the text unstyled; the pick stands.
                try {
                    // Colours the shown selection in the header colour. The cast relies on the
                    // item layout simple_spinner_dropdown_item being a TextView.
                    TextView textView = (TextView) view;
                    textView.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Invoke FeedbackType Spinner
        if (Utility.isConnectionAvailable(getActivity())) {
            // Runs only when connected. Offline, no types load, so the spinner stays empty,
            // feedbackTypeId stays empty, and every submit ends at the feedbackerror toast.
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.pleasewait), true);
            // The background image is loaded only on this online path.
            Utility.LoadImage(getActivity(), parent_lyout, mSavePreferences.getBackGroundImage());
            invokeFeedbackType();
        } else {
            Utility.ErrorToast(getActivity(), getResources().getString(R.string.internetconnection), 1);
        }

        return rootview;
    }


    /**
     * Runs asynchronously. The dialog opened in onCreateView must be dismissed on every outcome,
     * and each branch below does so, including a throw while building the call.
     */
    private void invokeFeedbackType() {

        try {

            FeedbackInterface mapinterface = ApiClient.getInterceptorClient().create(FeedbackInterface.class);
            Call<EnquiryType> mapObj = mapinterface.getAllFeedbackTypes(Companyid);

            mapObj.enqueue(new Callback<EnquiryType>() {
                @Override
                public void onResponse(Call<EnquiryType> call, Response<EnquiryType> response) {
                    // Once the fragment is detached (the screen was turned or left), its activity and
                    // the dialog's window are gone.
                    if (!isAdded()) {
                        return;
                    }
                    try {
                        // Read before the HTTP code is checked, so an empty body throws here and
                        // ends in the errortxt toast through the catch.
                        String status = response.body().getStatus();

                        // The list is built only when Utility.handleError accepts the code and the
                        // body's status equals "true", ignoring case.
                        if (Utility.handleError(response.code())) {
                            if (status.equalsIgnoreCase("true")) {


                                // Fresh lists replace any earlier ones. Names and ids are added in
                                // the same order, so the two lists stay aligned.
                                feedbackType = new ArrayList<>();
                                getEnquerydata = new ArrayList<>();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    getEnquerydata.add(response.body().getData().get(i).getName());
                                    feedbackType.add(new ContactUsModel(response.body().getData().get(i).getId(), response.body().getData().get(i).getName()));
                                }
                                // Inserted after the loop so that it shifts only the labels, which
                                // is what the i-1 lookup in the selection listener expects.
                                getEnquerydata.add(0, "Feedback Type");

                                feedbacktype_spinner.setAdapter(new ArrayAdapter(getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, getEnquerydata));
                                progressDialog.dismiss();

                            } else {
                                progressDialog.dismiss();
                                Utility.ErrorToast(getActivity(), response.body().getMessage(),1);
                            }
                        } else {
                            progressDialog.dismiss();
                            Utility.ErrorToast(getActivity(), response.body().getMessage(),1);
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Utility.ErrorToast(getActivity(), getString(R.string.errortxt),1);
                    }
                }

                @Override
                public void onFailure(Call<EnquiryType> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    progressDialog.dismiss();
                    Utility.CheckException(getActivity(), t);
                }
            });

        } catch (Exception exp) {
            // Reached only if creating the service or enqueueing the call throws; the callbacks
            // handle their own failures.
            Utility.ErrorToast(getActivity(), getString(R.string.errortxt),1);
            progressDialog.dismiss();
            exp.printStackTrace();
        }

    }

    @OnClick(R.id.submit_btn)
    public void SubmitClick() {
        // The phone number is optional. It is read here rather than in savefeedback, and
        // onOptionsItemSelected repeats this step.
        Strmobileno =mobileno_edt.getText().toString();
        savefeedback();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        try {
            // Tints the first menu item in the foreground colour; a bad colour string leaves it
            // untinted.
            menu.getItem(0).getIcon().setColorFilter(Color.parseColor(mSavePreferences.getAppforegroundcolor()), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.send:
                // Same two steps as SubmitClick, so the menu item and the button submit in the
                // same way.
                Strmobileno =mobileno_edt.getText().toString();
                savefeedback();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts one feedback. savefeedback has already opened progressDialog, and each path here
     * dismisses it.
     */
    private void AddFeedback(FeedbackModel feedbackModel) {

        try {
            FeedbackInterface mapinterface = ApiClient.getInterceptorClient().create(FeedbackInterface.class);

            Call<CommonResponseModel> feedbackResponseModelCall = mapinterface.getaddedfeedbackResponse(feedbackModel);
            feedbackResponseModelCall.enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                    if (!isAdded()) {
                        return;
                    }
                    try {
                        // Dismissed first, so every branch below, and a throw in any of them,
                        // leaves no dialog open.
                        progressDialog.dismiss();
                        if (Utility.handleError(response.code())) {
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                Utility.successToast(getActivity(), response.body().getMessage(),1);
                                // On success the form is cleared, and a new adapter over the same
                                // labels returns the spinner to its placeholder.
                                message_edt.setText("");
                                email_edt.setText("");
                                name_edt.setText("");
                                mobileno_edt.setText("");
                                feedbacktype_spinner.setAdapter(new ArrayAdapter(getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, getEnquerydata));
                            } else {
                                Utility.ErrorToast(getActivity(), response.body().getMessage(),1);
                            }
                        } else {
                            // For a rejected HTTP code, the raw error body text is passed to
                            // GetErrorBody. Reading it can throw, which the catch turns into the
                            // exceptionerror toast.
                            Utility.GetErrorBody(getActivity(), response.errorBody().string());
                        }

                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror),1);
                    }

                }

                @Override
                public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    progressDialog.dismiss();
                    Utility.CheckException(getActivity(), t);
                }
            });
        } catch (Exception exp) {
            progressDialog.dismiss();
            Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror),1);
            exp.printStackTrace();
        }
    }

    /**
     * Checks the fields in a fixed order: type, name, email present and valid, then message. Only
     * the first failure's toast is shown, and the phone number is never checked. Callers must set
     * Strmobileno first, because it is sent as it stands. For example, a form with a type chosen
     * but an empty name stops at the name_error toast without touching the network.
     */
    public void savefeedback() {
        //Set the values
        if(!feedbackTypeId.isEmpty()) {
            if (!Utility.isEmptyString(name_edt.getText().toString())) {
                if (!Utility.isEmptyString(email_edt.getText().toString()) &&Utility.isValidEmailAddress(email_edt.getText().toString())){
                    if (!Utility.isEmptyString(message_edt.getText().toString())) {
                        // The dialog opens only after every check passes, so a validation failure
                        // never leaves one showing.
                        progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.pleasewait), true);
                        FeedbackModel feedbackModel = new FeedbackModel();
                        feedbackModel.companyId = Companyid;
                        feedbackModel.feedbackTypeId = feedbackTypeId;
                        feedbackModel.name = name_edt.getText().toString();
                        feedbackModel.email = email_edt.getText().toString();
                        feedbackModel.phoneNumber = Strmobileno;
                        feedbackModel.message = message_edt.getText().toString();
                       AddFeedback(feedbackModel);
                    } else {
                        Utility.ErrorToast(getActivity(), getString(R.string.message_error),1);
                    }
                } else {
                    Utility.ErrorToast(getActivity(), getString(R.string.email_error),1);
                }
            } else {
                Utility.ErrorToast(getActivity(), getString(R.string.name_error),1);
            }
        } else {
            Utility.ErrorToast(getActivity(), getString(R.string.feedbackerror),1);
        }
    }

}
