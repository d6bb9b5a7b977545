/*
 * Declares the Retrofit calls for company enquiries: fetching a company's enquiry types by
 * companyId and posting a completed enquiry. Each returns a Call that the caller must execute or
 * enqueue.
 */
package au.com.welvaro.kirra.Features.ContactUs.ServiceAPI;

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
    public Call<EnquiryType> getComapnyEnqueryresponse(@Query("companyId") String companyId);

    /**
     * The enquiry object is written as the request body by the configured converter.
     */
    @POST("CompanyEnquiry/AddCompanyEnquiry")
    Call<CommonResponseModel> PostEnquiryResponse(@Body PostCompanyEnquiry postCompanyModuleresponse);
}
