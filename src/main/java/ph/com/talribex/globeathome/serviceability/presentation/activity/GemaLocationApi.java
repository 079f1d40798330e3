package ph.com.talribex.globeathome.serviceability.presentation.activity;

import java.util.List;

import k.a.k_2;

import codec.annotation.f_2;
import codec.annotation.t_2;

import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData;

public interface GemaLocationApi {

    @f_2("/v1/guetta/boundaries")
    k_2<List<GemaLocationData>> boundaries();

    /**
     * Same path as boundaries(); only the parentId argument decides which parent's enclosed places
     * come back.
     */
    @f_2(value = "/v1/guetta/boundaries")
    k_2<List<GemaLocationData>> enclosedPlaces(@t_2(value = "parentId") String parentId);
}
