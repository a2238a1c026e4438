/*
 * Public-field Gson model bundling a status string, a list of strings under the factories key, and
 * a token string.
 */
package vn.evnoro.admin.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FactoryQuotation {
    @SerializedName("status") public String status;
    @SerializedName("factories") public List<String> factories;
    @SerializedName("token") public String token;
}
