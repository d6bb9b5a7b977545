/*
 * Shows the signed-in user's profile from SavePreferences, lets the user edit and save it through
 * the toolbar menu, change or remove the profile picture, pick a date of birth, open the
 * change-password screen and sign out. loadData copies stored values into the form, and
 * CheckoptionClick switches the form between read-only and edit mode. Save sends an UpdateProfile
 * through CheckUserProfileUpdate and UpdateUserProfile, combining field text with StrGender,
 * StrDOB and the image fields that handleCrop fills. Picture changes go from selectImage through
 * requestStoragePermission to the camera or gallery, then back through onActivityResult to
 * cropping and handleCrop. Each network call shows progressDialog first, and its Retrofit
 * callbacks dismiss it.
 */
package au.com.welvaro.kirra.Features;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.BaseActivity;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.SignOutModel;
import au.com.welvaro.kirra.Model.UpdateProfile;
import au.com.welvaro.kirra.Model.UserLoginResponse;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.ServiceAPI.UserInterface;
import au.com.welvaro.kirra.ServiceAPI.UserSignout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.soundcloud.android.crop.Crop;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile extends BaseActivity {


    /**
     * These views are injected by ButterKnife.bind in onCreate, so they are null until that call
     * has run.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.img_row)
    CircleImageView img_row;
    @BindView(R.id.name_edt)
    EditText name_edt;
    @BindView(R.id.Lastname_edt)
    EditText Lastname_edt;
    @BindView(R.id.email_edt)
    EditText email_edt;
    @BindView(R.id.phonenumber_edt)
    EditText phonenumber_edt;
    @BindView(R.id.Dob_edt)
    EditText Dob_edt;
    @BindView(R.id.gender_spinner)
    MaterialSpinner gender_spinner;
    @BindView(R.id.btn_changepassword)
    Button btn_changepassword;
    @BindView(R.id.btn_signout)
    Button btn_signout;
    @BindView(R.id.input_layout_Dob)
    TextInputLayout input_layout_Dob;
    @BindView(R.id.input_layout_name)
    TextInputLayout input_layout_name;
    @BindView(R.id.input_layout_lname)
    TextInputLayout input_layout_lname;
    @BindView(R.id.input_layout_email)
    TextInputLayout input_layout_email;
   @BindView(R.id.input_layout_phoneno)
    TextInputLayout input_layout_phoneno;

    @BindView(R.id.edit_img)
    ImageView edit_img;

    /**
     * Written only by the spinner listener in onCreate; an empty value means no real gender is
     * chosen, and CheckUserProfileUpdate then refuses to save.
     */
    String StrGender = "";
    /**
     * Local file path resolved from the cropped image's Uri; handleCrop uses it only to derive
     * StrImageextension and to check that a path was found.
     */
    String StrmImagePath = "";
    /**
     * Base64 text of the cropped bitmap as JPEG at quality 100, sent as ImgData; it stays empty
     * until a crop with a resolvable path succeeds, and nothing here clears it afterwards.
     */
    String StrencodedImage = "";
    /**
     * Everything from the last dot of StrmImagePath, dot included: for "/storage/pics/a.b.jpg" it
     * is ".jpg".
     */
    String StrImageextension = "";
    /**
     * Set only when the crop output Uri has the "file" scheme, to that Uri's last path segment;
     * otherwise it keeps its previous value, which starts empty.
     */
    String StrimageName = "";
    /**
     * Date of birth that is sent on save. loadData sets it to the stored value cut at "T", and the
     * date picker replaces it. It is not read back from Dob_edt.
     */
    String StrDOB="";
     /**
      * Assigned in onCreateOptionsMenu and toggled by the edit, save and update-success paths;
      * those paths call them without null checks, so they rely on the menu having been created.
      */
     private MenuItem Edit,Save;

    private SavePreferences mSavePreferences;
    /**
     * Set to true in handleCrop once an encoded image is ready.
     */
    private boolean isUploadingProfilePic = false;
    /**
     * The cropped bitmap that was encoded into StrencodedImage.
     */
    private Bitmap imageBitmap = null;
    /**
     * Filled once in onCreate from Utility.getcompanyid and sent as companyId in every update.
     */
    private String Companyid = "";
    /**
     * Spinner entries; index 0 is a placeholder, and the same list is used to match the stored
     * gender text back to a position.
     */
    List<String> Gender;
    /**
     * Shared by the update, remove-photo and sign-out calls; each call creates a new dialog and
     * replaces this reference, and its callbacks dismiss whichever dialog is current.
     */
    private ProgressDialog progressDialog;
    /**
     * Set after an update request is enqueued and cleared when its response or failure arrives,
     * so a later Save sends nothing while an update is still pending.
     */
    private boolean isclicked=false;
    Menu Mmenu;
    /**
     * Order matters: bind views first, then style them with colours from preferences, then build
     * the gender list, select the stored gender and fill the form, and only then attach the
     * selection listener.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        mSavePreferences = SavePreferences.getInstance(this);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface boldtf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

        // Color.parseColor throws IllegalArgumentException for text it cannot parse. These four
        // calls are outside the try below, so such an exception propagates out of onCreate.
        btn_changepassword.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
        btn_changepassword.setTypeface(boldtf);
        btn_signout.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
        btn_signout.setTypeface(boldtf);
            // An exception at any step in this block skips the remaining styling, but onCreate
            // continues with the company id and form data.
            try {

                Utility.setUpperHintColor(this, input_layout_name, name_edt, mSavePreferences.getHeaderBackgroundColour(), mSavePreferences.getHeaderBackgroundColour());
            Utility.setUpperHintColor(this, input_layout_lname, Lastname_edt, mSavePreferences.getHeaderBackgroundColour(), mSavePreferences.getHeaderBackgroundColour());
            Utility.setUpperHintColor(this, input_layout_email, email_edt, mSavePreferences.getHeaderBackgroundColour(), mSavePreferences.getHeaderBackgroundColour());
            Utility.setUpperHintColor(this, input_layout_phoneno, phonenumber_edt, mSavePreferences.getHeaderBackgroundColour(), mSavePreferences.getHeaderBackgroundColour());
            Utility.setUpperHintColor(this, input_layout_Dob, Dob_edt, mSavePreferences.getHeaderBackgroundColour(), mSavePreferences.getHeaderBackgroundColour());
            gender_spinner.setFloatingLabelColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            gender_spinner.setBaseColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            gender_spinner.setArrowColor((Color.parseColor(mSavePreferences.getHeaderBackgroundColour())));
            gender_spinner.setHighlightColor((Color.parseColor(mSavePreferences.getHeaderBackgroundColour())));
            gender_spinner.setHintColor((Color.parseColor(mSavePreferences.getHeaderBackgroundColour())));
            gender_spinner.setTypeface(tf);

                // The toolbar title comes from the "screen" extra of the starting intent, the same
                // key that ChangePassword below fills for its own screen.
                Utility.configuretoolbar(Profile.this, getIntent().getStringExtra("screen"), mSavePreferences.getAppBackgroundcolor(),"true");
                img_row.setBorderColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));

        }catch (Exception e){
            e.printStackTrace();
        }
        Companyid = Utility.getcompanyid(this);

        name_edt.setTypeface(tf);
        email_edt.setTypeface(tf);
        phonenumber_edt.setTypeface(tf);


        // Utility.ImageGlide loads a stored picture path; with no stored picture, the bundled
        // default image is shown.
        if (!Utility.isEmptyString(mSavePreferences.getProfilepic())) {
            Utility.ImageGlide(Profile.this, mSavePreferences.getProfilepic(), img_row);
        } else {
            img_row.setImageResource(R.drawable.profileimg);
        }


        // The list must exist before CheckGender builds its adapter from it; the order of entries
        // fixes the index that each stored gender maps to.
        Gender = new ArrayList<>();
        Gender.add("Gender");
        Gender.add("Male");
        Gender.add("Female");
        Gender.add("I’d rather not say");

        // CheckGender runs before the listener below is attached, so StrGender stays empty until
        // onItemSelected fires for a selection.
        CheckGender();
        loadData();

        // Beyond updating StrGender, the listener recolours the selected view; a null view or a
        // bad colour string is caught so the selection still counts.
        gender_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Index 0 is the "Gender" placeholder, so picking it leaves StrGender empty,
                    // which fails the gender check in CheckUserProfileUpdate.
                    StrGender = i == 0 ? "" : Gender.get(i);

                    ((TextView) view).setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Removes the profile picture on the server for the user id in model. The caller must already
     * have shown progressDialog, because both callbacks dismiss it. On success the returned
     * profile replaces every stored field and the image view is reloaded.
     */
    public void Invokedeletepic(SignOutModel model) {
        try {
            UserInterface service = ApiClient.getInterceptorClient().create(UserInterface.class);
            Call<UserLoginResponse> deleteprofile = service.getRemoveProfilepicResponse(model);
            deleteprofile.enqueue(new Callback<UserLoginResponse>() {
                @Override
                public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                    try {
                        progressDialog.dismiss();
                        // Utility.handleError decides from the HTTP status whether the body is
                        // read; otherwise the raw error body text goes to Utility.GetErrorBody.
                        if (Utility.handleError(response.code())) {
                                // The status is a string compared case-insensitively with "true",
                                // so "TRUE" also counts as success.
                                if (response.body().getStatus().equalsIgnoreCase("true")) {


                                    mSavePreferences =SavePreferences.getInstance(Profile.this);
                                    mSavePreferences.setUserLoggedIn(true);
                                    // Every stored field comes from element 0 of the returned
                                    // list; an empty list throws here, and the catch below shows
                                    // the generic error toast.
                                    mSavePreferences.storeUserId(response.body().getUserLoginResponses().get(0).getId());
                                    mSavePreferences.storeFname(response.body().getUserLoginResponses().get(0).getFirstName());
                                    mSavePreferences.storeLname(response.body().getUserLoginResponses().get(0).getLastName());
                                    mSavePreferences.storeprofilepic(response.body().getUserLoginResponses().get(0).getProfilePicLocation());
                                    mSavePreferences.storeEmail(response.body().getUserLoginResponses().get(0).getEmailID());
                                    mSavePreferences.storeMobileNo(response.body().getUserLoginResponses().get(0).getMobileNumber());
                                    mSavePreferences.storeGender(response.body().getUserLoginResponses().get(0).getGender());
                                    mSavePreferences.storeDOB(response.body().getUserLoginResponses().get(0).getDateofbirth());

                                    // Reloads whatever picture location the server returned and
                                    // stored just above.
                                    Utility.ImageGlide(Profile.this, mSavePreferences.getProfilepic(),img_row);

                                    Utility.successToast(Profile.this, response.body().getMessage(), Toast.LENGTH_LONG);
                                } else {
                                    Utility.ErrorToast(Profile.this, response.body().getMessage(), Toast.LENGTH_LONG);

                                }
                        } else {
                                Utility.GetErrorBody(Profile.this, response.errorBody().string());
                        }

                    } catch (Exception e) {
                        // Any exception while handling the response, including a null body or
                        // error body, ends in the generic exception toast.
                        Utility.ErrorToast(Profile.this, getResources().getString(R.string.exceptionerror), Toast.LENGTH_LONG);
                        e.printStackTrace();

                    }
                }

                @Override
                public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    Utility.CheckException(Profile.this, t);

                }
            });
        } catch (Exception e) {
            Utility.ErrorToast(Profile.this, getResources().getString(R.string.exceptionerror), Toast.LENGTH_LONG);
            e.printStackTrace();
        }

    }

    /**
     * Copies stored profile values into the form and puts it in read-only mode. The stored date of
     * birth is cut at "T" and saved back, so later checks see the date alone.
     */
    private void loadData() {
        if (!mSavePreferences.getDOB().isEmpty()) {
            // For "1990-05-04T00:00:00" this yields "1990-05-04"; text without a "T" is kept
            // whole. When the stored date is empty, StrDOB keeps its previous value.
            StrDOB = mSavePreferences.getDOB().split("T")[0];
            mSavePreferences.storeDOB(StrDOB);
        }

        // "0001-01-01" is treated like no date and leaves the field blank; any other value is
        // shown through Utility.DDMMYYYYFormat.
        if (!mSavePreferences.getDOB().isEmpty() && !mSavePreferences.getDOB().equalsIgnoreCase("0001-01-01")) {
            Dob_edt.setText(Utility.DDMMYYYYFormat(mSavePreferences.getDOB()));


        } else {
            Dob_edt.setText("");
        }
        // Disables editing and reselects the stored gender before the text fields are filled.
        CheckoptionClick(false);
        name_edt.setText(mSavePreferences.getFirstName());
        Lastname_edt.setText(mSavePreferences.getLastName());
        email_edt.setText(mSavePreferences.getEmail());
        phonenumber_edt.setText(mSavePreferences.getMobileNo());
    }

    /**
     * Builds a new adapter on each call, which resets the spinner, then selects the entry whose
     * text matches the stored gender ignoring case. A stored "male" selects index 1; with no
     * match, setSelection is not called.
     */
    private void CheckGender() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Profile.this, android.R.layout.simple_spinner_dropdown_item, Gender);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gender_spinner.setAdapter(adapter);


        // The entries differ even ignoring case, so at most one index matches.
        for (int i = 0; i < Gender.size(); i++) {
            if (mSavePreferences.getGender().equalsIgnoreCase(Gender.get(i))) {
                gender_spinner.setSelection(i);
            }
        }
    }

    /**
     * Keeps references to the edit and save items so later handlers can switch their visibility,
     * and colours the edit item.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);

        Mmenu = menu;
        Edit = menu.findItem(R.id.edit);
        Save = menu.findItem(R.id.save);
        setMenuTextColor(R.id.edit,Color.parseColor(mSavePreferences.getAppforegroundcolor()));


        return true;
    }

    /**
     * Posted to the toolbar's message queue so it runs after the toolbar has built its item views.
     * Every caller passes the preference foreground colour, so both branches give the same colour.
     */
    private void setMenuTextColor(final int menuItemId, int color) {
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                View view = mToolbar.findViewById(menuItemId);
                // An item shown as a TextView is recoloured directly; otherwise a colour span is
                // applied over the whole menu title.
                if (view instanceof TextView){
                    ((TextView) view).setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
                }
                else {
                            MenuItem menuItem = mToolbar.getMenu().findItem(menuItemId);
                            SpannableString spanString = new SpannableString(menuItem.getTitle());
                            spanString.setSpan(new ForegroundColorSpan(color), 0, spanString.length(), 0);
                            menuItem.setTitle(spanString);
                }
            }
        });
    }

