package app.welvovik.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the launcher activity and the steps of -Dstart.steps (separated by ";"), printing the
 * screen after the start and after each step (see {@link Driver}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartScreen {
    @Test
    public void run() throws Exception {
        Phone.setUp(RuntimeEnvironment.getApplication());
        Album.setUp(RuntimeEnvironment.getApplication());
        Driver driver = Driver.launch();
        driver.print("start");
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.isBlank()) continue;
            driver.step(step.trim()).print(step.trim());
        }
    }
}
