/*
 * Runs a sign-up screen that themes its form from saved preference colours, collects a client's
 * name, phone, email, password, optional gender, birth date and profile photo, and posts them to
 * the registration endpoint. A click on the sign-in button runs a chain of checks, builds a
 * RegistrationModel from the fields plus the state left by the spinner, date picker and crop
 * result, then enqueues an asynchronous Retrofit call behind a progress dialog. Photos from the
 * camera or gallery pass through a crop step, after which handleCrop stores the path, extension,
 * file name and Base64 image that senddata later reads. On success the user is sent to
 * LoginActivity in a cleared task.
 */
package au.com.welvaro.kirra.Features;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.BaseActivity;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.RegistrationModel;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.ServiceAPI.UserInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.soundcloud.android.crop.Crop;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bound view fields are package-visible and keep these exact names because
 * Registration_ViewBinding assigns them directly.
 */
public class Registration extends BaseActivity {

    @BindView(R.id.main_layout)
    LinearLayout main_layout;

    @BindView(R.id.img_row)
    CircleImageView img_row;

    @BindView(R.id.input_layout_name)
    TextInputLayout input_layout_name;

    @BindView(R.id.input_layout_lname)
    TextInputLayout input_layout_lname;

    @BindView(R.id.input_layout_phoneno)
    TextInputLayout input_layout_phoneno;

    @BindView(R.id.input_layout_Dob)
    TextInputLayout input_layout_Dob;

    @BindView(R.id.input_layout_email)
    TextInputLayout input_layout_email;

    @BindView(R.id.input_layout_password)
    TextInputLayout input_layout_password;

    @BindView(R.id.input_layout_confirmpassword)
    TextInputLayout input_layout_confirmpassword;

    @BindView(R.id.name_edt)
    EditText name_edt;

    @BindView(R.id.Lastname_edt)
    EditText Lastname_edt;

    @BindView(R.id.phonenumber_edt)
    EditText phonenumber_edt;

    @BindView(R.id.gender_spinner)
    MaterialSpinner gender_spinner;

    @BindView(R.id.Dob_edt)
    EditText Dob_edt;

    @BindView(R.id.email_edt)
    EditText email_edt;

    @BindView(R.id.password_edt)
    EditText password_edt;

    @BindView(R.id.confirmpassword_edt)
    EditText confirmpassword_edt;

    @BindView(R.id.btn_signin)
    Button btn_signin;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    /**
     * Source of every theme colour; it is read again on each colouring call in onCreate, in the
     * spinner listener and in the date picker.
     */
    private SavePreferences mSavePreferences;

    /**
     * Shown only just before a registration request is enqueued, and every exit of that request
     * dismisses it; the null checks in the catch blocks cover failures that happen before it was
     * ever shown.
     */
    ProgressDialog progressDialog;
    /**
     * Index 0 holds the placeholder label, so a spinner position is also an index into this list.
     */
    List<String> Gender;

    /**
     * State filled by the date picker and handleCrop and read by senddata; each value starts
     * empty, so a registration without a date or photo sends empty strings for them.
     */
    private String StrDOB = "", StrGender = "", StrmImagePath = "", StrencodedImage = "", StrImageextension = "", StrimageName = "";

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Filled once in onCreate and sent as companyId with every registration request.
     */
    private String Companyid = "";

    private static final int REQUEST_CODE_ASK_PERMISSIONS_FOR_CAMERA = 102;


    private boolean isUploadingProfilePic = false;

    private Bitmap imageBitmap = null;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the platform rejects
        // feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_registration);
        // Binding must follow setContentView so that the view lookups find the inflated layout.
        ButterKnife.bind(this);

        mSavePreferences = SavePreferences.getInstance(this);


