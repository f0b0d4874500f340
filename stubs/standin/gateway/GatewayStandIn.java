package standin.gateway;

import com.calvilia.sdk30.utils.AES;
import com.calvilia.sdk30.utils.CRC16;
import com.calvilia.sdk30.utils.MD5Utils;
import com.calvilia.sdk30.utils.TransformUtil;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;

/**
 * Stand-in for the Zigbee gateway (a device that can't be had here) and for the MQTT broker the app reaches it
 * through: a real broker (moquette) on 127.0.0.1:1883 (or where mqtt-gateway.example resolves), which the app reaches as mqtt-gateway.example through the
 * hosts file, taking user = gateway ID and password = the first 16 characters of the upper-case md5 of the gateway
 * key (as MqttManager logs in); and a gateway client on it that reads the app's frames from "&lt;ID&gt;/gtw"
 * (AES with the gateway key, escaped, framed as EncodeCommand writes them), keeps the state of one gateway
 * (Gateway/Device) and answers on "&lt;ID&gt;/app" as the app's decode classes read it. Sensor events are triggered
 * by hand (a console line "sensor &lt;device&gt; &lt;value&gt;", or sensorEvent(...) from a test), reported to the
 * app and handed to the cloud stand-in's History.
 * <p>
 * The gateway can also be put on the LAN (lan(true), console line "lan on"): then it listens on its address port
 * 16899 and announces itself there every few seconds, as a gateway on a LAN does (see lan).
 * <p>
 * The stand-in starts once per JVM; the static methods reach the started one from any class loader (a test runs
 * in Robolectric's), through an entry in the system properties.
 */
public class GatewayStandIn {

