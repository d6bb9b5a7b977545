/*
 * Signs a user out by posting a SignOutModel body and reading a CommonResponseModel reply.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.SignOutModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserSignout {

    @POST("Signout/UserSignout")
    Call<CommonResponseModel> getSignOutResponse(@Body SignOutModel signOutModel);
}
