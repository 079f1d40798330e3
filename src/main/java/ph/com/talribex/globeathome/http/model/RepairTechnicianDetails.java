package ph.com.talribex.globeathome.http.model;

/**
 * The "technician_details" object of a repair work order. The app reads no key of it.
 */
public class RepairTechnicianDetails {
}
