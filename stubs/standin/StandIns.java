package standin;

import standin.cloud.CloudStandIn;
import standin.gateway.GatewayStandIn;

/**
 * Starts the stand-ins of the hosts the app talks to, once per JVM: the vendor cloud (standin.cloud.CloudStandIn)
 * and the Zigbee gateway with its MQTT broker (standin.gateway.GatewayStandIn). The tests start them through
 * StandInsListener (surefire); they also run alone:
 * java -Djdk.net.hosts.file=target/standin/hosts -Dstandin.keystore=target/standin/standin.p12
 *      -cp target/classes:&lt;the dependencies&gt; standin.StandIns
 */
public final class StandIns {

    private static boolean started;

    private StandIns() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        CloudStandIn.start();
        GatewayStandIn.start();
        started = true;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-ins running; stop with Ctrl-C.");
        Thread.currentThread().join();
    }
}
