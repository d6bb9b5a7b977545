/*
 * Gson model of one order or cart record: ids, status ids, audit strings, money totals and the
 * list of OrderDetailsModelListItem lines it contains. Every field carries @Expose, so even a Gson
 * built to skip fields without that annotation reads and writes all of them. Money values here are
 * int, unlike the Double amounts on each line, and dates stay as unparsed strings. Accessors only
 * pass values through; nothing is computed or checked.
 */
package au.com.welvaro.kirra.Features.Cart.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartResponse{

	@SerializedName("amount")
	@Expose
	private int amount;

	@SerializedName("quantity")
	@Expose
	private int quantity;

	@SerializedName("updatedBy")
	@Expose
	private String updatedBy;

	@SerializedName("totalGSTAmount")
	@Expose
	private int totalGSTAmount;

	@SerializedName("productId")
	@Expose
	private int productId;

	@SerializedName("orderPaymentStatusId")
	@Expose
	private int orderPaymentStatusId;

	/**
	 * Kept as the raw JSON string, as are createdOn and orderDate; no date format is applied here.
	 */
	@SerializedName("updatedOn")
	@Expose
	private String updatedOn;

	@SerializedName("totalShippingAmount")
	@Expose
	private int totalShippingAmount;

	@SerializedName("userId")
	@Expose
	private int userId;

	@SerializedName("createdOn")
	@Expose
	private String createdOn;

	@SerializedName("version")
	@Expose
	private int version;

	@SerializedName("productTypeId")
	@Expose
	private int productTypeId;

	@SerializedName("productCategory")
	@Expose
	private String productCategory;

	/**
	 * Separate from amount and totalOrderDetailsAmount; this class never derives one from another,
	 * so each holds whatever the JSON sent.
	 */
	@SerializedName("totalAmount")
	@Expose
	private int totalAmount;

	@SerializedName("companyId")
	@Expose
	private int companyId;

	@SerializedName("orderStatusId")
	@Expose
	private int orderStatusId;

	@SerializedName("createdBy")
	@Expose
	private String createdBy;

	@SerializedName("orderDetailsModelList")
	@Expose
	private List<OrderDetailsModelListItem> orderDetailsModelList;

	@SerializedName("totalOrderDetailsAmount")
	@Expose
	private int totalOrderDetailsAmount;

	@SerializedName("id")
	@Expose
	private int id;

	@SerializedName("orderDate")
	@Expose
	private String orderDate;

	public void setAmount(int amount){
		this.amount = amount;
	}

	public int getAmount(){
		return amount;
	}

	public void setQuantity(int quantity){
		this.quantity = quantity;
	}

	public int getQuantity(){
		return quantity;
	}

	public void setUpdatedBy(String updatedBy){
		this.updatedBy = updatedBy;
	}

	public String getUpdatedBy(){
		return updatedBy;
	}

	public void setTotalGSTAmount(int totalGSTAmount){
		this.totalGSTAmount = totalGSTAmount;
	}

	public int getTotalGSTAmount(){
		return totalGSTAmount;
	}

	public void setProductId(int productId){
		this.productId = productId;
	}

	public int getProductId(){
		return productId;
	}

	public void setOrderPaymentStatusId(int orderPaymentStatusId){
		this.orderPaymentStatusId = orderPaymentStatusId;
	}

	public int getOrderPaymentStatusId(){
		return orderPaymentStatusId;
	}

	public void setUpdatedOn(String updatedOn){
		this.updatedOn = updatedOn;
	}

	public String getUpdatedOn(){
		return updatedOn;
	}

	public void setTotalShippingAmount(int totalShippingAmount){
		this.totalShippingAmount = totalShippingAmount;
	}

	public int getTotalShippingAmount(){
		return totalShippingAmount;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setCreatedOn(String createdOn){
		this.createdOn = createdOn;
	}

	public String getCreatedOn(){
		return createdOn;
	}

	public void setVersion(int version){
		this.version = version;
	}

	public int getVersion(){
		return version;
	}

	public void setProductTypeId(int productTypeId){
		this.productTypeId = productTypeId;
	}

	public int getProductTypeId(){
		return productTypeId;
	}

	public void setProductCategory(String productCategory){
		this.productCategory = productCategory;
	}

	public String getProductCategory(){
		return productCategory;
	}

	public void setTotalAmount(int totalAmount){
		this.totalAmount = totalAmount;
	}

	public int getTotalAmount(){
		return totalAmount;
	}

	public void setCompanyId(int companyId){
		this.companyId = companyId;
	}

	public int getCompanyId(){
		return companyId;
	}

	public void setOrderStatusId(int orderStatusId){
		this.orderStatusId = orderStatusId;
	}

	public int getOrderStatusId(){
		return orderStatusId;
	}

	public void setCreatedBy(String createdBy){
		this.createdBy = createdBy;
	}

	public String getCreatedBy(){
		return createdBy;
	}

	public void setOrderDetailsModelList(List<OrderDetailsModelListItem> orderDetailsModelList){
		this.orderDetailsModelList = orderDetailsModelList;
	}

	public List<OrderDetailsModelListItem> getOrderDetailsModelList(){
		return orderDetailsModelList;
	}

	public void setTotalOrderDetailsAmount(int totalOrderDetailsAmount){
		this.totalOrderDetailsAmount = totalOrderDetailsAmount;
	}

	public int getTotalOrderDetailsAmount(){
		return totalOrderDetailsAmount;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setOrderDate(String orderDate){
		this.orderDate = orderDate;
	}

	public String getOrderDate(){
		return orderDate;
	}

	@Override
 	public String toString(){
		// The nested list prints through List.toString, which calls each line item's own toString.
		return 
			"CartResponse{" + 
			"amount = '" + amount + '\'' + 
			",quantity = '" + quantity + '\'' + 
			",updatedBy = '" + updatedBy + '\'' + 
			",totalGSTAmount = '" + totalGSTAmount + '\'' + 
			",productId = '" + productId + '\'' + 
			",orderPaymentStatusId = '" + orderPaymentStatusId + '\'' + 
			",updatedOn = '" + updatedOn + '\'' + 
			",totalShippingAmount = '" + totalShippingAmount + '\'' + 
			",userId = '" + userId + '\'' + 
			",createdOn = '" + createdOn + '\'' + 
			",version = '" + version + '\'' + 
			",productTypeId = '" + productTypeId + '\'' + 
			",productCategory = '" + productCategory + '\'' + 
			",totalAmount = '" + totalAmount + '\'' + 
			",companyId = '" + companyId + '\'' + 
			",orderStatusId = '" + orderStatusId + '\'' + 
			",createdBy = '" + createdBy + '\'' + 
			",orderDetailsModelList = '" + orderDetailsModelList + '\'' + 
			",totalOrderDetailsAmount = '" + totalOrderDetailsAmount + '\'' + 
			",id = '" + id + '\'' + 
			",orderDate = '" + orderDate + '\'' + 
			"}";
		}
}
