/*
 * Login endpoints: a POST sends UserLoginModel credentials and gets a UserLoginResponse, and a PUT
 * sends a ChangePassswordModel and gets a CommonResponseModel.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.ChangePassswordModel;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.UserLoginModel;
import au.com.welvaro.kirra.Model.UserLoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface LoginInterface {

    /**
     * UserLoginResponse is also the model that UserInterface returns after a profile update.
     */
    @POST("Login/UserLogin")
    Call<UserLoginResponse> getUserLoginResponse(@Body UserLoginModel userLoginModel);

    @PUT("Login/ChangePassword")
    Call<CommonResponseModel> getchangepasswordResponse(@Body ChangePassswordModel changePassswordModel);
}
