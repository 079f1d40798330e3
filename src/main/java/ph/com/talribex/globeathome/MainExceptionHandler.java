/*
 * Serves as an uncaught exception handler that saves the crash's stack trace as text and then ends
 * the process with status 1.
 */
package ph.com.talribex.globeathome;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class MainExceptionHandler implements Thread.UncaughtExceptionHandler {

    // Writes the stack trace to a log file on external storage, then exits
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String strLog = sw.toString();
            File dir = Environment.getExternalStorageDirectory();
            String strSDCardPathName = dir.getAbsolutePath();
            File folder = new File(strSDCardPathName);
            // Creates the storage root folder only if it is absent.
            if (!folder.exists()) {
                folder.mkdir();
            }
            File file = new File(folder.getAbsoluteFile() + "/globeathomelog.txt");
            // FileWriter with no append flag replaces the file, so only the most recent crash is
            // kept.
            FileWriter filewriter = new FileWriter(file);
            filewriter.append(strLog);
            filewriter.flush();
            filewriter.close();
        } catch (Exception e1) {
            // Write failures are printed and swallowed so the exit below still runs.
            e1.printStackTrace();
        }
        System.exit(1);
    }

}
