/*
 * Holds the url of one image, read by Gson.
 */
package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

public class Image {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
