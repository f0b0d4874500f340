package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import standin.gateway.GatewayStandIn;

/**
 * Starts the stand-ins (StandIns) once per test JVM before the first test, outside Robolectric's sandbox
 * (named as a listener in surefire's configuration).
 */
public class StandInsListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        StandIns.start();
    }

    /**
     * Before Robolectric sets up the next test (it clears the main looper first): the gateway's late answers to the
     * last test are in by then, so none reaches the setup's own looper run before the app is there.
     */
    @Override
    public void testStarted(Description description) throws Exception {
        GatewayStandIn.awaitQuiet(150);
    }
}
