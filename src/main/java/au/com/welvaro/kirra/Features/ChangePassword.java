/*
 * Lets the signed-in user change their password. onCreate colours the screen from stored theme
 * values and shows the stored company logo. The button click validates the three inputs and builds
 * a ChangePassswordModel from the stored user id, email and company id. InvokeChangePassword posts
 * it asynchronously: a successful reply clears the stored profile and moves to DashBoard, while
 * the other outcomes show an error toast. progressDialog is shown by the click handler and
 * dismissed inside InvokeChangePassword.
 */
package au.com.welvaro.kirra.Features;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Model.ChangePassswordModel;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.ServiceAPI.LoginInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends AppCompatActivity {
    @BindView(R.id.app_logo)
    ImageView applogo;
    @BindView(R.id.btn_changepassword)
    Button btn_changepassword;
    @BindView(R.id.changepassword_lyout)
    LinearLayout changepassword_lyout;
    @BindView(R.id.confirmpassword_edt)
    EditText confirmpassword_edt;
    @BindView(R.id.input_layout_confirmpswd)
    TextInputLayout input_layout_confirmpswd;
    @BindView(R.id.input_layout_nwpswrd)
    TextInputLayout input_layout_nwpswrd;
    @BindView(R.id.input_layout_oldpassword)
    TextInputLayout input_layout_oldpassword;
    private SavePreferences mSavePreferences;
    @BindView(R.id.newpassword_edt)
    EditText newpassword_edt;
    @BindView(R.id.oldpswrd_edt)
    EditText oldpswrd_edt;
    /**
     * Hold the latest input values, read again on each button click.
     */
    String StrCurrentPassword = "", StrNewpassword = "", StrConfirmpassword = "";
ProgressDialog progressDialog;
/**
 * Read once in onCreate and sent with every request.
 */
private String Companyid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE and 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; the
        // feature request must come before setContentView, because Android rejects it after
        // content is set.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        Companyid=Utility.getcompanyid(this);
        mSavePreferences = SavePreferences.getInstance(this);
        Utility.configuretoolbar(this, getIntent().getStringExtra("screen"), mSavePreferences.getHeaderBackgroundColour(),"");
        // Inputs start empty each time the screen is created.
        oldpswrd_edt.setText("");
        newpassword_edt.setText("");
        confirmpassword_edt.setText("");

        // Color.parseColor throws on a stored value that is not a valid colour string; the catch
        // lets onCreate continue, so the logo below still loads.
        try {
            changepassword_lyout.setBackgroundColor( Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            // Both colour arguments use the foreground colour.
            Utility.setUpperHintColor(this, input_layout_oldpassword, oldpswrd_edt,   mSavePreferences.getAppforegroundcolor(), mSavePreferences.getAppforegroundcolor());
            Utility.setUpperHintColor(this, input_layout_nwpswrd, newpassword_edt,   mSavePreferences.getAppforegroundcolor(), mSavePreferences.getAppforegroundcolor());
            Utility.setUpperHintColor(this, input_layout_confirmpswd, confirmpassword_edt,   mSavePreferences.getAppforegroundcolor(), mSavePreferences.getAppforegroundcolor());
            // The button swaps the two theme colours, with the foreground colour as background and
            // the header colour as text.
            btn_changepassword.setBackgroundColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            btn_changepassword.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            String companylogo = mSavePreferences.getCompanylogo();
            Utility.LoadImage(this, applogo, companylogo);

        }



    /**
     * ButterKnife routes clicks on btn_changepassword here.
     */
    @OnClick({R.id.btn_changepassword})
    public void setBtn_changepassword() {
        try {
            StrNewpassword = newpassword_edt.getText().toString();
            StrCurrentPassword = oldpswrd_edt.getText().toString();
            StrConfirmpassword = confirmpassword_edt.getText().toString();

            // Checks run in order and stop at the first failure with a toast: current password,
            // then confirmation, then the match.
            if (!Utility.isEmptyString(StrCurrentPassword)) {

                if (!Utility.isEmptyString(StrConfirmpassword)) {
                    // The new password has no emptiness check of its own, but it must equal the
                    // non-empty confirmation, so it cannot be empty here.
                    if (StrNewpassword.equals(StrConfirmpassword)) {
                        progressDialog = ProgressDialog.show(ChangePassword.this, "", getString(R.string.pleasewait), true);

                        ChangePassswordModel changepassswordModel=new ChangePassswordModel();
                        // The user id and email come from stored preferences, not from the form.
                        changepassswordModel.id=mSavePreferences.getUserId();
                        changepassswordModel.emailId=mSavePreferences.getEmail();
                        changepassswordModel.currentPassword = StrCurrentPassword;
                        changepassswordModel.newPassword=StrNewpassword;
                        changepassswordModel.companyId = Companyid;
                        InvokeChangePassword(changepassswordModel);
                    } else {
                        Utility.ErrorToast(this, getString(R.string.passwordmismatch), 1);
                    }
                } else {
                    Utility.ErrorToast(this, getString(R.string.confirmpassworderror), 1);
                }
            } else {
                Utility.ErrorToast(this, getString(R.string.rpassworderror), 1);
            }
        } catch (Exception ex) {
            // A failure here is only logged, with no toast.
            ex.printStackTrace();
        }
    }

    /**
     * progressDialog must already be showing; each completion path dismisses it.
     */
    private void InvokeChangePassword(ChangePassswordModel form) {
        try {
            final LoginInterface mHomeInterface = ApiClient.getInterceptorClient().create(LoginInterface.class);
            Call<CommonResponseModel> Mcall = mHomeInterface.getchangepasswordResponse(form);
            Mcall.enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                    try {
                        progressDialog.dismiss();
                        // The body is read only when Utility.handleError accepts the HTTP code;
                        // otherwise the error body goes to Utility.GetErrorBody.
                        if (Utility.handleError(response.code())) {
                            // Success is the body status "true", compared without case; any other
                            // status shows the server's message.
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                Utility.successToast(ChangePassword.this, response.body().getMessage(), 1);
                                // Log the user out so they sign in again with the new password
                                mSavePreferences.setUserLoggedIn(false);
                                // Profile values are overwritten with empty strings, including the
                                // stored user id that a later change request would send.
                                mSavePreferences.storeprofilepic("");
                                mSavePreferences.storeGender("");
                                mSavePreferences.storeFname("");
                                mSavePreferences.storeMobileNo("");
                                mSavePreferences.storeEmail("");
                                mSavePreferences.storeDOB("");
                                mSavePreferences.storeUserId("");
                                // Moves to DashBoard only after the stored session is cleared.
                                Utility.navigateToActivity(ChangePassword.this, DashBoard.class, false);
                            } else {
                                Utility.ErrorToast(ChangePassword.this, response.body().getMessage(), 1);
                            }
                        }
                        else {
                            progressDialog.dismiss();
                            Utility.GetErrorBody(ChangePassword.this, response.errorBody().string());
                        }

                    } catch (Exception ex) {
                        // Exceptions while reading the response, such as a missing body, end in a
                        // generic error toast.
                        progressDialog.dismiss();
                        Utility.ErrorToast(ChangePassword.this, getString(R.string.exceptionerror), 1);
                    }
                }

                @Override
                public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                    // Transport failures go to Utility.CheckException.
                    progressDialog.dismiss();
                    Utility.CheckException(ChangePassword.this, t);
                }
            });
        } catch (Exception ex) {
            // Covers failures while creating the client or queuing the call.
            progressDialog.dismiss();
            ex.printStackTrace();
            Utility.ErrorToast(ChangePassword.this, getString(R.string.exceptionerror), 1);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home closes this screen, and other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