    private static final String BRIDGE = "standin.gateway";
    /** The broker listens where the app's broker name resolves (the hosts file of the build), 127.0.0.1 without it. */
    private static final String BROKER_HOST = brokerHost();
    private static final int BROKER_PORT = 1883;
    /** The port a gateway listens on and announces to on the LAN (the app's UdpManager uses the same). */
    private static final int LAN_PORT = 16899;

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "gateway-stand-in");
        t.setDaemon(true);
        return t;
    });
    private Server broker = new Server();
    private MqttClient client;
    private Gateway gateway;
    private DatagramSocket lan;
    private ScheduledFuture<?> announcing;
    /** Where the frame being answered came from on the LAN; null when it came over MQTT. */
    private InetAddress peer;
    /** When the last frame went to the app (System.currentTimeMillis()). */
    private long lastSent;

    public static synchronized void start() {
        if (System.getProperties().get(BRIDGE) != null) {
            return;
        }
        GatewayStandIn standIn = new GatewayStandIn();
        try {
            standIn.run();
        } catch (IOException | MqttException e) {
            throw new IllegalStateException("gateway stand-in did not start", e);
        }
        Function<Object[], Object> bridge = standIn::call;
        System.getProperties().put(BRIDGE, bridge);
        System.out.println("Gateway stand-in: MQTT broker on " + BROKER_HOST + ":" + BROKER_PORT + ", gateway "
                + Gateway.ID + ", label text " + Gateway.ID + "-" + Gateway.KEY);
        if (System.console() != null) {
            Thread console = new Thread(standIn::console, "gateway-stand-in-console");
            console.setDaemon(true);
            console.start();
        }
    }

    /**
     * A sensor event on the stand-in gateway: the device takes the value (IAS sensors 1 alarm / 0 clear, occupancy
     * 1/0, environment sensor and thermostat temperature * 100, lock 1 locked / 2 unlocked, plug power in mW,
     * cover percent open, lamps 1 on / 0 off), the gateway reports it to the app and to the cloud's history.
     * Returns false when the gateway holds no such device.
     */
    public static boolean sensorEvent(int deviceNumber, int value) {
        return (Boolean) bridge().apply(new Object[]{"sensor", deviceNumber, value});
    }

    /** The state of one device of the stand-in gateway by field name (on, level, lock, rooms, ...), or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> device(int deviceNumber) {
        return (Map<String, Object>) bridge().apply(new Object[]{"device", deviceNumber});
    }

    /** The command codes the stand-in gateway has received so far, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Integer> received() {
        return (List<Integer>) bridge().apply(new Object[]{"received"});
    }

    /** The actions (20-byte records: device number, then the values) the stand-in gateway keeps for the named condition task, or null. */
    @SuppressWarnings("unchecked")
    public static List<byte[]> conditionActions(String taskName) {
        return (List<byte[]>) bridge().apply(new Object[]{"actions", taskName});
    }

    /**
     * Puts the stand-in gateway on the LAN (true) or takes it off (false). On the LAN it listens on its address
     * (where the app's host names resolve) port 16899 and announces "GZ3-&lt;ID&gt; &lt;date&gt; &lt;time&gt;" every
     * 5 s to that network's broadcast address (127.255.255.255 on the loopback), as a gateway does; frames that
     * come over UDP are answered over UDP to the sender's port 16899. The app's UdpManager must be listening
     * before (it takes port 16899 on every address and lets it be shared only once it has it).
     */
    public static void lan(boolean on) {
        bridge().apply(new Object[]{"lan", on});
    }

    /** Returns once the stand-in gateway has sent the app nothing for the given time, so its answers are all out. */
    public static void awaitQuiet(long millis) throws InterruptedException {
        long since;
        while ((since = (Long) bridge().apply(new Object[]{"quiet"})) < millis) {
            Thread.sleep(millis - since);
        }
    }

    /** Puts the stand-in gateway back to the state it starts with (as its factory reset does), received() empty. */
    public static void reset() {
        bridge().apply(new Object[]{"reset"});
    }

    @SuppressWarnings("unchecked")
    private static Function<Object[], Object> bridge() {
        Object bridge = System.getProperties().get(BRIDGE);
        if (bridge == null) {
            throw new IllegalStateException("the gateway stand-in is not started");
        }
        return (Function<Object[], Object>) bridge;
    }

    private Object call(Object[] request) {
        Callable<Object> job;
        switch ((String) request[0]) {
            case "sensor":
                job = () -> gateway.sensorEvent((Integer) request[1], (Integer) request[2]);
                break;
            case "device":
                job = () -> gateway.describe((Integer) request[1]);
                break;
            case "received":
                job = () -> Collections.unmodifiableList(new ArrayList<>(gateway.received));
                break;
            case "actions":
                job = () -> gateway.conditionActions((String) request[1]);
                break;
            case "quiet":
                job = () -> System.currentTimeMillis() - lastSent;
                break;
            case "lan":
                job = () -> {
                    plugIn((Boolean) request[1]);
                    return null;
                };
                break;
            default:
                job = () -> {
                    gateway.factoryState();
                    gateway.received.clear();
                    return null;
                };
                break;
        }
        try {
            return worker.submit(job).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void run() throws IOException, MqttException {
        startBroker();
        gateway = new Gateway(this::send, worker);
        client = new MqttClient("tcp://" + BROKER_HOST + ":" + BROKER_PORT, "gateway-" + Gateway.ID, new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                System.out.println("Gateway stand-in: connection to the broker lost: " + cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                byte[] payload = message.getPayload();
                worker.execute(() -> {
                    peer = null;
                    receive(payload);
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        connectClient();
    }

    private void startBroker() throws IOException {
        Properties p = new Properties();
        p.setProperty("host", BROKER_HOST);
        p.setProperty("port", String.valueOf(BROKER_PORT));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("immediate_buffer_flush", "true");
        broker.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
                    @Override
                    public String getID() {
                        return "gateway-stand-in";
                    }

                    @Override
                    public void onSessionLoopError(Throwable error) {
                        System.out.println("Gateway stand-in: broker session loop failed, the broker starts again: " + error);
                        new Thread(GatewayStandIn.this::restartBroker, "gateway-stand-in-broker").start();
                    }
                }), null,
                (clientId, user, pass) -> Gateway.ID.equals(user) && pass != null && password().equals(new String(pass)),
                null);
    }

    /**
     * moquette 0.17 can free a QoS 2 frame twice when its receiver connects again while the frame goes out; the
     * broker's session loop that meets it stops for good, so the broker starts afresh and the gateway connects again
     * (the app's next connect finds its connection lost and makes it again).
     */
    private synchronized void restartBroker() {
        broker.stopServer();
        broker = new Server();
        try {
            startBroker();
            connectClient();
        } catch (IOException | MqttException e) {
            System.out.println("Gateway stand-in: the broker did not start again: " + e);
        }
    }

    private static String password() {
        return MD5Utils.md5Encode32(Gateway.KEY, true).substring(0, 16);
    }

    private void connectClient() throws MqttException {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(Gateway.ID);
        options.setPassword(password().toCharArray());
        options.setCleanSession(true);
        for (int attempt = 1; ; attempt++) {
            try {
                client.connect(options);
                break;
            } catch (MqttException e) {
                // the broker may still be opening its port
                if (attempt == 5) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
        client.subscribe(Gateway.ID + "/gtw", 2);
    }

    private void plugIn(boolean on) throws IOException {
        if (!on) {
            if (lan != null) {
                announcing.cancel(false);
                lan.close();
                lan = null;
                peer = null;
            }
            return;
        }
        if (lan != null) {
            return;
        }
        InetAddress address = InetAddress.getByName(BROKER_HOST);
        InetAddress broadcast = InetAddress.getByName(address.isLoopbackAddress() ? "127.255.255.255" : "255.255.255.255");
        DatagramSocket socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(address, LAN_PORT));
        socket.setBroadcast(true);
        lan = socket;
        Thread listener = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (IOException e) {
                    return;
                }
                byte[] payload = Arrays.copyOf(packet.getData(), packet.getLength());
                InetAddress from = packet.getAddress();
                worker.execute(() -> {
                    peer = from;
                    receive(payload);
                });
            }
        }, "gateway-stand-in-lan");
        listener.setDaemon(true);
        listener.start();
        announcing = worker.scheduleWithFixedDelay(() -> {
            byte[] hello = ("GZ3-" + Gateway.ID + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                    .getBytes();
            try {
                socket.send(new DatagramPacket(hello, hello.length, broadcast, LAN_PORT));
            } catch (IOException e) {
                System.out.println("Gateway stand-in: LAN announcement not sent: " + e);
            }
        }, 0, 5, TimeUnit.SECONDS);
    }

    /** One frame from the app: decrypt, unescape, then 7E 'D' id8 cmd2 len2 data crc2 7F. */
    private void receive(byte[] payload) {
        byte[] plain = AES.decryptCBCNoPadding(payload, Gateway.KEY, Gateway.ID.getBytes());
        if (plain == null) {
            return;
        }
        byte[] frame = TransformUtil.unEscape(plain);
        if (frame.length < 17) {
            return;
        }
        int cmd = Gateway.u16(frame, 10);
        int len = Math.min(Gateway.u16(frame, 12), frame.length - 14);
        byte[] data = new byte[Math.max(len, 0)];
        System.arraycopy(frame, 14, data, 0, data.length);
        try {
            gateway.handle(cmd, data);
        } catch (RuntimeException e) {
            System.out.println("Gateway stand-in: command 0x" + Integer.toHexString(cmd) + " not understood: " + e);
        }
    }

    /** One frame to the app, laid out as EncodeCommand does but with the gateway's ID, escaped and encrypted. */
    private void send(int cmd, byte[] data) {
        lastSent = System.currentTimeMillis();
        byte[] frame = new byte[17 + data.length];
        frame[0] = 0x7E;
        frame[1] = 'D';
        System.arraycopy(Gateway.hex(Gateway.ID), 0, frame, 2, 8);
        Device.put16(frame, 10, cmd);
        Device.put16(frame, 12, data.length);
        System.arraycopy(data, 0, frame, 14, data.length);
        Device.put16(frame, 14 + data.length, CRC16.calcCrc16(frame, 1, 13 + data.length));
        frame[16 + data.length] = 0x7F;
        byte[] payload = AES.encryptCBCNoPadding(TransformUtil.escape(frame), Gateway.KEY, Gateway.ID.getBytes());
        if (peer != null) {
            try {
                lan.send(new DatagramPacket(payload, payload.length, peer, LAN_PORT));
            } catch (IOException e) {
                System.out.println("Gateway stand-in: answer 0x" + Integer.toHexString(cmd) + " not sent on the LAN: " + e);
            }
            return;
        }
        try {
            MqttMessage message = new MqttMessage(payload);
            message.setQos(2);
            client.publish(Gateway.ID + "/app", message);
        } catch (MqttException e) {
            System.out.println("Gateway stand-in: answer 0x" + Integer.toHexString(cmd) + " not sent: " + e);
        }
    }

    /** Console lines: "sensor <device> <value>", "device <device>", "devices", "lan on|off". */
    private void console() {
        try (BufferedReader in = new BufferedReader(System.console().reader())) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] w = line.trim().split("\\s+");
                try {
                    if (w[0].equals("sensor") && w.length == 3) {
                        boolean known = sensorEvent(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                        System.out.println(known ? "reported" : "no such device");
                    } else if (w[0].equals("device") && w.length == 2) {
                        System.out.println(device(Integer.parseInt(w[1])));
                    } else if (w[0].equals("lan") && w.length == 2) {
                        lan(w[1].equals("on"));
                    } else if (w[0].equals("devices")) {
                        for (int n = 1; n < 256; n++) {
                            Map<String, Object> d = device(n);
                            if (d != null) {
                                System.out.println(n + " " + d.get("name"));
                            }
                        }
                    } else if (!w[0].isEmpty()) {
                        System.out.println("gateway stand-in commands: sensor <device> <value> | device <device> | devices | lan on|off");
                    }
                } catch (NumberFormatException e) {
                    System.out.println("not a number: " + line);
                }
            }
        } catch (IOException e) {
            System.out.println("Gateway stand-in: console closed: " + e);
        }
    }

    private static String brokerHost() {
        try {
            return java.net.InetAddress.getByName("mqtt-gateway.example").getHostAddress();
        } catch (java.net.UnknownHostException e) {
            return "127.0.0.1";
        }
    }
}
