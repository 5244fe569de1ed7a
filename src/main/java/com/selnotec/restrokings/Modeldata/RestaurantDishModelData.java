/*
 * Models one dish row of a restaurant menu that can be written to and rebuilt from an Android
 * Parcel. Each constructor fills a different subset of fields, everything else keeps the Java
 * default of null, 0 or false, and setters fill the rest. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order and with the same types, because a Parcel carries
 * no field names. mType and isSelected are not part of the parcel, so a rebuilt copy has mType 0,
 * equal to HEADER_TYPE, and isSelected false.
 */
package com.selnotec.restrokings.Modeldata;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Silences the Android lint check on Parcelable creators; CREATOR is still declared below.
 */
@SuppressLint("ParcelCreator")
public class RestaurantDishModelData implements Parcelable {
    String dish_id, dish_name, dish_image, dish_type, images;
    /**
     * dish_rs holds the price as an int, separate from the String dish_rs1; the parcel carries the
     * first with writeInt and the second with writeString.
     */
    int dish_rs;
    /**
     * The fields ending in 1 are separate from their unsuffixed namesakes, and no code here copies
     * one into the other; they are the first five values in the parcel.
     */
    private String dish_id1;

    String halfQtyName, quarterQtyName, item_food_type, sub_category,restaurant_name,res_id, TopDish,  customization;
    /**
     * HEADER_TYPE and ITEM_TYPE are the two named values for mType; an object built by the empty
     * constructor or rebuilt from a parcel has mType 0, which matches HEADER_TYPE.
     */
    public static final int HEADER_TYPE = 0;
    public static final int ITEM_TYPE = 1;
    /**
     * These all default to 0. Only halfprice and quarterprice are set by any constructor; the
     * three quantity counters change only through their setters.
     */
    int halfprice, quarterprice,quarterqnty,halfqnty,fullqnty;
    private String dish_name1;

    private String dish_rs1;

    /**
     * isSelected is not written to the parcel, so a copy rebuilt from one always starts
     * unselected.
     */
    private boolean isSelected;

    private String dish_image1;
    private String images1;
    /**
     * count goes through writeInt and readInt, so unlike isSelected it survives parceling.
     */
    private int count;
    String food_name;
    private int mType;
    /**
     * Variants are stored as three names and two prices, all Strings; the parcel carries all five,
     * in this order, after res_id.
     */
    private String variant_name;
    private String variant_price;

    private String variant_name1;
    private String variant_price1;
    private String variant_name2;

    /**
     * Sets only name, price and id; mType stays 0, which equals HEADER_TYPE.
     */
    public RestaurantDishModelData(String dish_name, int dish_rs, String dish_id) {
        this.dish_name = dish_name;
        this.dish_rs = dish_rs;
        this.dish_id = dish_id;
    }

    public String getVariant_price() {
        return variant_price;
    }

    public void setVariant_price(String variant_price) {
        this.variant_price = variant_price;
    }

    public String getVariant_name() {
        return variant_name;
    }

    public void setVariant_name(String variant_name) {
        this.variant_name = variant_name;
    }

    public String getVariant_name1() {
        return variant_name1;
    }

    public void setVariant_name1(String variant_name1) {
        this.variant_name1 = variant_name1;
    }

    public String getVariant_price1() {
        return variant_price1;
    }

    public void setVariant_price1(String variant_price1) {
        this.variant_price1 = variant_price1;
    }

    public String getTopDish() {
        return TopDish;
    }

    public void setTopDish(String topDish) {
        TopDish = topDish;
    }

    public String getVariant_name2() {
        return variant_name2;
    }

    public void setVariant_name2(String variant_name2) {
        this.variant_name2 = variant_name2;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }



    /**
     * Reads the fields back in exactly the order writeToParcel wrote them: the five suffixed
     * fields, then the main dish fields, the prices and quantities, and finally the variants. A
     * new field has to go at the same position in both methods, or every later read picks up the
     * wrong value.
     */
    public RestaurantDishModelData(Parcel in) {
        dish_id1=in.readString();
        dish_name1 = in.readString();
        dish_rs1 = in.readString();
        dish_image1 = in.readString();
        images1=in.readString();

        dish_id = in.readString();
        dish_name = in.readString();
        dish_image = in.readString();
        // Read with readInt because dish_rs was written with writeInt; mismatching a type here
        // shifts every read that follows.
        dish_rs = in.readInt();
        dish_type = in.readString();
        images = in.readString();
        count = in.readInt();
        TopDish = in.readString();
        food_name = in.readString();
        item_food_type = in.readString();
        sub_category = in.readString();
        customization = in.readString();
        halfprice = in.readInt();
        quarterprice = in.readInt();
        // fullQtyName is declared further down the class; Java lets a constructor use a field
        // declared after it.
        fullQtyName = in.readString();
        halfQtyName = in.readString();
        quarterQtyName = in.readString();

        quarterqnty = in.readInt();
        halfqnty = in.readInt();
        fullqnty = in.readInt();
        restaurant_name = in.readString();
        res_id = in.readString();
        variant_name = in.readString();
        variant_price = in.readString();
        variant_name1 = in.readString();
        variant_price1 = in.readString();
        variant_name2 = in.readString();

    }

