/*
 * Declares two Retrofit endpoints for company courses: a GET listing a company's courses for a
 * given user, and a PUT that sends a VideoplayModel body to record course progress and returns a
 * CommonResponseModel.
 */
package au.com.welvaro.kirra.Features.Courses.ServicesApis;

import au.com.welvaro.kirra.Features.Courses.Pojo.CompanyCourse;
import au.com.welvaro.kirra.Features.Courses.Pojo.VideoplayModel;
import au.com.welvaro.kirra.Model.CommonResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface CoursesInteface
{
    @GET("CompanyCourses/GetAllCompanyCoursesByCompanyId?")
    Call<CompanyCourse> getCompanyCourseResponse(@Query("companyId") final String companyid, @Query("userId") final String userid);

    @PUT("MyCourseProgress/UpdateCourseProgress")
    Call<CommonResponseModel> getUpdatevideprogress(@Body VideoplayModel videoplayModel);
}
