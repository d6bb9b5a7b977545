/*
 * Company enquiry endpoints: a GET lists the enquiry types a company offers, and a POST submits a
 * PostCompanyEnquiry body with a CommonResponseModel reply.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.EnquiryType;
import au.com.welvaro.kirra.Model.PostCompanyEnquiry;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CompanyEnquiryInterface {

    @GET("CompanyEnquiryType/GetAllCompanyEnquiryTypes?")
    Call<EnquiryType> getComapnyEnqueryresponse(@Query("companyId") String companyId);

    /**
     * No request is sent until the returned Call is executed or enqueued.
     */
    @POST("CompanyEnquiry/AddCompanyEnquiry")
    Call<CommonResponseModel> PostEnquiryResponse(@Body PostCompanyEnquiry postCompanyEnquiry);

}
