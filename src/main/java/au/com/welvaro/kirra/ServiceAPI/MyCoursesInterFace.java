/*
 * Fetches a user's courses within a company; the path carries an extra api/ prefix and is resolved
 * against the Retrofit base URL.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.MyCoursesModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyCoursesInterFace {

    @GET("api/MyCourses/GetMyCoursesByCompanyIdandUserId?")
    Call<MyCoursesModel> getMycoursesResponse(@Query("companyId") String companyId,@Query("userId") String userId);
}