    /**
     * CREATOR is the static field Android uses to rebuild this class from a Parcel; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<RestaurantDishModelData> CREATOR = new Creator<RestaurantDishModelData>() {
        @Override
        public RestaurantDishModelData createFromParcel(Parcel in) {
            return new RestaurantDishModelData(in);
        }

        @Override
        public RestaurantDishModelData[] newArray(int size) {
            return new RestaurantDishModelData[size];
        }
    };



    /**
     * Sets id, name, price and row type; food_name and all variant, quantity and price-option
     * fields stay null or 0.
     */
    public RestaurantDishModelData(String dish_id, String dish_name, int dish_rs, int mType) {
        this.dish_name = dish_name;
        this.dish_rs = dish_rs;
        this.mType = mType;
        this.dish_id = dish_id;
    }



    /**
     * Declaring the field here has no effect on its position in the parcel, which comes only from
     * the order of calls in writeToParcel and the Parcel constructor.
     */
    String fullQtyName;
    /**
     * Sets the fields for a dish with half and quarter price options; quarterQtyName, the three
     * quantity counters and count are not set and stay null or 0.
     */
    public RestaurantDishModelData(String dish_id, String dish_name, int dish_rs, int mType , String food_name,int halfprice,int quarterprice,String customization,String fullQtyName,String halfQtyName) {
        this.dish_name = dish_name;
        this.dish_rs = dish_rs;
        this.mType = mType;
        this.dish_id = dish_id;
        this.food_name = food_name;

        this.halfprice = halfprice;
        this.quarterprice = quarterprice;
        this.customization = customization;
        this.fullQtyName = fullQtyName;
        this.halfQtyName = halfQtyName;


    }
    /**
     * Like the four-argument version, but it also stores food_name and an initial count.
     */
    public RestaurantDishModelData(String dish_id, String dish_name, int dish_rs, int mType , String food_name,int count) {
        this.dish_name = dish_name;
        this.dish_rs = dish_rs;
        this.mType = mType;
        this.dish_id = dish_id;
        this.food_name = food_name;
        this.count = count;
    }

    /**
     * Sets only food_name and mType; for example, new RestaurantDishModelData(name, HEADER_TYPE)
     * gives an object whose dish_id is null and whose dish_rs is 0.
     */
    public RestaurantDishModelData(String food_name, int mType) {
        this.food_name = food_name;
        this.mType = mType;
    }

    /**
     * Leaves every field at its default, so the caller must fill whatever it needs through the
     * setters.
     */
    public RestaurantDishModelData() {

    }

    public String getDish_id() {
        return dish_id;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getDish_image() {
        return dish_image;
    }

    public void setDish_image(String dish_image) {
        this.dish_image = dish_image;
    }

    public int getDish_rs() {
        return dish_rs;
    }

    public void setDish_rs(int dish_rs) {
        this.dish_rs = dish_rs;
    }

    public String getDish_type() {
        return dish_type;
    }

    public void setDish_type(String dish_type) {
        this.dish_type = dish_type;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The parameter is named dish_id, but this setter writes dish_id1, not dish_id.
     */
    public void setDish_id1(String dish_id) {
        this.dish_id1 = dish_id;
    }

    public void setDish_name1(String dish_name1) {
        this.dish_name1 = dish_name1;
    }

    public void setDish_rs1(String dish_rs1) {
        this.dish_rs1 = dish_rs1;
    }

    public String getDish_id1() {
        return dish_id1;
    }

    public String getDish_name1() {
        return dish_name1;
    }

    public String getDish_rs1() {
        return dish_rs1;
    }

    public String getDish_image1() {
        return dish_image1;
    }

    public String getImages1() {
        return images1;
    }

    public void setDish_image1(String dish_image1) {
        this.dish_image1 = dish_image1;
    }

    public void setImages1(String images1) {
        this.images1 = images1;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(dish_id1);
        dest.writeString(dish_name1);
        dest.writeString(dish_rs1);
        dest.writeString(dish_image1);
        dest.writeString(images1);

        dest.writeString(dish_id);
        dest.writeString(dish_name);
        dest.writeString(dish_image);
        dest.writeInt(dish_rs);
        dest.writeString(dish_type);
        dest.writeString(images);
        dest.writeInt(count);
        dest.writeString(TopDish);
        dest.writeString(food_name);
        dest.writeString(item_food_type);
        dest.writeString(sub_category);
        dest.writeString(customization);
        // writeString accepts null, so unset String fields come back as null; the ints always
        // carry a value, 0 when unset.
        dest.writeInt(halfprice);
        dest.writeInt(quarterprice);
        dest.writeString(fullQtyName);
        dest.writeString(halfQtyName);
        dest.writeString(quarterQtyName);
        dest.writeInt(quarterqnty);
        dest.writeInt(halfqnty);
        dest.writeInt(fullqnty);
        dest.writeString(restaurant_name);
        dest.writeString(res_id);
        dest.writeString(variant_name);
        dest.writeString(variant_price);
        dest.writeString(variant_name1);
        dest.writeString(variant_price1);
        dest.writeString(variant_name2);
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

    public String getCustomization() {
        return customization;
    }

    public void setCustomization(String customization) {
        this.customization = customization;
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

    public String getItem_food_type() {
        return item_food_type;
    }

    public void setItem_food_type(String item_food_type) {
        this.item_food_type = item_food_type;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public String getRes_id() {
        return res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
