/*
 * Declares the Retrofit GET that returns a user's courses within a company as a MyCoursesModel.
 */
package au.com.welvaro.kirra.Features.Courses.ServicesApis;

import au.com.welvaro.kirra.Model.MyCoursesModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyCoursesInterFace
{
    @GET("MyCourses/GetMyCoursesByCompanyIdandUserId?")
    Call<MyCoursesModel> getMycoursesResponse(@Query("companyId") final String companyid, @Query("userId") final String userid);
}
