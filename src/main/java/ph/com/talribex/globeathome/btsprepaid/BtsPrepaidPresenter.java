/*
 * Holds the form input for an address, a start date and a subject as LiveData. Each setter writes
 * into a private MutableLiveData, and each getter hands out the same object typed as read-only
 * LiveData, so observers see every update. validateInputs reads the current values and passes only
 * when every required field is non-empty. LiveData's setValue is meant to be called on the main
 * thread.
 */
package ph.com.talribex.globeathome.btsprepaid;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class BtsPrepaidPresenter {

    private final MutableLiveData<String> _streetName = new MutableLiveData<>();
    /**
     * The read-only view is the same instance as the mutable holder, so there is one piece of
     * state per field and no copying between the two.
     */
    private final LiveData<String> streetName = _streetName;

    private final MutableLiveData<String> _barangayName = new MutableLiveData<>();
    private final LiveData<String> barangay = _barangayName;

    private final MutableLiveData<String> _cityName = new MutableLiveData<>();
    private final LiveData<String> city = _cityName;

    private final MutableLiveData<String> _zipCode = new MutableLiveData<>();
    private final LiveData<String> zipCode = _zipCode;

    private final MutableLiveData<String> _startDate = new MutableLiveData<>();
    private final LiveData<String> startDate = _startDate;

    private final MutableLiveData<String> _subjectsList = new MutableLiveData<>();
    private final LiveData<String> subject = _subjectsList;

    public final void setBarangayName(String value) {
        _barangayName.setValue(value);
    }

    public final void setCity(String value) {
        this._cityName.setValue(value);
    }

    public final void setZipCode(String value) {
        this._zipCode.setValue(value);
    }

    public final void setStartDate(String value) {
        this._startDate.setValue(value);
    }

    public final void setSubject(String value) {
        this._subjectsList.setValue(value);
    }

    public final void setStreetName(String value) {
        this._streetName.setValue(value);
    }

    public final LiveData<String> getStreetName() {
        return streetName;
    }

    public final LiveData<String> getBarangay() {
        return barangay;
    }

    public final LiveData<String> getCity() {
        return city;
    }

    public final LiveData<String> getZipCode() {
        return zipCode;
    }

    public final LiveData<String> getStartDate() {
        return startDate;
    }

    public final LiveData<String> getSubject() {
        return subject;
    }

    /**
     * Returns the mutable subject holder itself, so callers can write the subject without going
     * through setSubject; such writes are still what validateInputs checks.
     */
    public final MutableLiveData<String> get_subjectsList() {
        return _subjectsList;
    }

    // The start date is not required; every other field must be non-empty.
    public final boolean validateInputs() {
        // The checks stop at the first failing field: street "Main" with a null barangay returns
        // false before city, subject or zip are read.
        CharSequence streetValue = this._streetName.getValue();
        if (streetValue == null || streetValue.length() == 0) {
            return false;
        }
        CharSequence barangayValue = this._barangayName.getValue();
        if (barangayValue == null || barangayValue.length() == 0) {
            return false;
        }
        CharSequence cityValue = this._cityName.getValue();
        if (cityValue == null || cityValue.length() == 0) {
            return false;
        }
        CharSequence subjectValue = this._subjectsList.getValue();
        if (subjectValue == null || subjectValue.length() == 0) {
            return false;
        }
        CharSequence zipCodeValue = this._zipCode.getValue();
        // Zip is checked last: "" or null fails and "1000" passes, making it the deciding value
        // once the other fields are filled.
        return zipCodeValue != null && zipCodeValue.length() != 0;
    }
}
