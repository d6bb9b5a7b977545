/*
 * Shows a fullscreen sign-in screen whose colors, font and logo come from saved preferences, and
 * sends either the typed credentials or a password-reset email address to a server through
 * Retrofit. onCreate binds and styles the views. A sign-in click runs submit, which checks both
 * fields are non-empty, shows a progress dialog and passes a request model to InvokeLogin. When
 * the server accepts the login, the first returned user's profile is stored in SavePreferences and
 * the dashboard opens. The forgot-password link opens a dialog whose send button validates the
 * address and calls InvokeForgotPassword. Both flows share progressDialog, StrEmail and Companyid,
 * and onDestroy cancels a pending login call.
 */
package au.com.welvaro.kirra.Features;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import au.com.welvaro.kirra.CommonUtilities.AlertUtil;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.ForgotpasswordModel;
import au.com.welvaro.kirra.Model.UserLoginModel;
import au.com.welvaro.kirra.Model.UserLoginResponse;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.ServiceAPI.ForgotPassword;
import au.com.welvaro.kirra.ServiceAPI.LoginInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity{

    /**
     * All start as empty strings. StrEmail is overwritten both by submit and by the reset dialog's
     * send button. Companyid is filled once in onCreate and sent with both requests.
     */
    String Strapplogo="",StrEmail="",StrPassword="",StrConfigvalue="",Companyid="";
    boolean isclicked=false;
    @BindView(R.id.mainlyout)
    LinearLayout mainlyout;
    @BindView(R.id.app_logo)
    ImageView app_logo;
    @BindView(R.id.input_layout_name)
    TextInputLayout input_layout_name;
    @BindView(R.id.email_edt)
    EditText email_edt;
    @BindView(R.id.input_layout_password)
    TextInputLayout input_layout_password;
    @BindView(R.id.password_edt)
    EditText password_edt;
    @BindView(R.id.btn_signin)
    Button btn_signin;
    @BindView(R.id.signup_lyout)
    LinearLayout signup_lyout;
    @BindView(R.id.noaccount_lbl)
    TextView noaccount_lbl;
    @BindView(R.id.signup_txt)
    TextView signup_txt;
    @BindView(R.id.Forgotpassowrd_txt)
    TextView Forgotpassowrd_txt;

    Dialog myDialog;
    ProgressDialog progressDialog;
    private SavePreferences mSavePreferences;
    /**
     * Holds the most recent login request so onDestroy can cancel it; each submit replaces it.
     */
    private Call<UserLoginResponse> loginCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so every @BindView field resolves; all view access
        // below depends on it.
        ButterKnife.bind(this);
        Companyid=Utility.getcompanyid(LoginActivity.this);
        // Must be assigned before the styling block below, which reads its colors.
        mSavePreferences = SavePreferences.getInstance(LoginActivity.this);
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        email_edt.setTypeface(myCustomFont);
        password_edt.setTypeface(myCustomFont);
        btn_signin.setTypeface(myCustomFont);
        noaccount_lbl.setTypeface(myCustomFont);
        signup_txt.setTypeface(myCustomFont);
        // Color.parseColor throws on a stored color string it cannot parse. The catch lets the
        // screen open with the styling applied up to the failing call, and skips the steps after
        // it.
        try {

            Utility.setUpperHintColor(this,input_layout_name,email_edt,mSavePreferences.getAppforegroundcolor(),mSavePreferences.getAppforegroundcolor());
            Utility.setUpperHintColor(this,input_layout_password,password_edt,mSavePreferences.getAppforegroundcolor(),mSavePreferences.getAppforegroundcolor());
            input_layout_password.setPasswordVisibilityToggleTintList(ColorStateList.valueOf(Color.parseColor(mSavePreferences.getAppforegroundcolor())));
            mainlyout.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            btn_signin.setBackgroundColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            btn_signin.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            noaccount_lbl.setTextColor(Color.parseColor(mSavePreferences.getRegisterAccountLabelColour()));
            signup_txt.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            Forgotpassowrd_txt.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));

        }catch (Exception e){
            e.printStackTrace();
        }
        // OR-ing keeps the view's existing paint flags and adds only the underline.
        Forgotpassowrd_txt.setPaintFlags(Forgotpassowrd_txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Strapplogo=mSavePreferences.getCompanylogo();
        Utility.LoadImage(this, app_logo, Strapplogo);
    }

    @OnClick(R.id.btn_signin)
    public void submit() {
        StrEmail=email_edt.getText().toString();
        StrPassword=password_edt.getText().toString();

        // Email is checked before password, so with both fields empty only the email error shows.
        // This checks only that the fields are non-empty, not the address format.
        if (!Utility.isEmptyString(StrEmail)) {
            if (!Utility.isEmptyString(StrPassword)) {
                // The progress dialog is shown before the request is sent. Every exit path,
                // including onResponse, onFailure and both catch blocks, dismisses it, except a
                // call cancelled when the screen is destroyed.
                progressDialog = ProgressDialog.show(LoginActivity.this, "", getString(R.string.pleasewait), true);
                final UserLoginModel sendLoginModel = new UserLoginModel();
                // Reads the fields again instead of using StrEmail and StrPassword; nothing runs
                // in between, so the text is the same.
                sendLoginModel.emailID = email_edt.getText().toString();
                sendLoginModel.password = password_edt.getText().toString();
                sendLoginModel.device_id = mSavePreferences.getDeviceId();
                sendLoginModel.deviceType = "AndroidApp";
                sendLoginModel.companyId=Companyid;
                InvokeLogin(sendLoginModel);
                isclicked=true;
            }else {
                Utility.ErrorToast(LoginActivity.this,getString(R.string.passworderror),Toast.LENGTH_LONG);
            }
        }else {
            Utility.ErrorToast(LoginActivity.this,getString(R.string.Emailerror),Toast.LENGTH_LONG);
        }
    }

    /**
     * Builds the service from ApiClient and enqueues the request asynchronously; Retrofit on
     * Android delivers the callbacks on the main thread, so they can touch views and dialogs
     * directly.
     */
    private void InvokeLogin(UserLoginModel sendLoginModel) {
        try {
            LoginInterface apiService = ApiClient.getInterceptorClient().create(LoginInterface.class);
            loginCall = apiService.getUserLoginResponse(sendLoginModel);
            loginCall.enqueue(new Callback<UserLoginResponse>() {
                @Override
                public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                    try {
                        progressDialog.dismiss();
                        // Utility.handleError decides from the HTTP code whether a body is
                        // expected; otherwise the raw error body goes to Utility.GetErrorBody.
                        if(Utility.handleError(response.code())) {
                            // The status is a string compared case-insensitively with "true". A
                            // null body or status throws here and lands in the catch below as the
                            // generic error toast.
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                mSavePreferences = SavePreferences.getInstance(LoginActivity.this);
                                mSavePreferences.setUserLoggedIn(true);
                                // Only the first entry of the returned user list is used; an empty
                                // list throws and is handled by the catch below.
                                mSavePreferences.storeUserId(response.body().getUserLoginResponses().get(0).getId());
                                mSavePreferences.storeFname(response.body().getUserLoginResponses().get(0).getFirstName());
                                mSavePreferences.storeLname(response.body().getUserLoginResponses().get(0).getLastName());
                                mSavePreferences.storeprofilepic(response.body().getUserLoginResponses().get(0).getProfilePicLocation());
                                mSavePreferences.storeEmail(response.body().getUserLoginResponses().get(0).getEmailID());
                                mSavePreferences.storeMobileNo(response.body().getUserLoginResponses().get(0).getMobileNumber());
                                mSavePreferences.storeGender(response.body().getUserLoginResponses().get(0).getGender());
                                mSavePreferences.storeDOB(response.body().getUserLoginResponses().get(0).getDateofbirth());
                                Utility.successToast(getApplicationContext(),response.body().getMessage(),Toast.LENGTH_LONG);
                                Intent ldintent = new Intent(getApplicationContext(), DashBoard.class);
                                // LoginActivity is not finished, so it stays beneath the dashboard
                                // on the back stack.
                                startActivity(ldintent);

                            }else {
                                // Any other status shows the server's message in a warning dialog
                                // whose Close button only dismisses it.
                                AlertUtil.ShowDialog(LoginActivity.this, getString(R.string.warning), "Close", response.body().getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                            }
                        }else {
                            progressDialog.dismiss();
                            Utility.GetErrorBody(LoginActivity.this,response.errorBody().string());
                        }
                    }catch (Exception e){
                        progressDialog.dismiss();
                        Utility.ErrorToast(LoginActivity.this,getString(R.string.exceptionerror),Toast.LENGTH_LONG);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                    // A call cancelled by onDestroy also arrives here; returning early avoids
                    // touching the dialog and showing an error on a screen being torn down.
                    if (call.isCanceled()) {
                        return;
                    }
                    progressDialog.dismiss();
                    Utility.CheckException(LoginActivity.this,t);
                }
            });
        }catch(Exception e) {
            progressDialog.dismiss();
            Utility.ErrorToast(LoginActivity.this,getString(R.string.exceptionerror),Toast.LENGTH_LONG);
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // loginCall stays null until the first submit.
        if (loginCall != null) {
            loginCall.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.signup_lyout)
    public void SignUpClick() {
        Intent mintent =new Intent(LoginActivity.this,Registration.class);
        startActivity(mintent);
    }

    @OnClick(R.id.Forgotpassowrd_txt)
    public void ForgotPassword() {
        // A new dialog is built on each click and replaces the previous myDialog reference.
        myDialog=new Dialog(LoginActivity.this);
        myDialog.setContentView(R.layout.forgotpassword_layout);
        // Back presses and outside taps do not close it; only the cancel button or a successful
        // reset does.
        myDialog.setCancelable(false);
        myDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final TextInputLayout input_layout_email=myDialog.findViewById(R.id.input_layout_email);
        LinearLayout popuplayout=myDialog.findViewById(R.id.popuplayout);
        TextView forgotpswhdr_txt=myDialog.findViewById(R.id.forgotpswhdr_txt);
        // This local shadows the email_edt field and refers to the dialog's own input.
        final EditText email_edt=myDialog.findViewById(R.id.email_edt);
        Button cancel_btn=myDialog.findViewById(R.id.cancel_btn);
        Button send_btn=myDialog.findViewById(R.id.send_btn);

        try {

            // The dialog swaps the main screen's colors: the header background color is used for
            // text and hint, and the foreground color for the send button's text.
            Utility.setUpperHintColor(this,input_layout_email,email_edt,mSavePreferences.getHeaderBackgroundColour(),mSavePreferences.getHeaderBackgroundColour());
            send_btn.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            send_btn.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            forgotpswhdr_txt.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            email_edt.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));

        }catch (Exception e){
            e.printStackTrace();
        }
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StrEmail=email_edt.getText().toString();
                // Unlike submit, this checks the address format with Utility.isValidEmailAddress,
                // not just that it is non-empty.
                if(Utility.isValidEmailAddress(StrEmail)) {
                    Utility.hideKeypad(LoginActivity.this);
                    progressDialog = ProgressDialog.show(LoginActivity.this, "", "Please wait...", true);
                    ForgotpasswordModel forgotpasswordModel = new ForgotpasswordModel();
                    forgotpasswordModel.emailId = StrEmail;
                    forgotpasswordModel.companyId=Companyid;
                    // The dialog stays open while the request runs; InvokeForgotPassword closes it
                    // only when the server reports success.
                    InvokeForgotPassword(forgotpasswordModel);
                }else {
                    Utility.warningToast(LoginActivity.this, getString(R.string.email_error), Toast.LENGTH_LONG);
                }

            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        myDialog.show();

    }

    /**
     * Unlike InvokeLogin, the call is not stored, so onDestroy does not cancel it, and onFailure
     * always shows an error.
     */
    private void InvokeForgotPassword(ForgotpasswordModel forgotpasswordModel) {
        ForgotPassword apiService = ApiClient.getInterceptorClient().create(ForgotPassword.class);
        apiService.getForgotpasswordResponse(forgotpasswordModel).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {

                try {
                    progressDialog.dismiss();
                    if(Utility.handleError(response.code())) {
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            // On a status other than "true" the dialog stays open so the address
                            // can be corrected and sent again.
                            myDialog.dismiss();
                            Utility.successToast(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_LONG);
                        }else {
                            Utility.ErrorToast(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_LONG);
                        }
                    }else {
                        // errorBody().string() can throw IOException, which the catch below turns
                        // into the generic error toast.
                        Utility.GetErrorBody(LoginActivity.this, response.errorBody().string());
                    }
                }catch (Exception e){
                    progressDialog.dismiss();
                    Utility.ErrorToast(LoginActivity.this, getResources().getString(R.string.exceptionerror), Toast.LENGTH_LONG);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                progressDialog.dismiss();
                Utility.CheckException(LoginActivity.this,t);
            }
        });

    }

}
