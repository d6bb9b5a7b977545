/*
 * Fetches all company features for a company id and decodes them into ModulesModel.
 */
package au.com.welvaro.kirra.ServiceAPI;

import au.com.welvaro.kirra.Model.ModulesModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ModuleInterface {

    @GET("CompanyFeatures/GetAllCompanyFeatures?")
    Call<ModulesModel> getAllModulesResponse(@Query("companyId") String id);
}
