/*
 * Gson model for a place with a code and a name, plus a check flag used only locally. Equality and
 * hashing look only at name and code, so two Areas with different check states still match in sets
 * and maps.
 */
package vn.evnoro.admin.models;

import android.annotation.TargetApi;
import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Area {
    @SerializedName("code") @Expose private String code;
    @SerializedName("name") @Expose private String name;
    /**
     * Has no SerializedName or Expose, and is left out of equals and hashCode.
     */
    private boolean isChecked = false;

    /**
     * No args constructor for use in serialization
     *
     */
    public Area() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object obj) {
        // Objects.equals treats two null values as equal, so two Areas with null name and null
        // code compare equal.
        return obj == this ||
                (obj instanceof Area) &&
                        Objects.equals(this.name, ((Area) obj).name) &&
                        Objects.equals(this.code, ((Area) obj).code);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal Areas always share a hash.
        return Objects.hash(this.name, this.code);
    }

}
