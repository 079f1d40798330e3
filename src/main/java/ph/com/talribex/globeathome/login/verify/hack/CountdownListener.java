/*
 * Callback with one method that receives an integer value on each tick of a countdown.
 */
package ph.com.talribex.globeathome.login.verify.hack;

public interface CountdownListener {

    void onTick(int value);
}
