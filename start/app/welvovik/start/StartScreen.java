package app.welvovik.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.ServerStandIn;

/**
 * Starts the server stand-in on a free loopback port, points the app at it (the
 * `welvovik.server` setting that the app's HTTP client reads), runs the launcher activity and the
 * steps of -Dstart.steps (separated by ";"), printing the screen after the start and after each
 * step (see {@link Driver}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = Services.class)
public class StartScreen {
    @Test
    public void run() throws Exception {
        Driver.server = ServerStandIn.start(0);
        System.setProperty("welvovik.server", Driver.server.baseUrl());
        System.out.println("server stand-in: " + Driver.server.baseUrl());
        try {
            Phone.setUp(RuntimeEnvironment.getApplication());
            Album.setUp(RuntimeEnvironment.getApplication());
            Driver driver = Driver.launch();
            driver.print("start");
            for (String step : System.getProperty("start.steps", "").split(";")) {
                if (step.isBlank()) continue;
                driver.step(step.trim()).print(step.trim());
            }
        } finally {
            Driver.server.stop();
        }
    }
}
