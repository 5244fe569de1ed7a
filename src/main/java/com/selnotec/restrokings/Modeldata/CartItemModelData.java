/*
 * Cart line record that can be passed between Android components as a Parcelable. Besides item
 * name, code, image, prices and quantity, it holds variant names and prices as strings and
 * separate full, half and quarter quantities, prices and totals as ints. It also carries header
 * and footer flags and a nested list of further records. writeToParcel and the Parcel constructor
 * must keep exactly the same field order, since a Parcel is read positionally, and CREATOR
 * connects the two for the framework.
 */
package com.selnotec.restrokings.Modeldata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CartItemModelData implements Parcelable {
    /**
     * String fields, null until set; varient_price and varient_price1 carry prices as text, unlike
     * the int price fields below.
     */
    String item_code, itemName, itemImage, mealItem_id, varient_price, varient_price1, varient_name, varient_name1, varient_name2, dopdish,
            fullQtyName, halfQtyName, quarterQtyName, customization, res_id, sub_category;
    /**
     * Public flags, readable directly or via isHeader and isFooter; no setter exists, so callers
     * assign the fields themselves.
     */
    public boolean isHeader, isFooter;
    /**
     * Integer prices and quantities, 0 until set. The class never recomputes any total from price
     * and quantity; each value is stored exactly as given.
     */
    int itemUnitPrice, quantity, total_price, item_price, food_itemiddddd, halfprice, quarterprice, halfqnty, quarterqnty, fullqnty, halfTotalPrice, quarterTotalPrice, fullTotalPrice;
    /**
     * Nested records of the same type, parcelled first. The list starts empty, and getProducts
     * returns this same list, so changes made through it modify the record.
     */
    private List<CartItemModelData> products = new ArrayList<>();
    /**
     * Declared apart from the other strings, but parcelled right after the two flags.
     */
    String food_category;

    /**
     * Empty constructor for building a record field by field through the setters.
     */
    public CartItemModelData() {
    }

    /**
     * Rebuilds a record from a Parcel, reading values in the order writeToParcel wrote them. A
     * field added in only one of the two places, or at a different position, makes every later
     * value read shifted and wrong.
     */
    protected CartItemModelData(Parcel in) {
        // Reads back the list written by writeTypedList, using CREATOR for each nested element, so
        // nested records are rebuilt recursively.
        products = in.createTypedArrayList(CREATOR);
        // Booleans travel as one byte each, 1 for true and 0 for false, matching writeToParcel.
        isHeader = in.readByte() != 0;
        isFooter = in.readByte() != 0;
        food_category = in.readString();
        item_code = in.readString();
        itemName = in.readString();
        itemUnitPrice = in.readInt();
        itemImage = in.readString();
        quantity = in.readInt();
        item_price = in.readInt();
        total_price = in.readInt();
        mealItem_id = in.readString();
        food_itemiddddd = in.readInt();
        varient_price = in.readString();
        varient_price1 = in.readString();
        varient_name = in.readString();
        varient_name1 = in.readString();
        varient_name2 = in.readString();
        dopdish = in.readString();
        halfprice = in.readInt();
        quarterprice = in.readInt();
        halfqnty = in.readInt();
        quarterqnty = in.readInt();
        fullqnty = in.readInt();
        halfTotalPrice = in.readInt();
        quarterTotalPrice = in.readInt();
        fullTotalPrice = in.readInt();
        fullQtyName = in.readString();
        halfQtyName = in.readString();
        quarterQtyName = in.readString();
        customization = in.readString();
        res_id = in.readString();
        sub_category = in.readString();
    }

    public String getVarient_name2() {
        return varient_name2;
    }

    public void setVarient_name2(String varient_name2) {
        this.varient_name2 = varient_name2;
    }

    public String getVarient_price() {
        return varient_price;
    }

    public void setVarient_price(String varient_price) {
        this.varient_price = varient_price;
    }

    public String getVarient_price1() {
        return varient_price1;
    }

    public void setVarient_price1(String varient_price1) {
        this.varient_price1 = varient_price1;
    }

    public String getVarient_name() {
        return varient_name;
    }

    public void setVarient_name(String varient_name) {
        this.varient_name = varient_name;
    }

    public String getVarient_name1() {
        return varient_name1;
    }

    public void setVarient_name1(String varient_name1) {
        this.varient_name1 = varient_name1;
    }

    public String getDopdish() {
        return dopdish;
    }

    public void setDopdish(String dopdish) {
        this.dopdish = dopdish;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemUnitPrice() {
        return itemUnitPrice;
    }

    public void setItemUnitPrice(int itemUnitPrice) {
        this.itemUnitPrice = itemUnitPrice;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    /**
     * total_price is kept apart from item_price and itemUnitPrice; nothing here derives one from
     * another.
     */
    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public void setItem_price(int item_price) {
        this.item_price = item_price;
    }

    public int getItem_price() {
        return item_price;
    }

    public String getFood_category() {
        return food_category;
    }

    public void setFood_category(String food_category) {
        this.food_category = food_category;
    }

    /**
     * No setter exists; callers fill the nested records by adding to the returned list.
     */
    public List<CartItemModelData> getProducts() {
        return products;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public String getMealItem_id() {
        return mealItem_id;
    }

    public void setMealItem_id(String mealItem_id) {
        this.mealItem_id = mealItem_id;
    }

    /**
     * Numeric id, held and parcelled independently of the String mealItem_id.
     */
    public int getFood_itemiddddd() {
        return food_itemiddddd;
    }

    public void setFood_itemiddddd(int food_itemiddddd) {
        this.food_itemiddddd = food_itemiddddd;
    }

    public int getHalfprice() {
        return halfprice;
    }

    public void setHalfprice(int halfprice) {
        this.halfprice = halfprice;
    }

    public int getQuarterprice() {
        return quarterprice;
    }

    public void setQuarterprice(int quarterprice) {
        this.quarterprice = quarterprice;
    }

    public int getHalfqnty() {
        return halfqnty;
    }

    public void setHalfqnty(int halfqnty) {
        this.halfqnty = halfqnty;
    }

    public int getQuarterqnty() {
        return quarterqnty;
    }

    public void setQuarterqnty(int quarterqnty) {
        this.quarterqnty = quarterqnty;
    }

    public int getFullqnty() {
        return fullqnty;
    }

    public void setFullqnty(int fullqnty) {
        this.fullqnty = fullqnty;
    }

    /**
     * Per-portion totals are stored as given. For example, with halfqnty 2 and halfprice 60 a
     * caller must set halfTotalPrice to 120 itself, because no method here multiplies them.
     */
    public int getHalfTotalPrice() {
        return halfTotalPrice;
    }

    public void setHalfTotalPrice(int halfTotalPrice) {
        this.halfTotalPrice = halfTotalPrice;
    }

    public int getQuarterTotalPrice() {
        return quarterTotalPrice;
    }

    public void setQuarterTotalPrice(int quarterTotalPrice) {
        this.quarterTotalPrice = quarterTotalPrice;
    }

    public int getFullTotalPrice() {
        return fullTotalPrice;
    }

    public void setFullTotalPrice(int fullTotalPrice) {
        this.fullTotalPrice = fullTotalPrice;
    }

    public String getFullQtyName() {
        return fullQtyName;
    }

    public void setFullQtyName(String fullQtyName) {
        this.fullQtyName = fullQtyName;
    }

    public String getHalfQtyName() {
        return halfQtyName;
    }

    public void setHalfQtyName(String halfQtyName) {
        this.halfQtyName = halfQtyName;
    }

    public String getQuarterQtyName() {
        return quarterQtyName;
    }

    public void setQuarterQtyName(String quarterQtyName) {
        this.quarterQtyName = quarterQtyName;
    }

    public String getCustomization() {
        return customization;
    }

    public void setCustomization(String customization) {
        this.customization = customization;
    }

    public String getRes_id() {
        return res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    /**
     * Writes every field in the fixed order the Parcel constructor reads: the nested list, then
     * the flags as bytes, then the rest. Null strings go through writeString as null markers and
     * come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested record is written through its own writeToParcel, so a tree of products is
        // serialised recursively.
        dest.writeTypedList(products);
        dest.writeByte((byte) (isHeader ? 1 : 0));
        dest.writeByte((byte) (isFooter ? 1 : 0));
        dest.writeString(food_category);
        dest.writeString(item_code);
        dest.writeString(itemName);
        dest.writeInt(itemUnitPrice);
        dest.writeString(itemImage);
        dest.writeInt(quantity);
        dest.writeInt(item_price);
        dest.writeInt(total_price);
        dest.writeString(mealItem_id);
        dest.writeInt(food_itemiddddd);
        dest.writeString(varient_price);
        dest.writeString(varient_price1);
        dest.writeString(varient_name);
        dest.writeString(varient_name1);
        dest.writeString(varient_name2);
        dest.writeString(dopdish);
        dest.writeInt(halfprice);
        dest.writeInt(quarterprice);
        dest.writeInt(halfqnty);
        dest.writeInt(quarterqnty);
        dest.writeInt(fullqnty);
        dest.writeInt(halfTotalPrice);
        dest.writeInt(quarterTotalPrice);
        dest.writeInt(fullTotalPrice);
        dest.writeString(fullQtyName);
        dest.writeString(halfQtyName);
        dest.writeString(quarterQtyName);
        dest.writeString(customization);
        dest.writeString(res_id);
        dest.writeString(sub_category);
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework requires this static field to be named CREATOR. createFromParcel
     * delegates to the Parcel constructor, and newArray returns a sized array of nulls for the
     * framework to fill.
     */
    public static final Creator<CartItemModelData> CREATOR = new Creator<CartItemModelData>() {
        @Override
        public CartItemModelData createFromParcel(Parcel in) {
            return new CartItemModelData(in);
        }

        @Override
        public CartItemModelData[] newArray(int size) {
            return new CartItemModelData[size];
        }
    };
}
