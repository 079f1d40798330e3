/*
 * Holds the cart lines read from "cart" and derives everything else from them on each call.
 * getTotalAmount sums price times quantity, getTotalCount sums quantities, and getDeviceCartItem
 * finds a line by lpid. A null list gives zero totals and a null lookup.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class DeviceCartData
{
    @SerializedName("cart")
    private List<DeviceCartItem> deviceCartItems;

    /**
     * Compares lpids ignoring case. The loop runs to the end, so with duplicates the last matching
     * line is returned, and null when none matches.
     */
    public DeviceCartItem getDeviceCartItem(String lpid)
    {
        DeviceCartItem deviceCartItem = null;
        if(getDeviceCartItems() != null)
        {
            for (DeviceCartItem item : getDeviceCartItems())
            {
                if(item.getLpid().equalsIgnoreCase(lpid))
                {
                    deviceCartItem = item;
                }
            }
        }
        return deviceCartItem;
    }

    public List<DeviceCartItem> getDeviceCartItems() {
        return deviceCartItems;
    }

    public BigDecimal getTotalAmount()
    {
        BigDecimal total = new BigDecimal(0);
        if(getDeviceCartItems() != null)
        {
            for (DeviceCartItem item : getDeviceCartItems())
            {
                // Example: a line priced 10.50 with quantity 2 and a line priced 3 with quantity 1
                // give 21.00 + 3 = 24.00. A null price counts as zero through getPrice.
                total = total.add(item.getPrice().multiply(new BigDecimal(item.getQuantity())));
            }
        }
        return total;
    }

    public int getTotalCount()
    {
        int count = 0;
        if(getDeviceCartItems() != null)
        {
            for (DeviceCartItem item : getDeviceCartItems())
            {
                // Counts units rather than lines: quantities 2 and 3 give 5.
                count += item.getQuantity();
            }
        }
        return count;
    }

    public void setDeviceCartItems(List<DeviceCartItem> deviceCartItems) {
        this.deviceCartItems = deviceCartItems;
    }
}
