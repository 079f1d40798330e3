package ph.com.talribex.globeathome.landing.temp;

/**
 * One add-on of the bundled add-ons_promos.json list: its name, icon url, price and validity in
 * days.
 */
public class AddOns {

    private String name;
    private String url;
    private String price;
    private String validity;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public String getValidity() {
        return validity;
    }
}
