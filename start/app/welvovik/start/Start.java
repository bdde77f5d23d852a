package app.welvovik.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The program's start on this machine: runs {@link StartScreen} under Robolectric (the server
 * stand-in, the manifest's launcher activity and the user's steps given as arguments or as
 * -Dstart.steps, separated by ";"). Screens are printed to stdout and written as PNG files to the
 * folder named by -Dstart.shots (default target/start).
 */
public class Start {
    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("start.steps", String.join(";", args));
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
