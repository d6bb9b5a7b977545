package au.com.welvaro.kirra.Features.Cart.Pojo;

/**
 * Body of Cart/AddToCart: one product (a course) for the user's cart. Public fields without
 * annotations, so Gson uses these names as keys.
 */
public class PostAddCart {
    public int companyId;
    public int userId;
    public int productId;
    public String productName;
    public double amount;
    public int quantity;
}
