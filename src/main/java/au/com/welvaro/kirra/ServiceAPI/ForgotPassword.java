/*
 * Sends a ForgotpasswordModel as the body of a PUT request and returns the server's reply as a
 * CommonResponseModel.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.ForgotpasswordModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface ForgotPassword {

    @PUT("ForgotPassword/ForgotPassword")
    Call<CommonResponseModel> getForgotpasswordResponse(@Body ForgotpasswordModel forgotpasswordModel);
}
