package ph.com.talribex.globeathome.atlas.longlat;

import java.util.List;

import k.a.k_2;

import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData;

import codec.annotation.f_2;
import codec.annotation.t_2;

/**
 * Both calls use the same path; enclosedPlaces differs only by passing parentId.
 */
public interface GemaLocationApi {
    @f_2("/v1/guetta/boundaries")
    k_2<List<GemaLocationData>> boundaries();
    @f_2("/v1/guetta/boundaries")
    k_2<List<GemaLocationData>> enclosedPlaces(@t_2(value = "parentId") String id);
}
