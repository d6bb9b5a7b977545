/*
 * Declares one Retrofit GET that returns a course's lectures and resources; the int argument is
 * sent as the courseId query parameter.
 */
package au.com.welvaro.kirra.Features.Courses.ServicesApis;

import au.com.welvaro.kirra.Features.Courses.Pojo.CourseResourcesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetLecturesAndResourcesByCourseId
{
    @GET("CompanyCourses/GetLecturesAndResourcesByCourseId?")
    Call<CourseResourcesResponse> getLecturesAndResourcesByCourseId(@Query("courseId") final int companyid);
}
