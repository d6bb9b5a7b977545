/*
 * One cart line as JSON, with public fields that Gson maps to the key named in each annotation;
 * UpdateCart carries a list of these.
 */
package au.com.welvaro.kirra.Features.Cart.Pojo;

import com.google.gson.annotations.SerializedName;

public class CartDetailsItem{

	@SerializedName("companyId")
	public int companyId;

	@SerializedName("quantity")
	public int quantity;

	@SerializedName("productId")
	public int productId;

	@SerializedName("id")
	public int id;

	@SerializedName("userId")
	public int userId;

	public CartDetailsItem (int companyId, int quantity, int productId, int id, int userId){

		this.companyId = companyId;
		this.quantity = quantity;
		this.productId = productId;
		this.id = id;
		this.userId = userId;
	}

	@Override
 	public String toString(){
		// Debug text only; every value is quoted, even the ints.
		return 
			"CartDetailsItem{" + 
			"companyId = '" + companyId + '\'' + 
			",quantity = '" + quantity + '\'' + 
			",productId = '" + productId + '\'' + 
			",id = '" + id + '\'' + 
			",userId = '" + userId + '\'' + 
			"}";
		}
}
