package app.welvovik.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.server.ServerStandIn;

/**
 * The program's start on this machine: starts the server stand-in on a free loopback port, points
 * the app at it (the `welvovik.server` setting that the app's HTTP client reads), and runs the
 * manifest's launcher activity under Robolectric, carrying out the user's steps given as
 * arguments or as -Dstart.steps, separated by ";" (see {@link StartScreen}). Screens are printed
 * to stdout and written as PNG files to the folder named by -Dstart.shots (default target/start).
 */
public class Start {
    public static void main(String[] args) throws Exception {
        ServerStandIn server = ServerStandIn.start(0);
        System.setProperty("welvovik.server", server.baseUrl());
        if (args.length > 0) System.setProperty("start.steps", String.join(";", args));
        System.out.println("server stand-in: " + server.baseUrl());
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
