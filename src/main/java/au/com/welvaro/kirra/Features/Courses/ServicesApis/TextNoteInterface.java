/*
 * Declares the Retrofit calls for a course's text notes: listing them by CourseId and userId,
 * adding with POST and updating with PUT from a PostAddTextNote body, and deleting by note id.
 * Unlike the image note delete, this one takes ints, so neither id can be passed as null.
 */
package au.com.welvaro.kirra.Features.Courses.ServicesApis;

import au.com.welvaro.kirra.Features.Courses.Pojo.PostAddTextNote;
import au.com.welvaro.kirra.Features.Courses.Pojo.TextNoteResponse;
import au.com.welvaro.kirra.Model.CommonResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface TextNoteInterface
{
    @GET("TextNotes/GetTextNotesByCourseIdandUserId?companyCourseId")
    Call<TextNoteResponse> getTextNotesResponse(@Query("CourseId") String courseId, @Query("userId") String userId);

    @POST("TextNotes/AddTextNote")
    Call<CommonResponseModel> getAddTextNoteResponse(@Body PostAddTextNote postAddTextNote);

    @PUT("TextNotes/UpdateTextNote")
    Call<CommonResponseModel> getUpdateTextNoteResponse(@Body PostAddTextNote postAddTextNote);

    @DELETE("TextNotes/DeleteTextNote?")
    Call<CommonResponseModel> getDeleteNoteResponse(@Query("id") int textNoteId, @Query("userId") int userId);
}
