/*
 * Gson maps one plan entry of a server response onto this Serializable bean using each field's
 * SerializedName key, and screens read it back through plain getters and setters. Most getters
 * return the stored value as it is, so a key missing from the JSON comes back as null. The getters
 * for allowance, data allocation and unit of measure turn null into an empty string instead. The
 * selection flag has no response key of its own and starts false until its setter changes it.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ph.com.talribex.globeathome.serviceability.domain.entity.AddOn;

public class PlanData implements Serializable
{
	/**
	 * It has no SerializedName, so Gson reads and writes it under its own field name, and it stays
	 * false until setSelected is called.
	 */
	private boolean isSelected = false;

	/**
	 * The initializer runs through the implicit no-arg constructor, so when "is_bolt" is missing
	 * from the JSON, getBolt returns false rather than null.
	 */
	@SerializedName("is_bolt")
	private Boolean isBolt = false;

	@SerializedName("mpid")
	private String mpid;

	@SerializedName("lpid")
	private String lpid;
	
	@SerializedName("service_type")
	private String serviceType;

	@SerializedName("guetta_id")
	private String guettaId;

	@SerializedName("plan_type")
	private String planType;

	@SerializedName("plan_name")
	private String planName;

	@SerializedName("plan_title")
	private String planTitle;

	@SerializedName("plan_description")
	private String planDesc;

	@SerializedName("price")
	private String price;

	@SerializedName("price_description")
	private String priceDescription;

	@SerializedName("speed")
	private String speed;

	@SerializedName("speed_description")
	private String speedDescription;

	@SerializedName("bandwidth")
	private String bandwidth;

	@SerializedName("plan_tech")
	private String planTech;

	@SerializedName("data_allocation")
	private String dataAllocation;

	@SerializedName("allowance")
	private String allowance;

	@SerializedName("mrf")
	private String mrf;

	@SerializedName("uom")
	private String uom;

	@SerializedName("plan_image")
	private String planImage;

	@SerializedName("base_url")
	private String baseUrl;

	/**
	 * Unlike isBolt it has no initializer, so getSchedule returns null when the key is absent, and
	 * unboxing that to a boolean throws a NullPointerException.
	 */
	@SerializedName("is_schedule")
	private Boolean isSchedule;

	@SerializedName("addon")
	private List<AddOn> addOnData; // Array Object.

	public List<AddOn> getAddOnData() {
		return addOnData;
	}

	public String getAllowance() {
		// Null becomes "", so callers can concatenate or compare without a null check, and an
		// explicit "" from the server looks the same.
		return allowance == null ? "" : allowance;
	}

	public String getBandwidth() {
		return bandwidth;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public Boolean getBolt() {
		return isBolt;
	}

	public String getDataAllocation() {
		// Follows the same null-to-empty rule as getAllowance.
		return dataAllocation == null ? "" : dataAllocation;
	}

	public String getGuettaId() {
		return guettaId;
	}

	public String getLpid() {
		return lpid;
	}

	public String getMpid() {
		return mpid;
	}

	public String getMrf() {
		// The value is kept as the server's text and not parsed here, so a null or non-numeric
		// value reaches the caller unchanged.
		return mrf;
	}

	public String getPlanDesc() {
		return planDesc;
	}

	public String getPlanImage() {
		return planImage;
	}

	public String getPlanName() {
		return planName;
	}

	public String getPlanTech() {
		return planTech;
	}

	public String getPlanTitle() {
		return planTitle;
	}

	public String getPlanType() {
		return planType;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceDescription() {
		return priceDescription;
	}

	public Boolean getSchedule() {
		return isSchedule;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getSpeed() {
		return speed;
	}

	public String getSpeedDescription() {
		return speedDescription;
	}

	public String getUom() {
		// A plan without a "uom" key yields "" here instead of null.
		return uom == null ? "" : uom;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setAddOnData(List<AddOn> addOnData) {
		this.addOnData = addOnData;
	}

	public void setAllowance(String allowance) {
		this.allowance = allowance;
	}

	public void setBandwidth(String bandwidth) {
		this.bandwidth = bandwidth;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setBolt(Boolean bolt) {
		// A null argument is stored as it is, so getBolt can still return null despite the false
		// default.
		isBolt = bolt;
	}

	public void setDataAllocation(String dataAllocation) {
		this.dataAllocation = dataAllocation;
	}

	public void setGuettaId(String guettaId) {
		this.guettaId = guettaId;
	}

	public void setLpid(String lpid) {
		this.lpid = lpid;
	}

	public void setMpid(String mpid) {
		this.mpid = mpid;
	}

	public void setMrf(String mrf) {
		this.mrf = mrf;
	}

	public void setPlanDesc(String planDesc) {
		this.planDesc = planDesc;
	}

	public void setPlanImage(String planImage) {
		this.planImage = planImage;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public void setPlanTech(String planTech) {
		this.planTech = planTech;
	}

	public void setPlanTitle(String planTitle) {
		this.planTitle = planTitle;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceDescription(String priceDescription) {
		this.priceDescription = priceDescription;
	}

	public void setSchedule(Boolean schedule) {
		isSchedule = schedule;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public void setSpeedDescription(String speedDescription) {
		this.speedDescription = speedDescription;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}
}
