/*
 * Holds one product entry from the payment server's product list; Gson fills each private field
 * through its SerializedName key, which spells the same as the field. Names, units, categories and
 * icons each come as a separate Fa field and En field. Every value, price and discount included,
 * is kept as a string, and compareTo orders products by price after parsing those strings as
 * integers.
 */
package com.welvanor.germanphrases.Payment.DirectPayment;

import com.google.gson.annotations.SerializedName;

public class Product implements Comparable<Product> {

    /**
     * The explicit key keeps the JSON mapping intact if a field is renamed.
     */
    @SerializedName("ProductId")
    private String ProductId;
    @SerializedName("ProductEnUnit")
    private String ProductEnUnit;
    @SerializedName("ProductFaUnit")
    private String ProductFaUnit;
    @SerializedName("ProductFaName")
    private String ProductFaName;
    @SerializedName("ProductEnName")
    private String ProductEnName;
    @SerializedName("ProductCategoryEn")
    private String ProductCategoryEn;
    @SerializedName("ProductCategoryFa")
    private String ProductCategoryFa;
    @SerializedName("ProductIconFa")
    private String ProductIconFa;
    @SerializedName("ProductIconEn")
    private String ProductIconEn;
    /**
     * Stored as text, but compareTo requires an integer string such as "500" on both products
     * being compared.
     */
    @SerializedName("ProductPrice")
    private String ProductPrice;
    /**
     * Not used in ordering; only ProductPrice takes part in compareTo.
     */
    @SerializedName("ProductDiscount")
    private String ProductDiscount;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductEnUnit() {
        return ProductEnUnit;
    }

    public void setProductEnUnit(String productEnUnit) {
        ProductEnUnit = productEnUnit;
    }

    public String getProductFaUnit() {
        return ProductFaUnit;
    }

    public void setProductFaUnit(String productFaUnit) {
        ProductFaUnit = productFaUnit;
    }

    public String getProductFaName() {
        return ProductFaName;
    }

    public void setProductFaName(String productFaName) {
        ProductFaName = productFaName;
    }

    public String getProductEnName() {
        return ProductEnName;
    }

    public void setProductEnName(String productEnName) {
        ProductEnName = productEnName;
    }

    public String getProductCategoryEn() {
        return ProductCategoryEn;
    }

    public void setProductCategoryEn(String productCategoryEn) {
        ProductCategoryEn = productCategoryEn;
    }

    public String getProductCategoryFa() {
        return ProductCategoryFa;
    }

    public void setProductCategoryFa(String productCategoryFa) {
        ProductCategoryFa = productCategoryFa;
    }

    public String getProductIconFa() {
        return ProductIconFa;
    }

    public void setProductIconFa(String productIconFa) {
        ProductIconFa = productIconFa;
    }

    public String getProductIconEn() {
        return ProductIconEn;
    }

    public void setProductIconEn(String productIconEn) {
        ProductIconEn = productIconEn;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public String getProductDiscount() {
        return ProductDiscount;
    }

    public void setProductDiscount(String productDiscount) {
        ProductDiscount = productDiscount;
    }

    /**
     * Parses both prices with Integer.parseInt, so a null or non-numeric price throws
     * NumberFormatException during comparison or sorting. The result is negative when this price
     * is lower: 300 against 500 gives -200, so a sort puts cheaper products first.
     */
    @Override
    public int compareTo(Product o) {
        int otherPrice = Integer.parseInt(o.getProductPrice());
        return Integer.parseInt(this.getProductPrice()) - otherPrice;
    }
}
