/*
 * Gson model of one product line in a cart or order. CartListHeaderAdapter reads it to fill a
 * child row: name, image, currency code and price for display, quantity and amount for the
 * quantity callbacks, and isMultiQuantity to show or hide the quantity controls. Money fields are
 * boxed Double, so a missing key gives null, while missing int and boolean keys give 0 and false.
 * The constructor leaves the audit fields, userId, companyId, version and totalAmount at their
 * defaults. Two flags and the GST value have two accessor pairs over the same field.
 */
package au.com.welvaro.kirra.Features.Cart.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailsModelListItem{

	@SerializedName("companyId")
	@Expose
	private int companyId;

	@SerializedName("createdBy")
	@Expose
	private String createdBy;

	@SerializedName("createdOn")
	@Expose
	private String createdOn;

	@SerializedName("totalAmount")
	private Double totalAmount;

	@SerializedName("updatedBy")
	@Expose
	private String updatedBy;

	@SerializedName("updatedOn")
	@Expose
	private String updatedOn;

	@SerializedName("userId")
	@Expose
	private int userId;

	@SerializedName("version")
	@Expose
	private int version;

	@SerializedName("amount")
	@Expose
	private Double amount;

	@SerializedName("quantity")
	@Expose
	private int quantity;

	@SerializedName("image")
	@Expose
	private String image;

	@SerializedName("productId")
	@Expose
	private int productId;

	@SerializedName("orderId")
	@Expose
	private int orderId;

	@SerializedName("venderId")
	@Expose
	private int venderId;

	@SerializedName("isMultiQuantity")
	@Expose
	private boolean isMultiQuantity;

	@SerializedName("totalShippingAmount")
	@Expose
	private Double totalShippingAmount;

	@SerializedName("productName")
	@Expose
	private String productName;

	@SerializedName("productTypeId")
	@Expose
	private int productTypeId;

	@SerializedName("isAddedToCart")
	@Expose
	private boolean isAddedToCart;

	@SerializedName("price")
	@Expose
	private Double price;

	@SerializedName("orderDetailsStatusId")
	@Expose
	private int orderDetailsStatusId;

	@SerializedName("gSTPercentage")
	@Expose
	private int gSTPercentage;

	@SerializedName("id")
	@Expose
	private int id;

	@SerializedName("currencyCode")
	@Expose
	private String currencyCode;

	/**
	 * Leaves companyId, createdBy, createdOn, updatedBy, updatedOn, userId, version and
	 * totalAmount at null or 0.
	 */
	public OrderDetailsModelListItem(Double amount, int quantity, String image, int productId, int orderId, int venderId, boolean isMultiQuantity, Double totalShippingAmount, String productName, int productTypeId, boolean isAddedToCart, Double price, int orderDetailsStatusId, int gSTPercentage, int id, String currencyCode) {
		this.amount = amount;
		this.quantity = quantity;
		this.image = image;
		this.productId = productId;
		this.orderId =orderId;
		this.venderId = venderId;
		this.isMultiQuantity = isMultiQuantity;
		this.totalShippingAmount = totalShippingAmount;
		this.productName = productName;
		this.productTypeId = productTypeId;
		this.isAddedToCart = isAddedToCart;
		this.price = price;
		this.orderDetailsStatusId = orderDetailsStatusId;
		this.gSTPercentage = gSTPercentage;
		this.id = id;
		this.currencyCode = currencyCode;
	}

	public void setAmount(Double amount){
		this.amount = amount;
	}

	public Double getAmount(){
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

	public void setProductId(int productId){
		this.productId = productId;
	}

	public int getProductId(){
		return productId;
	}

	public void setOrderId(int orderId){
		this.orderId = orderId;
	}

	public int getOrderId(){
		return orderId;
	}

	public void setVenderId(int venderId){
		this.venderId = venderId;
	}

	public int getVenderId(){
		return venderId;
	}

	public void setIsMultiQuantity(boolean isMultiQuantity){
		this.isMultiQuantity = isMultiQuantity;
	}

	/**
	 * Reads the same field as isMultiQuantity(); this is the getter the adapter calls.
	 */
	public boolean isIsMultiQuantity(){
		return isMultiQuantity;
	}

	public void setUpdatedOn(String updatedOn){
		this.updatedOn = updatedOn;
	}

	public String getUpdatedOn(){
		return updatedOn;
	}

	public void setTotalShippingAmount(Double totalShippingAmount){
		this.totalShippingAmount = totalShippingAmount;
	}

	public Double getTotalShippingAmount(){
		return totalShippingAmount;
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

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public String getProductName(){
		return productName;
	}

	public void setProductTypeId(int productTypeId){
		this.productTypeId = productTypeId;
	}

	public int getProductTypeId(){
		return productTypeId;
	}

	public void setIsAddedToCart(boolean isAddedToCart){
		this.isAddedToCart = isAddedToCart;
	}

	public boolean isIsAddedToCart(){
		return isAddedToCart;
	}

	public void setTotalAmount(Double totalAmount){
		this.totalAmount = totalAmount;
	}

	public Double getTotalAmount(){
		return totalAmount;
	}

	public void setCompanyId(int companyId){
		this.companyId = companyId;
	}

	public int getCompanyId(){
		return companyId;
	}

	public void setOrderDetailsStatusId(int orderDetailsStatusId){
		this.orderDetailsStatusId = orderDetailsStatusId;
	}

	public int getOrderDetailsStatusId(){
		return orderDetailsStatusId;
	}

	public void setCreatedBy(String createdBy){
		this.createdBy = createdBy;
	}

	public String getCreatedBy(){
		return createdBy;
	}

	public void setGSTPercentage(int gSTPercentage){
		this.gSTPercentage = gSTPercentage;
	}

	public int getGSTPercentage(){
		return gSTPercentage;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * A second getter for the flag isIsMultiQuantity reads; setMultiQuantity, isAddedToCart and
	 * setAddedToCart below likewise duplicate the is-prefixed accessors.
	 */
	public boolean isMultiQuantity() {
		return isMultiQuantity;
	}

	public void setMultiQuantity(boolean multiQuantity) {
		isMultiQuantity = multiQuantity;
	}

	public boolean isAddedToCart() {
		return isAddedToCart;
	}

	public void setAddedToCart(boolean addedToCart) {
		isAddedToCart = addedToCart;
	}

	/**
	 * Reads the same field as getGSTPercentage.
	 */
	public int getgSTPercentage() {
		return gSTPercentage;
	}

	public void setgSTPercentage(int gSTPercentage) {
		this.gSTPercentage = gSTPercentage;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	@Override
	public String toString() {
		// image and currencyCode are not included in this text.
		return "OrderDetailsModelListItem{" +
				"amount = '" + amount + '\'' +
				",quantity = '" + quantity + '\'' +
				",updatedBy = '" + updatedBy + '\'' +
				",productId = '" + productId + '\'' +
				",orderId = '" + orderId + '\'' +
				",venderId = '" + venderId + '\'' +
				",isMultiQuantity = '" + isMultiQuantity + '\'' +
				",updatedOn = '" + updatedOn + '\'' +
				",totalShippingAmount = '" + totalShippingAmount + '\'' +
				",createdOn = '" + createdOn + '\'' +
				",version = '" + version + '\'' +
				",userId = '" + userId + '\'' +
				",productName = '" + productName + '\'' +
				",productTypeId = '" + productTypeId + '\'' +
				",isAddedToCart = '" + isAddedToCart + '\'' +
				",totalAmount = '" + totalAmount + '\'' +
				",companyId = '" + companyId + '\'' +
				",orderDetailsStatusId = '" + orderDetailsStatusId + '\'' +
				",createdBy = '" + createdBy + '\'' +
				",gSTPercentage = '" + gSTPercentage + '\'' +
				",id = '" + id + '\'' +
				",price = '" + price + '\'' +
				"}";
	}
}
