/*
 * Empty reply type: Gson skips any fields the reply contains.
 */
package ph.com.talribex.globeathome.http.model;

public class DeviceOrderEmailResponse
{
}
