/*
 * Posts a CompanyFeatureAnalytics record as the request body and reads the server's reply as a
 * CommonResponseModel.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.Model.CompanyFeatureAnalytics;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CompanyFeatureAnalytic {
    @POST("CompanyFeatureAnalytics/AddCompanyFeatureAnalytics")
    Call<CommonResponseModel> getCompanyFeatureAnalyticsResponse(@Body CompanyFeatureAnalytics companyFeatureAnalytics);

}
