/*
 * Alert model persisted through UsageRemainingAlert_Table; it holds a threshold value with its
 * unit text and the account it belongs to.
 */
package ph.com.talribex.globeathome.dao.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UsageRemainingAlert extends BaseModel{

  private long id;

  private double valueByMb;

  private String uom;

  /**
   * Public because the table adapter reads and assigns it directly; only its account number is
   * stored with the alert.
   */
  public Account account;

  public Account getAccount() {
    return account;
  }

  public long getId() {
    return id;
  }

  public String getUom() {
    return uom;
  }

  public double getValueByMb() {
    return valueByMb;
  }

  public void setAccount(Account account) {
    this.account = account;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setUom(String uom) {
    this.uom = uom;
  }

  public void setValueByMb(double valueByMb) {
    this.valueByMb = valueByMb;
  }
}
