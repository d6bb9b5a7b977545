/*
 * Declares the Retrofit endpoints for the cart: fetch a user's cart for a company, add an item,
 * edit an item and remove an item. Each method returns a Call of CommonResponseModel that the
 * caller executes or enqueues.
 */
package au.com.welvaro.kirra.Features.Cart.ServiceApis;

import au.com.welvaro.kirra.Features.Cart.Pojo.PostAddCart;
import au.com.welvaro.kirra.Features.Cart.Pojo.UpdateCart;
import au.com.welvaro.kirra.Model.CommonResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface CartInterface {

    @GET("Cart/GetCartDetails?")
    Call<CommonResponseModel> getCartItemsResponse(
            @Query("companyId") String companyId,
            @Query("userId") String userId);


    /**
     * The PostAddCart object is serialized as the request body by the converter configured on the
     * Retrofit instance.
     */
    @POST("Cart/AddToCart")
    Call<CommonResponseModel> getAddToCartResponse(
            @Body PostAddCart PA);


    @PUT("Cart/EditCart?")
    Call<CommonResponseModel> getEditCartResponse(
            @Body UpdateCart UC);


    /**
     * Uses PUT with every value in the query string and no body; id and productId are ints, so
     * they are always sent.
     */
    @PUT("Cart/RemoveFromCart?")
    Call<CommonResponseModel> RemovefromCartResponse(
            @Query("companyId") String companyId,
            @Query("userId") String userId,
            @Query("id") int id,
            @Query("productId") int ProductId);

}
