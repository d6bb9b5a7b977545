/*
 * Fetches all items of one category by its id as a raw ResponseBody, leaving parsing of the reply
 * to the caller.
 */
package au.com.welvaro.kirra.ServiceAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryItemsInterface {
    @GET("CategoryItems/GetAllCategoryItemsbyCategoryId?")
    Call<ResponseBody> getAllCategoryItemsbyCategoryIdResponse(@Query("categoryId") String id);
}
