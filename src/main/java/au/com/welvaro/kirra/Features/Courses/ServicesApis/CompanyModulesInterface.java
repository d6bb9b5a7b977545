/*
 * Declares the Retrofit GET that fetches a company course's modules as a Coursemodules object,
 * keyed by companyCourseId.
 */
package au.com.welvaro.kirra.Features.Courses.ServicesApis;

import au.com.welvaro.kirra.Features.Courses.Pojo.Coursemodules;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanyModulesInterface
{
    @GET("CompanyModules/GetAllModulesByCompanyCourseId?")
    Call<Coursemodules> getCourseModulesResponse(@Query("companyCourseId") final int companycourseid);
}
