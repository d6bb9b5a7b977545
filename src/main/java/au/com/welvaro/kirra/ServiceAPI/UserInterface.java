/*
 * User account endpoints: registration posts a RegistrationModel, a profile update posts
 * UpdateProfile, and profile picture removal sends a SignOutModel with a PUT.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.RegistrationModel;
import au.com.welvaro.kirra.Model.SignOutModel;
import au.com.welvaro.kirra.Model.UpdateProfile;
import au.com.welvaro.kirra.Model.UserLoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface UserInterface {

    @POST("User/RegisterUser")
    Call<CommonResponseModel> getRegisterUserResponse(@Body RegistrationModel registrationModel);


    /**
     * Returns a UserLoginResponse, the same model the login call returns, rather than a
     * CommonResponseModel.
     */
    @POST("User/UpdateUserDetails")
    Call<UserLoginResponse> getUpdateProfielResponse(@Body UpdateProfile updateProfile);

   /**
    * Uses SignOutModel as its body, the same type that UserSignout sends.
    */
   @PUT("User/RemoveProfilePic")
    Call<UserLoginResponse> getRemoveProfilepicResponse(@Body SignOutModel signOutModel);

}
