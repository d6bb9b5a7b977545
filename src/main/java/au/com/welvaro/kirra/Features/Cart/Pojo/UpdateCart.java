/*
 * Body whose JSON key cartDetails holds a list of CartDetailsItem lines.
 */
package au.com.welvaro.kirra.Features.Cart.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateCart{

	@SerializedName("cartDetails")
	public List<CartDetailsItem> cartDetails;

	@Override
 	public String toString(){
		return 
			"UpdateCart{" + 
			"cartDetails = '" + cartDetails + '\'' + 
			"}";
		}
}
