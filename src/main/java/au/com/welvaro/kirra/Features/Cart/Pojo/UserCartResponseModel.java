/*
 * Holds a cart summary for one category: its total price, currency code and an optional list of
 * order line items. Each value is a public field that also has a getter and a setter, so it can be
 * read or changed either way.
 */
package au.com.welvaro.kirra.Features.Cart.Pojo;

import java.util.List;

public class UserCartResponseModel {


    /**
     * Leaves cartResponse null, so getCartResponse returns null until setCartResponse is called.
     */
    public  UserCartResponseModel(String Category, Double totalPrice, String CurrencyCode)
    {

        this.Category=Category;
        this.totalPrice =totalPrice;
        this.currencyCode=CurrencyCode;

    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getCartResponse.
     */
    public UserCartResponseModel(String Category, Double totalPrice, String CurrencyCode,List<OrderDetailsModelListItem> cartResponse)
    {
        this.Category=Category;
        this.totalPrice =totalPrice;
        this.currencyCode=CurrencyCode;
        this.cartResponse=cartResponse;

    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String currencyCode;
    public String Category;
    public Double totalPrice;


    public List<OrderDetailsModelListItem> getCartResponse() {
        return cartResponse;
    }

    public void setCartResponse(List<OrderDetailsModelListItem> cartResponse) {
        this.cartResponse = cartResponse;
    }

    public List<OrderDetailsModelListItem> cartResponse;

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

}
