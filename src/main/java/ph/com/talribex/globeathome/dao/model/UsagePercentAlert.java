package ph.com.talribex.globeathome.dao.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row model for UsagePercentAlert_Table: an alert raised once data usage reaches percent of the
 * quota. account is public because the table class reads and sets it directly, and only its
 * accountNum is stored.
 */
public class UsagePercentAlert extends BaseModel {

  private long id;

  private double percent;

  private boolean enabled;

  public Account account;

  public long getId() {
    return id;
  }

  public double getPercent() {
    return percent;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setAccount(Account account) {
    this.account = account;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setPercent(double percent) {
    this.percent = percent;
  }
}
