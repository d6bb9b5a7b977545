/*
 * Declares the Retrofit calls for a course's image notes: listing them by CourseId and userId,
 * adding with POST and updating with PUT from a PostImageNote body, and deleting by note id and
 * user id. Each method only builds a Call; nothing is sent until the caller executes or enqueues
 * it.
 */
package au.com.welvaro.kirra.Features.Courses.ServicesApis;

import au.com.welvaro.kirra.Features.Courses.Pojo.ImageNoteResponse;
import au.com.welvaro.kirra.Features.Courses.Pojo.PostImageNote;
import au.com.welvaro.kirra.Model.CommonResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ImageNoteInterface
{
    @GET("ImageNotes/GetImageNotesByCourseIdandUserId?")
    Call<ImageNoteResponse> getImageNotesResponse(@Query("CourseId") String courseId, @Query("userId") String userId);

    @POST("ImageNotes/AddImageNote?")
    Call<CommonResponseModel> getAddImageNoteResponse(@Body PostImageNote postImageNote);

    @PUT("ImageNotes/UpdateImageNote?")
    Call<CommonResponseModel> getUpdateImageNoteResponse(@Body PostImageNote postImageNote);

    @DELETE("ImageNotes/DeleteImageNote?")
    Call<CommonResponseModel> getDeleteImageNoteResponse(@Query("id") String imageNoteId, @Query("userId") String userId);
}
