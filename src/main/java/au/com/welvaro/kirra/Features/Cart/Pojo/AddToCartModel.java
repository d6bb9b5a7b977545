/*
 * Holds one item's cart entry in memory: an int id, an item id, a title and a price as Strings,
 * and an added-to-cart flag that is also a String rather than a boolean.
 */
package au.com.welvaro.kirra.Features.Cart.Pojo;

public class AddToCartModel {

    private int id;
    private String Itemid;
    private String ItemTitle;
    private String Price;
private  String IsAddedTocart;

    //All args constructor
    public AddToCartModel(int id,String Itemid,String ItemTitle, String Price,String IsAddedTocart) {
        this.id = id;
        this.Itemid=Itemid;
        this.ItemTitle = ItemTitle;
        this.Price = Price;
        this.IsAddedTocart=IsAddedTocart;

    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public String getItemTitle() {
        return ItemTitle;
    }

    public void setItemTitle(String ItemTitle) {
        this.ItemTitle = ItemTitle;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getItemid() {
        return Itemid;
    }

    public void setItemid(String itemid) {
        this.Itemid = itemid;
    }

    /**
     * Returns the String field despite the is- prefix, so callers compare its text instead of
     * testing a boolean.
     */
    public String isAddedTocart() {
        return IsAddedTocart;
    }

    public void setAddedTocart(String addedTocart) {
        IsAddedTocart = addedTocart;
    }








}
