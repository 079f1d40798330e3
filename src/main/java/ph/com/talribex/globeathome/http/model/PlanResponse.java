/*
 * Gson fills this from a response whose "meta" object becomes metaData and whose "results" array
 * becomes a list of PlanData, and either is null when its key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanResponse
{
	@SerializedName("meta")
	private Meta metaData;

	@SerializedName("results")
	private List<PlanData> results;

	public Meta getMetaData() {
		return metaData;
	}

	public List<PlanData> getResults() {
		return results;
	}

	public void setMetaData(Meta metaData) {
		this.metaData = metaData;
	}

	public void setResults(List<PlanData> results) {
		this.results = results;
	}
}
