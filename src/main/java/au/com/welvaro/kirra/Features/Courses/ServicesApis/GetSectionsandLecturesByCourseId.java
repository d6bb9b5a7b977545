/*
 * Declares two Retrofit GETs that both return CourseSectionandLectures and both send courseId and
 * userId as query parameters; they differ only in the endpoint path they call.
 */
package au.com.welvaro.kirra.Features.Courses.ServicesApis;

import au.com.welvaro.kirra.Features.Courses.Pojo.CourseSectionandLectures;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetSectionsandLecturesByCourseId
{
    @GET("CompanyCourses/GetSectionsandLecturesByCourseIdAndUserId?")
    Call<CourseSectionandLectures> getSectionsandLecturesByCourseId(@Query("courseId") final String companyid,
                                                                    @Query("userId") final String userId);

    /**
     * Same response type and parameters as the method above, but it calls the path without
     * AndUserId.
     */
    @GET("CompanyCourses/GetSectionsandLecturesByCourseId?")
    Call<CourseSectionandLectures> getsectionandcourses(@Query("courseId") final String companyid, @Query("userId") final String userId);

}
