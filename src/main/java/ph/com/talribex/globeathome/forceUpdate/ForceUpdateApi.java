package ph.com.talribex.globeathome.forceUpdate;

import k.a.g_2;

import codec.annotation.f_2;

public interface ForceUpdateApi {
    /**
     * Relative path, resolved against the base URL of the Retrofit instance that creates this API.
     */
    @f_2("cms/s3/force_update_v2.json")
    g_2<PlatformData> getForceUpdate();
}
