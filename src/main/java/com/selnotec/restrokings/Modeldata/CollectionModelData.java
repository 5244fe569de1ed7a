/*
 * Holds one collection's id, name and two image values as Strings, with no checks on any of them.
 */
package com.selnotec.restrokings.Modeldata;

public class CollectionModelData {
    private String collection_id;
    private String collection_name;
    private String collection_image;
    /**
     * A second image value besides collection_image. The two are stored and returned separately,
     * and neither falls back to the other.
     */
    private String image;

    public String getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public String getCollection_name() {
        return collection_name;
    }

    public void setCollection_name(String collection_name) {
        this.collection_name = collection_name;
    }

    public String getCollection_image() {
        return collection_image;
    }

    public void setCollection_image(String collection_image) {
        this.collection_image = collection_image;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