/**
 * Edit and Save swap visibility so that only one is offered at a time through the flow; the
 * sign-out button is hidden while editing.
 */
@Override
 public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){

            // Enables the form, and CheckoptionClick also reselects the stored gender and date.
            case R.id.edit:
                Edit.setVisible(false);
                btn_signout.setVisibility(View.GONE);
                Save.setVisible(true);
                setMenuTextColor(R.id.save, Color.parseColor(mSavePreferences.getAppforegroundcolor()));
                 CheckoptionClick(true);

                return true;

            // The form is made read-only and sign-out shown again before validation and the
            // request run; Edit comes back only when the update succeeds.
            case R.id.save:
                CheckoptionClick(false);
                btn_signout.setVisibility(View.VISIBLE);
                CheckUserProfileUpdate();
                setMenuTextColor(R.id.save, Color.parseColor(mSavePreferences.getAppforegroundcolor()));

                return true;
            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * Validates the form and, if every check passes, shows the progress dialog and sends the
     * update. Checks run in a fixed order (connection, first name, last name, phone, gender), and
     * only the first failure shows its toast. A call while isclicked is set does nothing.
     */
    private void CheckUserProfileUpdate() {
        try {
            if(!isclicked) {
                if (Utility.isConnectionAvailable(this)) {
                    if (!Utility.isEmptyString(name_edt.getText().toString())) {
                        if (!Utility.isEmptyString(Lastname_edt.getText().toString())) {
                            if (!Utility.isEmptyString(phonenumber_edt.getText().toString())) {
                                if (!Utility.isEmptyString(StrGender)) {
                                    progressDialog = ProgressDialog.show(Profile.this, "", getString(R.string.please_wait_msg), true);
                                    // The email comes from a field that is never enabled, and the
                                    // role, user id and company id come from fixed or stored
                                    // values instead of user input.
                                    UpdateProfile mUpdateProfile = new UpdateProfile();
                                    mUpdateProfile.roleName = "Client";
                                    mUpdateProfile.id = mSavePreferences.getUserId();
                                    mUpdateProfile.companyId = Companyid;
                                    mUpdateProfile.emailID = email_edt.getText().toString();
                                    // A fixed string is sent as the password; the real password is
                                    // changed on the separate ChangePassword screen.
                                    mUpdateProfile.password = "password";
                                    mUpdateProfile.firstName = name_edt.getText().toString();
                                    mUpdateProfile.lastName = Lastname_edt.getText().toString();
                                    mUpdateProfile.MobileNumber = phonenumber_edt.getText().toString();
                                    mUpdateProfile.Gender = StrGender;
                                    mUpdateProfile.filename = StrimageName;
                                    mUpdateProfile.extension = StrImageextension;
                                    // StrDOB, not the text in Dob_edt, is converted by
                                    // Utility.ChangeDobformat and sent.
                                    mUpdateProfile.dateofbirth = Utility.ChangeDobformat(StrDOB);
                                    // The image fields are empty unless a crop has succeeded, so a
                                    // save without a new picture sends empty name, extension and
                                    // data.
                                    mUpdateProfile.ImgData = StrencodedImage;

                                    UpdateUserProfile(mUpdateProfile);
                                    // Setting this after enqueue is safe because Retrofit on
                                    // Android delivers callbacks on the main thread, so no
                                    // callback can clear it before this method returns.
                                    isclicked=true;


                                } else {
                                    Utility.ErrorToast(this, getString(R.string.gendererror), Toast.LENGTH_LONG);

                                }

                            } else {
                                Utility.ErrorToast(this, getString(R.string.message_error), Toast.LENGTH_LONG);

                            }

                        } else {
                            Utility.ErrorToast(this, getString(R.string.lnameerror), Toast.LENGTH_LONG);

                        }

                    } else {
                        Utility.ErrorToast(this, getString(R.string.fnameerror), Toast.LENGTH_LONG);

                    }

                } else {
                    Utility.ErrorToast(this, getString(R.string.internetconnection), Toast.LENGTH_LONG);

                }
            }
        } catch (Exception e) {
            // Exceptions during validation or building the request only dismiss the dialog and are
            // logged; no toast is shown.
            progressDialog.dismiss();

            e.printStackTrace();
        }
    }

    /**
     * On success this stores the returned profile, restores the Edit item, reloads the form and
     * clears isclicked. On failure, Save stays visible and isclicked is cleared.
     */
    private void UpdateUserProfile(UpdateProfile mUpdateProfile) {
        try {

            // The request is sent asynchronously; everything after enqueue happens in the
            // callbacks below.
            UserInterface service = ApiClient.getInterceptorClient().create(UserInterface.class);
            Call<UserLoginResponse> updateprofile = service.getUpdateProfielResponse(mUpdateProfile);
            updateprofile.enqueue(new Callback<UserLoginResponse>() {
                @Override
                public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                    try {
                        // Cleared before the status is checked, so any response, including a
                        // rejected one, allows another Save.
                        isclicked=false;
                        progressDialog.dismiss();
                        // Non-success HTTP codes go to Utility.GetErrorBody and leave the stored
                        // profile and menu unchanged.
                        if (Utility.handleError(response.code())) {
                                if (response.body().getStatus().equalsIgnoreCase("true")) {


                                    mSavePreferences =SavePreferences.getInstance(Profile.this);
                                    mSavePreferences.setUserLoggedIn(true);
                                    // As in Invokedeletepic, each stored field is read from
                                    // element 0 of the response list.
                                    mSavePreferences.storeUserId(response.body().getUserLoginResponses().get(0).getId());
                                    mSavePreferences.storeFname(response.body().getUserLoginResponses().get(0).getFirstName());
                                    mSavePreferences.storeLname(response.body().getUserLoginResponses().get(0).getLastName());
                                    mSavePreferences.storeprofilepic(response.body().getUserLoginResponses().get(0).getProfilePicLocation());
                                    mSavePreferences.storeEmail(response.body().getUserLoginResponses().get(0).getEmailID());
                                    mSavePreferences.storeMobileNo(response.body().getUserLoginResponses().get(0).getMobileNumber());
                                    mSavePreferences.storeGender(response.body().getUserLoginResponses().get(0).getGender());
                                    mSavePreferences.storeDOB(response.body().getUserLoginResponses().get(0).getDateofbirth());

                                    // Restores the read-only menu state that the Edit click
                                    // changed.
                                    Edit.setVisible(true);
                                    Save.setVisible(false);

                                    // loadData reformats the new stored date, refills the fields
                                    // and locks the form again.
                                    loadData();
                                    isclicked=false;

                                    Utility.successToast(Profile.this, response.body().getMessage(), Toast.LENGTH_LONG);
                                } else {
                                    Utility.ErrorToast(Profile.this, response.body().getMessage(), Toast.LENGTH_LONG);

                                }
                        } else {
                                Utility.GetErrorBody(Profile.this, response.errorBody().string());
                        }
                    } catch (Exception e) {
                        // A parsing failure after a non-error status ends here with the generic
                        // toast; isclicked was already cleared above.
                        progressDialog.dismiss();

                        Utility.ErrorToast(Profile.this, getString(R.string.exceptionerror), Toast.LENGTH_LONG);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                    // A network failure clears the flag too, so the user can retry Save.
                    isclicked=false;
                    progressDialog.dismiss();
                    Utility.CheckException(Profile.this, t);

                }
            });
        } catch (Exception e) {
            // This catches failures while creating the service or enqueuing the call.
            progressDialog.dismiss();
            Utility.ErrorToast(this, getString(R.string.exceptionerror), Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }


    /**
     * Switches the form between edit mode (true) and read-only (false). It also resets the date
     * text and the gender spinner to the stored values, so unsaved spinner and date-field changes
     * are redrawn from preferences while StrDOB keeps the picked date.
     */
    private void CheckoptionClick(boolean b) {
        // Same display rule as in loadData: an empty date or "0001-01-01" shows a blank field.
        if (!mSavePreferences.getDOB().isEmpty() && !mSavePreferences.getDOB().equalsIgnoreCase("0001-01-01")) {
            Dob_edt.setText(Utility.DDMMYYYYFormat(mSavePreferences.getDOB()));

        } else {
            Dob_edt.setText("");
        }

        name_edt.setEnabled(b);
        Lastname_edt.setEnabled(b);
        // Email is disabled in both modes.
        email_edt.setEnabled(false);
        phonenumber_edt.setEnabled(b);
        Dob_edt.setEnabled(b);
        gender_spinner.setEnabled(b);
        gender_spinner.setClickable(b);

        // The picture-edit icon is shown only in edit mode, so picture changes start only while
        // editing.
        if(b){edit_img.setVisibility(View.VISIBLE);}
        else{edit_img.setVisibility(View.GONE);}


        // Rebuilds the adapter and reselects the stored gender.
        CheckGender();
    }

  /**
   * The progress dialog must be shown before InvokeLogout, whose callbacks dismiss it; the request
   * carries only the stored user id.
   */
  @OnClick(R.id.btn_signout)
  public void SignOutClick(){
      progressDialog = ProgressDialog.show(this, "", "Logging out...", true);
      SignOutModel mSignOutModel = new SignOutModel();
      mSignOutModel.Id = mSavePreferences.getUserId();

      InvokeLogout(mSignOutModel);
  }
    /**
     * Sends the sign-out request. On success it marks the user logged out, blanks every stored
     * profile field including the user id, and opens DashBoard.
     */
    private void InvokeLogout(SignOutModel mSignOutModel) {
        try {
            UserSignout service = ApiClient.getInterceptorClient().create(UserSignout.class);
            Call<CommonResponseModel> signOutmodel = service.getSignOutResponse(mSignOutModel);
            signOutmodel.enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                    try {
                        progressDialog.dismiss();
                        if (Utility.handleError(response.code())) {
                                if (response.body().getStatus().equalsIgnoreCase("true")) {
                                    // Local data is cleared only after the server confirms; a
                                    // failed or rejected sign-out leaves the user logged in here.
                                    mSavePreferences.setUserLoggedIn(false);
                                    mSavePreferences.storeprofilepic("");
                                    mSavePreferences.storeGender("");
                                    mSavePreferences.storeFname("");
                                    mSavePreferences.storeLname("");
                                    mSavePreferences.storeMobileNo("");
                                    mSavePreferences.storeEmail("");
                                    mSavePreferences.storeDOB("");
                                    mSavePreferences.storeUserId("");
                                    Utility.successToast(Profile.this, response.body().getMessage(), Toast.LENGTH_LONG);
                                    Utility.navigateToActivity(Profile.this, DashBoard.class, false);
                                } else {
                                    Utility.ErrorToast(Profile.this, response.body().getMessage(), Toast.LENGTH_LONG);

                                }
                        } else {
                                // The error-body text is passed to Utility.GetErrorBody as with
                                // the other calls.
                                Utility.GetErrorBody(Profile.this, response.errorBody().string());
                        }

                    } catch (Exception e) {
                        progressDialog.dismiss();

                        Utility.ErrorToast(Profile.this, getString(R.string.exceptionerror), Toast.LENGTH_LONG);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Utility.CheckException(Profile.this, t);
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            Utility.ErrorToast(Profile.this, getString(R.string.exceptionerror), Toast.LENGTH_LONG);
            e.printStackTrace();
        }

    }


    /**
     * Hides the keyboard before the photo options dialog opens.
     */
    @OnClick(R.id.edit_img)
  public void editImage(){
    Utility.hideKeypad(Profile.this);

    // A null bitmap is passed, so the view-photo option hands null to Utility.showJobImagePopUp.
    Profile.this.selectImage(Profile.this, null);
  }
    /**
     * Opens a date picker whose latest allowed date is yesterday. The chosen date is stored in
     * StrDOB and shown in the field, but it reaches preferences only through a successful update.
     */
    @OnClick(R.id.Dob_edt)
    @SuppressLint("NewApi")
    public void DOBClick() {
        try {

            Utility.hideKeypad(Profile.this);

            // One day is subtracted for the maximum: on the 10th of a month, the 9th is the latest
            // day the user can pick.
            Calendar mcalendar = Calendar.getInstance();
            mcalendar.add(Calendar.DATE, -1);
            DatePickerDialog dpd = new DatePickerDialog();
            // With cancellation disabled, back presses and outside touches do not dismiss the
            // picker.
            dpd.setCancelable(false);
            dpd.setMaxDate(mcalendar);
            dpd.autoDismiss(false);
            dpd.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog, int year, int month, int day) {

                    // The picker's month is zero-based, hence the + 1. Picking 4 May 1990 gives
                    // year 1990, month 4 and day 4, so "1990-5-4" without zero padding, which
                    // Utility.ChangeDOBFormat then reformats.
                    StrDOB = year + "-" + String.valueOf(month + 1) + "-" + day;
                    StrDOB = Utility.ChangeDOBFormat(StrDOB);

                    Dob_edt.setText(StrDOB);


                }
            });

            dpd.setAccentColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            // The picker is shown with the platform fragment manager and an empty tag.
            dpd.show(Profile.this.getFragmentManager(), "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the password screen without finishing this one; the "screen" extra becomes that
     * screen's title, as at the toolbar setup here.
     */
    @OnClick(R.id.btn_changepassword)
    public void ChangePassword(){
        Bundle dataBundle = new Bundle();
        dataBundle.putString("screen", "Change Password");
        Utility.navigateToActivity(Profile.this,ChangePassword.class, dataBundle, false);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // The camera request expects Utility.mImageUri to be set already; if it is null, the
        // permissions dialog is shown instead of cropping.
        if (resultCode == RESULT_OK && requestCode == Utility.REQUEST_CAMERA) {
            if (Utility.mImageUri != null) {

                Utility.beginCrop(Profile.this, Utility.mImageUri);

            } else {
                Utility.showDialog(Profile.this, getString(R.string.check_permissions));
            }
        } else if (resultCode == RESULT_OK && requestCode == Utility.REQUEST_GALLERY) {
            // The gallery request comes from chooseGallery and is handled only for RESULT_OK.
            // A null bitmap shows the wrong_pic dialog.
            Bitmap bitmap = Utility.pickImageFromGallery(imageReturnedIntent, Profile.this);

            if (bitmap != null) {
                // The picked bitmap is turned back into a Uri because cropping starts from a Uri,
                // and it is kept in Utility.mImageUri like the camera path.
                Utility.mImageUri = Utility.getImageUri(Profile.this, bitmap);
                Utility.beginCrop(Profile.this, Utility.mImageUri);
            } else {
                Utility.showDialog(Profile.this, getString(R.string.wrong_pic));
            }
        }  else if (requestCode == Crop.REQUEST_CROP) {
            // Crop results are passed on for every result code so handleCrop can tell success from
            // Crop.RESULT_ERROR; a cancelled crop does nothing.
            handleCrop(resultCode, imageReturnedIntent);
        }
    }

    /**
     * On a successful crop, shows the cropped image and prepares the upload fields: name,
     * extension, bitmap and Base64 data. An unresolvable path shows the permissions dialog and
     * leaves the encoded image unchanged.
     */
    private void handleCrop(int resultCode, Intent result) {
        try {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                // The crop library returns the Uri of the cropped output file.
                Uri mUri = Crop.getOutput(result);
                try {
                    // If decoding fails, a toast is shown but the code below still runs with a
                    // null bitmap.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mUri);
                    img_row.setImageBitmap(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Profile.this, getString(R.string.loading_failed), Toast.LENGTH_SHORT).show();
                }

                // The extension and upload data depend on resolving this Uri to a file path
                // through Utility.getRealPathFromURI.
                StrmImagePath = Utility.getRealPathFromURI(mUri, Profile.this);
                // Only "file" Uris update the name; other schemes leave StrimageName as it was.
                if (mUri.getScheme().equals("file")) {
                    StrimageName = mUri.getLastPathSegment();
                }
                if (!TextUtils.isEmpty(StrmImagePath)) {
                    // A path without a dot makes lastIndexOf return -1, so substring throws, the
                    // outer catch logs it, and no encoded image is set.
                    StrImageextension = StrmImagePath.substring(StrmImagePath.lastIndexOf("."));
                    this.imageBitmap = bitmap;
                    // The JPEG quality of 100 is the highest Bitmap.compress accepts, which gives
                    // the largest payload.
                    StrencodedImage = Utility.encodeToBase64(imageBitmap, Bitmap.CompressFormat.JPEG, 100);
                    isUploadingProfilePic = true;
                } else {
                    // A crop whose output path cannot be resolved is treated as a permissions
                    // problem.
                    Utility.showDialog(Profile.this, getString(R.string.check_permissions));
                }
            } else if (resultCode == Crop.RESULT_ERROR) {
                Toast.makeText(Profile.this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the options from the stored picture path: when Utility.CheckImagePath passes for a
     * non-empty path, only gallery and camera; for a non-empty path that fails it, only view and
     * remove; with no picture, all four. Clicks are matched by label text, so these string
     * resources must differ.
     */
    public void selectImage(final Activity activity, final Bitmap bitmap) {
        final CharSequence[] items;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final Resources res = activity.getResources();
        SavePreferences pref = SavePreferences.getInstance(activity);
        // The empty-path test comes second, so Utility.CheckImagePath is also called with an empty
        // stored path.
        if (Utility.CheckImagePath(activity, pref.getProfilepic()) && !Utility.isEmptyString(pref.getProfilepic())) {
            items = new CharSequence[]{res.getString(R.string.choose_from_gallery), res.getString(R.string.take_photo)};
        } else if (!Utility.isEmptyString(pref.getProfilepic())) {
            items = new CharSequence[]{res.getString(R.string.view_photo), res.getString(R.string.remove_photo)};
        } else {
            items = new CharSequence[]{res.getString(R.string.choose_from_gallery), res.getString(R.string.take_photo), res.getString(R.string.view_photo), res.getString(R.string.remove_photo)};
        }

        builder.setTitle(res.getString(R.string.add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Items are compared with the string resources, not with their index, because the
                // item order varies between the three sets.
                if (items[which].equals(res.getString(R.string.view_photo))) {
                    Utility.showJobImagePopUp(activity, bitmap);
                } else if (items[which].equals(res.getString(R.string.take_photo))) {
                    requestStoragePermission(true);
                } else if (items[which].equals(res.getString(R.string.choose_from_gallery))) {
                    requestStoragePermission(false);
                } else if (items[which].equals(res.getString(R.string.remove_photo))) {
                    // Uses the user id from the preferences read in this method and shows the
                    // dialog that Invokedeletepic's callbacks dismiss.
                    progressDialog = ProgressDialog.show(Profile.this, "", getString(R.string.pleasewait), true);
                    SignOutModel mSignOutModel = new SignOutModel();
                    mSignOutModel.Id = pref.getUserId();
                    Invokedeletepic(mSignOutModel);
                } else if (items[which].equals(res.getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        // The Cancel button only closes the dialog.
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void navigateback() {
        Profile.this.finish();
    }

    /**
     * finish is called before the default handling, so the activity closes even when super handles
     * the press some other way.
     */
    @Override
    public void onBackPressed() {
        navigateback();
        super.onBackPressed();
    }

    /**
     * Asks for storage and camera permissions together on both paths. When all are granted it
     * starts the camera through Utility.navigateAhead or the gallery picker. When some are denied
     * but none permanently, nothing else happens.
     */
    private void requestStoragePermission(final boolean isCamera) {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Camera and gallery both need both permissions granted here.
                if (report.areAllPermissionsGranted()) {
                    if (isCamera) {
                        Utility.navigateAhead(Profile.this);
                    }else{
                        chooseGallery();
                    }
                }

                // Permanently denied permissions still fall back to the gallery picker
                if (report.isAnyPermissionPermanentlyDenied()) {
                    chooseGallery();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the request without first showing the user any explanation.
                token.continuePermissionRequest();
            }
        }).withErrorListener(error -> Utility.ErrorToast(Profile.this, "Please check Storage permissions to start ", Toast.LENGTH_SHORT)).onSameThread().check();
    }

    /**
     * Starts a system chooser for picking one image from external storage; the result returns
     * through onActivityResult with REQUEST_GALLERY.
     */
    public void chooseGallery() {
        try {
            // ACTION_PICK on the external images collection, with the type taken from a string
            // resource.
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType(getResources().getString(R.string.image));
            // The request code must match the gallery branch in onActivityResult.
            startActivityForResult(Intent.createChooser(photoPickerIntent, getResources().getString(R.string.select_file)), Utility.REQUEST_GALLERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





}
