package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SafeRunnableTest {

    private static String lastError() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Logger.TAG);
        assertTrue(!logs.isEmpty());
        ShadowLog.LogItem item = logs.get(logs.size() - 1);
        assertEquals(Log.ERROR, item.type);
        return item.msg;
    }

    @Test
    public void anExceptionIsLoggedNotThrown() {
        new SafeRunnable() {
            @Override
            public void runSafely() {
                throw new IllegalStateException("collector failed");
            }
        }.run();

        assertEquals("collector failed", lastError());
    }

    @Test
    public void withoutAMessageTheFallbackTextIsLogged() {
        new SafeRunnable() {
            @Override
            public void runSafely() {
                throw new IllegalStateException();
            }
        }.run();

        assertEquals("Unknown error occurred", lastError());
    }
}
