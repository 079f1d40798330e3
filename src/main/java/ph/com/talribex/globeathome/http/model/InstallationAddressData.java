/*
 * Holds an installation address that Gson reads from JSON, where every key carries an "_ia" suffix
 * that the field names drop. Every getter except getRm_flr_num turns a missing value into an empty
 * string, so callers can join the parts without null checks.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class InstallationAddressData {

    /**
     * Field names keep the JSON keys' snake_case without the suffix, and the getters and setters
     * repeat them, for example getBldg_name.
     */
    @SerializedName("bldg_name_ia")
    private String bldg_name;

    @SerializedName("house_num_ia")
    private String house_num;

    @SerializedName("postal_cd_ia")
    private String postal_cd;

    @SerializedName("province_ia")
    private String province;

    @SerializedName("rm_flr_num_ia")
    private String rm_flr_num;

    @SerializedName("street_name_ia")
    private String street_name;

    @SerializedName("town_city_ia")
    private String town_city;

    public String getBldg_name() {
        return bldg_name == null ? "" : bldg_name;
    }

    public String getHouse_num() {
        return house_num == null ? "" : house_num;
    }

    public String getPostal_cd() {
        return postal_cd == null ? "" : postal_cd;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    /**
     * Unlike the other getters, this one passes null through, so callers must check for null
     * before concatenating or formatting the room and floor.
     */
    public String getRm_flr_num() {
        return rm_flr_num;
    }

    public String getStreet_name() {
        return street_name == null ? "" : street_name;
    }

    public String getTown_city() {
        return town_city == null ? "" : town_city;
    }

    public void setBldg_name(String bldg_name) {
        this.bldg_name = bldg_name;
    }

    public void setHouse_num(String house_num) {
        this.house_num = house_num;
    }

    public void setPostal_cd(String postal_cd) {
        this.postal_cd = postal_cd;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRm_flr_num(String rm_flr_num) {
        this.rm_flr_num = rm_flr_num;
    }

    public void setStreet_name(String street_name) {
        this.street_name = street_name;
    }

    public void setTown_city(String town_city) {
        this.town_city = town_city;
    }

}
