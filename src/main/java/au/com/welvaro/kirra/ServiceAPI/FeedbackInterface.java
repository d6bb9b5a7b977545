/*
 * Feedback endpoints: a GET lists a company's feedback types and reuses the EnquiryType model, and
 * a POST submits a FeedbackModel body.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.EnquiryType;
import au.com.welvaro.kirra.Model.FeedbackModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedbackInterface {

    @GET("FeedbackType/GetAllFeedbackTypesByCompanyId?")
    Call<EnquiryType> getAllFeedbackTypes(@Query("companyId") String companyId);

    /**
     * The reply is a CommonResponseModel, as with the other add and update calls in these
     * interfaces.
     */
    @POST("Feedback/AddFeedback?")
    Call<CommonResponseModel> getaddedfeedbackResponse(@Body FeedbackModel feedbackModel);

}
