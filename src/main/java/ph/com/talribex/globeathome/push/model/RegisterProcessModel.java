/*
 * Carries a device register or delete request as one Serializable value, with processType telling
 * which of the two request fields a reader should use. All fields start null and are set
 * independently, so nothing keeps the type and the filled request in step.
 */
package ph.com.talribex.globeathome.push.model;

import java.io.Serializable;

import ph.com.talribex.globeathome.http.model.RegisterDeviceRequest;
import ph.com.talribex.globeathome.http.model.UnregisterDeviceRequest;

public class RegisterProcessModel implements Serializable {

    public enum ProcessType {
        Register, Delete
    }

    private RegisterDeviceRequest registerDeviceRequest;
    private UnregisterDeviceRequest unregisterDeviceRequest;
    /**
     * Null until setProcessType is called.
     */
    private ProcessType processType;

    public ProcessType getProcessType() {
        return processType;
    }

    public RegisterDeviceRequest getRegisterDeviceRequest() {
        return registerDeviceRequest;
    }

    public UnregisterDeviceRequest getUnregisterDeviceRequest() {
        return unregisterDeviceRequest;
    }

    public void setProcessType(ProcessType processType) {
        this.processType = processType;
    }

    public void setRegisterDeviceRequest(RegisterDeviceRequest registerDeviceRequest) {
        this.registerDeviceRequest = registerDeviceRequest;
    }

    public void setUnregisterDeviceRequest(UnregisterDeviceRequest unregisterDeviceRequest) {
        this.unregisterDeviceRequest = unregisterDeviceRequest;
    }
}
