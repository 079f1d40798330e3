/*
 * A singleton exposing a client id and a client secret string through two getters. Both values are
 * fixed once, when the class loads, by chained conditional expressions that compare string
 * literals against "prod". Because the first test compares "prod" with itself, it is always true,
 * so the first alternative of each chain is always the one stored.
 */
package ph.com.talribex.globeathome.constants;

public final class TokenCredential {

    /**
     * The only instance, created eagerly; the private constructor prevents any other, and callers
     * reach the values through INSTANCE.
     */
    public static final TokenCredential INSTANCE = new TokenCredential();

    private TokenCredential() {

    }

    /**
     * The "staging", "proxystaging" and "devmoe" tests compare distinct literals with "prod" and
     * would be false, but they are never evaluated since the leading test short-circuits the ||
     * chain.
     */
    private static final String CLIENT_ID = "prod".equals("prod") || "staging".equals("prod") || "proxystaging".equals("prod") ? "CLIENT_ID_PROD_PLACEHOLDER" : "devmoe".equals("prod") ? "CLIENT_ID_DEVMOE_PLACEHOLDER" : "CLIENT_ID_DEFAULT_PLACEHOLDER";
    private static final String CLIENT_SECRET = "prod".equals("prod") || "staging".equals("prod") || "proxystaging".equals("prod") ? "99897c1501638419b21ff3afb53cae4a7358bf80bbe08dad81317220122d4efef386e64d94ed20d66510bb2368de368fda3e39922658e5e6e4ae79a8872bad9d730ced13a0abcd704cd41cd9b1848c65667c90bdcbb142358a58dac8f20c44260be9b961f6209776210fd2760e816ca026a4adcba5c292361889cae56305d18de1c292079b10dd9afbdd421e6f01093a52276da5e47caf8789c4672430a43b6dd70a40c3b12913071461fa72f68be25528ff573256446b2954628fde1636fbaafa573a6fcaba6f4b2107405656f81639ae6e9483b7accdc5c6a4d9c6bbfc4036b58f9e8502c2bca006b9f1ad3242fcc8cd3a1357a883a08beb657240eccc585ea5c105890612d4ae9e1afc21c0def2be509346ec570272898c7bc11d335a588e51869008e48097d8bcfe7bfd066a3d528e58aee2f5ef618a1c3dbb6b2b82a16f59d52ec4c009182b52fce255c5fd0de8509366fc23724cdf27a7aa301a872711" : "devmoe".equals("prod") ? "99897c1501638419b21ff3afb53cae4a73582fa1744896b9c37398125a174e8f7ee781547836868c0e95d512f6b7af6f3d7e974cb32ee8e078be64bad52a385b8be97a75b6d7d64843e2dc11011978c6e46069412191e67fbac0093da13818d9cf3e22eca58bcc644553e454e617e3cd121cc1fedc180b26f700ac1a4cabb3a21b576a6953b6279602153a1152a77b1b6b9d6d791d81e615950cc8f516089ac8c80f4b302f2bc186f984897c4b901d4fe49539cbd0bc78740a5ba167656c4120da2905225bbe55c374be2c2b58838b99c07c1eafffeece0458b3e2eacf2b689b3d6a306c32c4b61e30b0a80868405982929ebfa7bd94780fe9d80ecb6d037d95e8b51529bc71b755df0b6e4740204cd13d1c72b982ad115760cf4a5084e764a6683844ccf7eb4a8cb4cc5d6dc848a2cae32e610c41ac78617d812a24d300e16884f568b8f0dc642673085f5b5f5f838beaa77b6532941bbcc8e6d6de4b2fa63f" : "99897c1501638419b21ff3afb53cae4a735e07afc66ab3c271c8a003053c10b3e0e5247749421cae2238ffa0252a0cb19ce72a22ef225275673414fcf286f882a2d06af33e9412441eb9b66e1b2c9821e613b6806ea016ce62d72470ea7031405924a075573992ac5736067e1a2d840af9c69d81ec78aa073e1b996c1689e28ecb9a2e31270d4c9a388a80ee489ce2613adbb7c323d590374b67ef95148af6fe1ee2a5dd443fd4d4892d9257de558570af6a2219d81720cf3806cc828909026a35384f62e9991cc3557c6be343ca88da7bc3d0652876fa6caea9be8449eb95949896ba019a3f4c12a5c27abf12b9d6448fa04ee25c323ec5793e37854b2b297fb56ab8a263cd0e3eaa82abf8d37ee493fa642f80d0a95b7ea475e48e59171000e1873321b7f62db953da676f6131851100192c2fdf7d69fbdf9185d9bfa2ff0362a8b1738966e14b2a9b442627e482fedee81a5dde08e7bfedbd0ee8ca5e3b01";

    /**
     * An instance method returning a static value, so every call through any reference yields the
     * same string.
     */
    public final String getCLIENT_ID() {
        return CLIENT_ID;
    }

    public final String getCLIENT_SECRET() {
        return CLIENT_SECRET;
    }
}
