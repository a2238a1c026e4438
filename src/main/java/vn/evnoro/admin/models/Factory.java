/*
 * Gson model of a factory record: contact details, city and district as Area objects, status and
 * __v integers, owner strings, nested bank details, and lists of categories and images. Every
 * field is read from the JSON key in its SerializedName, and only bankingInfo has a setter, so the
 * rest change only through deserialization. The categories field goes through
 * CategoryJsonDeserializer instead of Gson's default list handling.
 */
package vn.evnoro.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.evnoro.admin.common.CategoryJsonDeserializer;

public class Factory {
    @SerializedName("_id") @Expose private String id;
    @SerializedName("name") @Expose private String name;
    @SerializedName("address") @Expose private String address;
    @SerializedName("email") @Expose private String email;
    @SerializedName("phone") @Expose private String phone;
    @SerializedName("description") @Expose private String description;
    /**
     * City and district are full Area objects, so comparing them follows Area's name-and-code
     * equality.
     */
    @SerializedName("city") @Expose private Area city;
    @SerializedName("district") @Expose private Area district;
    @SerializedName("status") @Expose private Integer status;
    @SerializedName("__v") @Expose private Integer v;
    /**
     * The empty-list initializers survive only when a key is absent; an explicit JSON null
     * overwrites them with null.
     */
    @SerializedName("owner") @Expose private List<String> owner = new ArrayList<String>();
    @SerializedName("bankInfo") @Expose private BankingInfo bankingInfo;

    /**
     * JsonAdapter makes Gson use CategoryJsonDeserializer for this one field in place of its
     * default list adapter.
     */
    @JsonAdapter(CategoryJsonDeserializer.class)
    @SerializedName("categories") @Expose private List<Category> categories = new ArrayList<Category>();

    @SerializedName("images") @Expose private List<Image> images = new ArrayList<Image>();

    /**
     * No args constructor for use in serialization
     *
     */
    public Factory() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getDescription() {
        return description;
    }

    public Area getCity() {
        return city;
    }

    public Area getDistrict() {
        return district;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getV() {
        return v;
    }

    /**
     * Returns the live list, so changes made by a caller also change this factory.
     */
    public List<String> getOwner() {
        return owner;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Image> getImages() {
        return images;
    }

    public BankingInfo getBankingInfo() {
        return bankingInfo;
    }

    /**
     * Replaces the nested bank details as a whole; passing null clears them.
     */
    public void setBankingInfo(BankingInfo bankingInfo) {
        this.bankingInfo = bankingInfo;
    }

    /**
     * Nested bank details read from the bankInfo key; its fields are package-private and exposed
     * only through getters.
     */
    public class BankingInfo{
        @SerializedName("fullName") String fullName;
        @SerializedName("accountNum") String accountNum;
        /**
         * City here is a plain string, unlike the Area object the factory uses for its own city.
         */
        @SerializedName("city") String city;
        @SerializedName("branch") String branch;
        @SerializedName("bankName") String bankName;

        public String getFullName() {
            return fullName;
        }

        public String getAccountNum() {
            return accountNum;
        }

        public String getCity() {
            return city;
        }

        public String getBranch() {
            return branch;
        }

        public String getBankName() {
            return bankName;
        }
    }

}
