/*
 * Wraps a task so that subclasses override runSafely, and any exception or assertion error it
 * throws is logged instead of ending the thread.
 */
package app.core;

public class SafeRunnable implements Runnable {

    public void runSafely(){
        throw null;
    }

    @Override
    public void run() {
        try {
            runSafely();
        }catch ( Exception | AssertionError e ) {
            String message;
            // Falls back to a fixed text when the error carries no message.
            if (e.getMessage() != null) {
                message = e.getMessage();
            } else {
                message = "Unknown error occurred";
            }
            Logger.e(message);
        }
    }
}