        // All theming shares one try block, so if any step throws, for example Color.parseColor on
        // a malformed stored colour, the steps after it are skipped and the screen keeps default
        // colours for them.
        try {

            Utility.configuretoolbar(Registration.this, "Registration", mSavePreferences.getHeaderBackgroundColour(), "");
            // The page uses the header colour while inputs, spinner and border use the foreground
            // colour.
            main_layout.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));

            Utility.setUpperHintColor(this, input_layout_name, name_edt, mSavePreferences.getAppforegroundcolor(), mSavePreferences.getAppforegroundcolor());
            Utility.setUpperHintColor(this, input_layout_lname, Lastname_edt, mSavePreferences.getAppforegroundcolor(), mSavePreferences.getAppforegroundcolor());
            Utility.setUpperHintColor(this, input_layout_phoneno, phonenumber_edt, mSavePreferences.getAppforegroundcolor(), mSavePreferences.getAppforegroundcolor());
            Utility.setUpperHintColor(this, input_layout_email, email_edt, mSavePreferences.getAppforegroundcolor(), mSavePreferences.getAppforegroundcolor());
            Utility.setUpperHintColor(this, input_layout_confirmpassword, confirmpassword_edt, mSavePreferences.getAppforegroundcolor(), mSavePreferences.getAppforegroundcolor());
            Utility.setUpperHintColor(this, input_layout_password, password_edt, mSavePreferences.getAppforegroundcolor(), mSavePreferences.getAppforegroundcolor());
            Utility.setUpperHintColor(this, input_layout_Dob, Dob_edt, mSavePreferences.getAppforegroundcolor(), mSavePreferences.getAppforegroundcolor());


            input_layout_password.setPasswordVisibilityToggleTintList(ColorStateList.valueOf(Color.parseColor(mSavePreferences.getAppforegroundcolor())));
            input_layout_confirmpassword.setPasswordVisibilityToggleTintList(ColorStateList.valueOf(Color.parseColor(mSavePreferences.getAppforegroundcolor())));

            gender_spinner.setFloatingLabelColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            gender_spinner.setBaseColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            gender_spinner.setArrowColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            gender_spinner.setHighlightColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            gender_spinner.setHintColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));

            img_row.setBorderColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            // The button inverts the scheme, with the foreground colour as fill and the header
            // colour as text, so the text matches the page background.
            btn_signin.setBackgroundColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            btn_signin.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));

        } catch (Exception e) {
            e.printStackTrace();
        }


        Companyid = Utility.getcompanyid(this);

        //this is for the set the Custom font from assets
        Typeface CF = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        name_edt.setTypeface(CF);
        Lastname_edt.setTypeface(CF);
        email_edt.setTypeface(CF);
        phonenumber_edt.setTypeface(CF);
        password_edt.setTypeface(CF);
        confirmpassword_edt.setTypeface(CF);
        btn_signin.setTypeface(CF);
        btn_signin.setVisibility(View.VISIBLE);
        Dob_edt.setTypeface(CF);


        // Fixed choices; "Gender" is only a label and is never sent as a value.
        Gender = new ArrayList<String>();
        Gender.add("Gender");
        Gender.add("Male");
        Gender.add("Female");
        Gender.add("I\u2019d rather not say");

        gender_spinner.setTypeface(CF);
        ArrayAdapter genderArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, Gender);
        genderArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gender_spinner.setAdapter(genderArrayAdapter);


        gender_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id)
            {
                // An exception here is only logged; StrGender is assigned before the colour step,
                // so it is already updated if recolouring fails.
                try
                {
                    // StrGender stays "" until a selection event arrives.
                    // The first entry is only a placeholder label, so it leaves StrGender empty.
                    StrGender = position > 0 ? Gender.get(position) : "";

                    ((TextView) selectedView).setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // No action, so StrGender keeps its last value.
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }


    /**
     * Checks fields in a fixed order and stops at the first failure with a single toast: first
     * name, last name, phone (non-empty and longer than 8 characters, so 9 digits pass and 8
     * fail), email present, email format, password, confirmation, matching passwords, then birth
     * date.
     */
    @OnClick(R.id.btn_signin)
    public void RegistrationClick() {
        try {
            // Read from the field rather than StrDOB, so the date check works on whatever text is
            // displayed.
            String Strdate = Dob_edt.getText().toString();

            if (!Utility.isEmptyString(name_edt.getText().toString())) {

                if (!Utility.isEmptyString(Lastname_edt.getText().toString())) {

                    if (!Utility.isEmptyString(phonenumber_edt.getText().toString()) && phonenumber_edt.getText().toString().length() > 8) {

                        if (!Utility.isEmptyString(email_edt.getText().toString())) {


                            if (Utility.isValidEmailAddress(email_edt.getText().toString())) {

                                if (!Utility.isEmptyString(password_edt.getText().toString())) {

                                    if (!Utility.isEmptyString(confirmpassword_edt.getText().toString())) {


                                        if (password_edt.getText().toString().equals(confirmpassword_edt.getText().toString())) {
                                            // An empty date is allowed and skips the date check
                                            // entirely.
                                            if (Strdate.isEmpty()) {
                                                // senddata returns null only if constructing the
                                                // model itself throws; a failure after that still
                                                // returns a partly filled model.
                                                if (senddata() != null) {
                                                    // The dialog is created before the call so that
                                                    // every callback in InvokeRegistration has one to
                                                    // dismiss.
                                                    progressDialog = ProgressDialog.show(Registration.this, "", getString(R.string.please_wait_msg), true);
                                                    InvokeRegistration(senddata());
                                                }

                                            } else {
                                                // Splits the displayed date on "-" and passes the
                                                // three parts, in the order shown, to
                                                // Utility.onDateSet; a false result blocks
                                                // registration with the date warning, and missing or
                                                // non-numeric parts throw into the outer catch.
                                                String[] Datetext = Strdate.split("-");
                                                if (Utility.onDateSet(Integer.parseInt(Datetext[0]), Integer.parseInt(Datetext[1]), Integer.parseInt(Datetext[2]))) {
                                                    if (senddata() != null) {
                                                        progressDialog = ProgressDialog.show(Registration.this, "", getString(R.string.please_wait_msg), true);
                                                        InvokeRegistration(senddata());
                                                    }

                                                } else {
                                                    Utility.warningToast(this, getString(R.string.Doberror), Toast.LENGTH_LONG);
                                                }
                                            }
                                        } else {
                                            Utility.ErrorToast(this, getString(R.string.passwordmismatch), Toast.LENGTH_LONG);
                                        }

                                    } else {
                                        Utility.ErrorToast(this, getString(R.string.confirmpassworderror), Toast.LENGTH_LONG);
                                    }

                                } else {
                                    Utility.ErrorToast(this, getString(R.string.rpassworderror), Toast.LENGTH_LONG);
                                }
                            } else {
                                Utility.ErrorToast(this, getString(R.string.emailerror), Toast.LENGTH_LONG);
                            }

                        } else {
                            Utility.ErrorToast(this, getString(R.string.Emaile), Toast.LENGTH_SHORT);
                        }

                    } else {


                        Utility.ErrorToast(this, getString(R.string.mobilenoerror), Toast.LENGTH_LONG);
                    }

                } else {
                    Utility.ErrorToast(this, getString(R.string.lnameerror), Toast.LENGTH_LONG);

                }


            } else {


                Utility.ErrorToast(this, getString(R.string.fnameerror), Toast.LENGTH_LONG);
            }

        } catch (Exception e) {
            // Any exception during validation or request setup, such as a bad date parse, is
            // logged without a toast, and a dialog that was already shown is closed.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }


    }

    /**
     * Sends the model through the interceptor client's UserInterface; Retrofit delivers both
     * callbacks on the main thread, so they can show toasts and start activities directly.
     */
    private void InvokeRegistration(final RegistrationModel registrationModel)

    {
        try {


            ApiClient.getInterceptorClient()
                    .create(UserInterface.class)
                    .getRegisterUserResponse(registrationModel).enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {

                    try {

                        // Dismissed first so that neither the success path nor any error path
                        // leaves the dialog on screen.
                        progressDialog.dismiss();

                        // Utility.handleError decides from the HTTP status code whether the body
                        // should be read; when it returns false the raw error body text goes to
                        // Utility.GetErrorBody.
                        if (Utility.handleError(response.code())) {


                            // Success is a status string compared ignoring case, so "True" and
                            // "TRUE" also count; any other value shows the server's message.
                            if (response.body().getStatus().equalsIgnoreCase("true")) {

                                Utility.successToast(Registration.this, response.body().getMessage(), Toast.LENGTH_SHORT);

                                final Intent mainIntent = new Intent(Registration.this, LoginActivity.class);

                                // CLEAR_TASK takes effect only together with NEW_TASK; combined,
                                // they replace the back stack with the login screen, so Back
                                // cannot return to this form.
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mainIntent);

                            } else {
                                Utility.ErrorToast(Registration.this, response.body().getMessage(), Toast.LENGTH_LONG);
                            }
                        } else {

                            Utility.GetErrorBody(Registration.this, response.errorBody().string());
                        }

                    } catch (Exception e) {
                        // A null body or an unreadable error body lands here and shows the generic
                        // error message.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Utility.ErrorToast(Registration.this, getString(R.string.exceptionerror), Toast.LENGTH_LONG);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                    // Reached on network or conversion failure; Utility.CheckException chooses
                    // what to tell the user.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    Utility.CheckException(Registration.this, t);
                }
            });

        } catch (Exception e) {
            // Covers failures while building or enqueuing the call, before any callback can run.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
            Utility.ErrorToast(this, getString(R.string.exceptionerror), Toast.LENGTH_LONG);
        }
    }



    /**
     * Hides the keyboard, then opens Utility's image chooser; the chosen source comes back through
     * onActivityResult.
     */
    @OnClick(R.id.img_row)
    public void EditProfilePic() {

        Utility.hideKeypad(this);
        Utility.selectImage(this, null);
    }


    @OnClick(R.id.Dob_edt)
    public void DOBClick() {
        try {
            Utility.hideKeypad(Registration.this);

            // One day is subtracted so that the latest selectable date is yesterday, which rules
            // out today and any future date.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);


            DatePickerDialog mDatePickerDialog = new DatePickerDialog();
            // Not cancelable, so the picker cannot be dismissed with Back or an outside tap.
            mDatePickerDialog.setCancelable(false);
            mDatePickerDialog.setMaxDate(calendar);
            mDatePickerDialog.autoDismiss(false);
            mDatePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                    // monthOfYear is zero-based, hence the +1; picking 5 March 1990 gives
                    // "1990-3-5", without zero padding, before Utility.ChangeDOBFormat reformats
                    // it.
                    String Strdate = year + "-" + String.valueOf(monthOfYear + 1) + "-" + dayOfMonth;

                    StrDOB = Utility.ChangeDOBFormat(Strdate);

                    String[] Datetext = StrDOB.split("-");


                    // The field shows StrDOB, and RegistrationClick later splits this text on "-",
                    // so the reformatted date must keep three dash-separated numbers.
                    Dob_edt.setText(StrDOB);
                }

            });
            mDatePickerDialog.setAccentColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            mDatePickerDialog.show(getFragmentManager(), "");

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button simply finishes this activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1: photo taken with the camera, 2: image picked from the gallery
        if (resultCode == RESULT_OK && requestCode == Utility.REQUEST_CAMERA) {
            // The camera result carries no image data here; the picture is read from the shared
            // Utility.mImageUri, and a null there is reported with the permissions message.
            if (Utility.mImageUri != null) {
                Utility.beginCrop(Registration.this, Utility.mImageUri);
            } else {
                Utility.showDialog(Registration.this, getString(R.string.check_permissions));
            }

        } else if (resultCode == RESULT_OK && requestCode == Utility.REQUEST_GALLERY) {

            // Gallery picks are decoded to a bitmap and written back to a URI so that both sources
            // reach beginCrop in the same form.
            final Bitmap bitmap = Utility.pickImageFromGallery(data, Registration.this);

            if (bitmap != null) {
                Utility.mImageUri = Utility.getImageUri(Registration.this, bitmap);
                Utility.beginCrop(Registration.this, Utility.mImageUri);
            } else {
                Utility.showDialog(Registration.this, getString(R.string.wrong_pic));
            }

        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
    }


    /**
     * In this method we get the output of the cropped image , so that we can set the cropped image to the imageview and
     * to get the path of the image we get the content uri of the image and we store the filepath obtained from the uri
     *
     * @param resultCode int
     * @param result     Intent
     */
    private void handleCrop(final int resultCode, Intent result) {

        try {
            if (resultCode == RESULT_OK) {

                Bitmap bitmap = null;

                final Uri mImageUri = Crop.getOutput(result);

                // If decoding fails, bitmap stays null, a toast is shown, and the path lookup
                // below still runs.
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), mImageUri);
                    img_row.setImageBitmap(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.loading_failed),
                            Toast.LENGTH_SHORT).show();
                }


                // This path decides whether the photo is kept: an empty path stores nothing and
                // shows the permissions dialog.
                StrmImagePath = Utility.getRealPathFromURI(mImageUri, this);
                // A file name is taken only from file-scheme URIs; for other schemes StrimageName
                // keeps its earlier value, which is empty on first use.
                if (mImageUri.getScheme().equals("file")) {
                    StrimageName = mImageUri.getLastPathSegment();

                }
                if (!TextUtils.isEmpty(StrmImagePath)) {
                    int dotIndex = StrmImagePath.lastIndexOf(".");
                    // The extension keeps its dot, so "/pics/crop.jpg" gives ".jpg", and a path
                    // with no dot gives an empty string.
                    StrImageextension = dotIndex >= 0 ? StrmImagePath.substring(dotIndex) : "";
                    imageBitmap = bitmap;
                    // The image is always encoded as JPEG at quality 100, whatever extension the
                    // stored path has.
                    StrencodedImage = Utility.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100);

                    isUploadingProfilePic = true;

                } else {
                    Utility.showDialog(Registration.this, getString(R.string.check_permissions));
                }

            } else if (resultCode == Crop.RESULT_ERROR) {
                Toast.makeText(this, Crop.getError(result).getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Copies the current form fields and the stored picker and photo state into a new model; every
     * request has the role "Client" and the salutation "Mr.".
     */
    private RegistrationModel senddata() {

        RegistrationModel registrationModel = null;
        try {
            registrationModel = new RegistrationModel();
            registrationModel.roleName = "Client";
            registrationModel.companyId = Companyid;
            registrationModel.emailID = email_edt.getText().toString();
            registrationModel.password = password_edt.getText().toString();
            registrationModel.firstName = name_edt.getText().toString();
            registrationModel.lastName = Lastname_edt.getText().toString();
            registrationModel.MobileNumber = phonenumber_edt.getText().toString();
            registrationModel.Gender = StrGender;
            registrationModel.Salutation = "Mr.";
            registrationModel.filename = StrimageName;
            registrationModel.extension = StrImageextension;
            // An empty StrDOB sends an empty date; otherwise the displayed date goes through
            // Utility.ChangeDobformat before sending.
            if (StrDOB.isEmpty()) {
                registrationModel.dateofbirth = "";
            } else {
                registrationModel.dateofbirth = Utility.ChangeDobformat(StrDOB);
            }
            registrationModel.ImgData = StrencodedImage;


        } catch (Exception e) {
            e.printStackTrace();
        }

        return registrationModel;

    }

}
