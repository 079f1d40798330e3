/*
 * Persistent account model stored through DBFlow, holding profile fields plus two lists of
 * data-usage alerts linked by account number. The alert lists are queried from their tables on
 * first access and cached in public fields, and the setters replace that cache.
 * clearExceedingAlerts trims the stored alerts to at most three of each kind and then saves the
 * account itself.
 */
package ph.com.talribex.globeathome.dao.model;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Account extends BaseModel {

    public static enum AlertType implements Serializable {
        PERCENTAGE, REMAINING
    }

    /**
     * Both alert queries filter on this value, so after setAccountNum any reload looks up rows
     * under the new number.
     */
    private String accountNum;

    private String accountType;

    private String mobileNum;

    private String email;

    private boolean isVerified;

    private String nickname;

    private String photoPath;

    private long accountAddedTime;

    private boolean isDataUsageAlertEdited;

    private boolean isSecurityVerified;

    private String identifier;

    /**
     * Null until getUsagePercentAlerts loads it or a setter assigns it.
     */
    public List<UsagePercentAlert> usagePercentAlerts;

    public List<UsageRemainingAlert> usageRemainingAlerts;

    public String getAccountNum() {
        return accountNum;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getEmail() {
        return email;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * Queries the alerts matching this account's number only while the cache is null. A loaded
     * list, even an empty one, is returned as is on later calls, so setting the field to null
     * forces a reload.
     */
    public List<UsagePercentAlert> getUsagePercentAlerts() {
        if (usagePercentAlerts == null) {

            usagePercentAlerts = new Select()
                    .from(UsagePercentAlert.class)
                    .where(UsagePercentAlert_Table.accountNum.eq(accountNum))
                    .queryList();
        }
        return usagePercentAlerts;
    }

    public List<UsageRemainingAlert> getUsageRemainingAlerts() {
        if (usageRemainingAlerts == null) {

            Where<UsageRemainingAlert> t = new Select()
                    .from(UsageRemainingAlert.class)
                    .where(UsageRemainingAlert_Table.accountNum.eq(accountNum));

            // The false argument orders descending, so the largest valueByMb comes first in the
            // cached list.
            t.orderBy(UsageRemainingAlert_Table.valueByMb, false);

            usageRemainingAlerts = t.queryList();
        }
        return usageRemainingAlerts;
    }

    public boolean isDataUsageAlertEdited() {
        return isDataUsageAlertEdited;
    }

    public boolean isSecurityVerified() {
        return isSecurityVerified;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public long getAccountAddedTime() {
        return accountAddedTime;
    }

    public void setAccountAddedTime(long accountAddedTime) {
        this.accountAddedTime = accountAddedTime;
    }

    /**
     * Does not reset cached alert lists; a list loaded under the previous number stays until
     * replaced.
     */
    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setDataUsageAlertEdited(boolean dataUsageAlertEdited) {
        isDataUsageAlertEdited = dataUsageAlertEdited;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setSecurityVerified(boolean securityVerified) {
        isSecurityVerified = securityVerified;
    }

    public void setUsagePercentAlerts(List<UsagePercentAlert> usagePercentAlerts) {
        this.usagePercentAlerts = usagePercentAlerts;
    }

    public void setUsageRemainingAlerts(List<UsageRemainingAlert> usageRemainingAlerts) {
        this.usageRemainingAlerts = usageRemainingAlerts;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public void clearExceedingAlerts() {
        List<UsageRemainingAlert> remainingAlerts = new Select()
                .from(UsageRemainingAlert.class)
                .where(UsageRemainingAlert_Table.accountNum.eq(accountNum))
                .queryList();
        // Runs only with more than three remaining alerts. It copies uom and valueByMb of the
        // first three rows, in the unsorted order the query returns, into new objects. It then
        // deletes every stored row, saves the copies as new rows and caches them. With five rows,
        // three new rows remain.
        if (remainingAlerts.size() > 3) {
            List<UsageRemainingAlert> alerts = new ArrayList<UsageRemainingAlert>();

            for (int x = 0; x < 3; x++) {
                UsageRemainingAlert alert = remainingAlerts.get(x);
                UsageRemainingAlert newAlert = new UsageRemainingAlert();
                newAlert.setAccount(this);
                newAlert.setUom(alert.getUom());
                newAlert.setValueByMb(alert.getValueByMb());
                alerts.add(newAlert);
            }

            for (UsageRemainingAlert alert : remainingAlerts) {
                alert.delete();
            }

            for (int x = 0; x < alerts.size(); x++) {
                alerts.get(x).save();
            }
            this.setUsageRemainingAlerts(alerts);

        }

        // Queried fresh from the table, so the cached usagePercentAlerts list plays no part in the
        // count.
        List<UsagePercentAlert> percentAlerts = new Select()
                .from(UsagePercentAlert.class)
                .where(UsagePercentAlert_Table.accountNum.eq(accountNum))
                .queryList();
        // All rows are deleted, then three new alerts at 50, 80 and 100 percent
        // are saved.
        if (percentAlerts.size() > 3) {
            if (percentAlerts.size() > 3) {
                for (int x = 0; x < percentAlerts.size(); x++) {
                    percentAlerts.get(x).delete();
                }
            }
            UsagePercentAlert newAlert = new UsagePercentAlert();
            newAlert.setAccount(this);
            newAlert.setPercent(50d);
            newAlert.save();

            newAlert = new UsagePercentAlert();
            newAlert.setAccount(this);
            newAlert.setPercent(80d);
            newAlert.save();

            newAlert = new UsagePercentAlert();
            newAlert.setAccount(this);
            newAlert.setPercent(100d);
            newAlert.save();
        }

        // Saves the account even when neither list needed trimming.
        Account.this.save();

    }

    @Override
    public String toString() {
        // Reads the alert fields directly, so unloaded lists print as null and toString never runs
        // a query.
        return "Account{" +
                "accountNum='" + accountNum + '\'' +
                ", accountType='" + accountType + '\'' +
                ", mobileNum='" + mobileNum + '\'' +
                ", email='" + email + '\'' +
                ", isVerified=" + isVerified +
                ", nickname='" + nickname + '\'' +
                ", photoPath='" + photoPath + '\'' +
                ", accountAddedTime=" + accountAddedTime +
                ", isDataUsageAlertEdited=" + isDataUsageAlertEdited +
                ", isSecurityVerified=" + isSecurityVerified +
                ", identifier='" + identifier + '\'' +
                ", usagePercentAlerts=" + usagePercentAlerts +
                ", usageRemainingAlerts=" + usageRemainingAlerts +
                '}';
    }
}
