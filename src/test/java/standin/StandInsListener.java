package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-ins (StandIns) once per test JVM before the first test, outside Robolectric's sandbox
 * (named as a listener in surefire's configuration).
 */
public class StandInsListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        StandIns.start();
    }
}
