/*
 * Runs in-process HTTPS servers, one per port, which route each POSTed form body by its exact path
 * to a method of an in-memory Cloud and send back that method's map as JSON. GET requests get the
 * link page, a stored file or one of two fixed HTML pages, and any other request gets 404. start
 * binds the servers once and stores a function in the system properties. The static helpers reach
 * that function through call, which throws until start has run. Its answers show nothing about how
 * the real cloud service behaves.
 */
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the vendor cloud (its HTTPS servers can't be had here): one small HTTPS server (the JDK's
 * com.sun.net.httpserver) on each port the app's URLs name, on the address the hosts file gives those names
 * (127.0.0.1), serving the certificate that keytool makes during the build:
 * 443 https://cloud-api.vendor.example/api/... (accounts, gateways, histories, units, rates, feedback, firmware),
 * 8767 https://pns.vendor.example:8767/pns/... (push tokens, notification texts, push messages),
 * 8970 https://cloud-api.vendor.example:8970/pns/show (also test-cloud.vendor.example:8970),
 * 8969 https://ota.vendor.example:8969/ota/getotafile, 8979 https://cloud-api.vendor.example:8979/aal/... (Alexa link).
 * It answers the endpoints the app calls and no other, doing the work in memory (Cloud); the check code of
 * "forgot password" goes to its log instead of an email. Redeem codes and purchase receipts are always refused.
 * <p>
 * Settings: -Dstandin.keystore=&lt;PKCS12 made by the build&gt; (target/standin/standin.p12 unless given) and
 * -Djdk.net.hosts.file=&lt;the build's target/standin/hosts&gt;. Started once per JVM (standin.StandIns); the
 * static methods reach the started one from any class loader (a test runs in Robolectric's) through an entry in
 * the system properties.
 */
public final class CloudStandIn {

    private static final String BRIDGE = "standin.cloud";
    private static final String HOST = "cloud-api.vendor.example";
    /** The keystore's password: nothing secret, the certificate only serves this stand-in. */
    private static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();
    /** The pages the app's web views load from https://cloud-api.vendor.example/ (GET): a title and what the page is. */
    private static final Map<String, String> PAGES = Map.of(
            "/privacy/index/privacy", "<html><head><title>Privacy policy</title></head><body><h1>Privacy policy</h1>"
                    + "<p>This is the privacy policy of the smart home app and its cloud service.</p></body></html>",
            "/privacy/index/termsofuse", "<html><head><title>Terms of use</title></head><body><h1>Terms of use</h1>"
                    + "<p>These are the terms of use of the smart home app and its cloud service.</p></body></html>");

    private final Cloud cloud = new Cloud();
    private final List<HttpServer> servers = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private CloudStandIn() {
    }

    public static synchronized void start() {
        if (System.getProperties().get(BRIDGE) != null) {
            return;
        }
        CloudStandIn standIn = new CloudStandIn();
        try {
            standIn.run();
        } catch (IOException | GeneralSecurityException e) {
            for (HttpServer s : standIn.servers) {
                s.stop(0);
            }
            throw new IllegalStateException("cloud stand-in did not start: " + e, e);
        }
        Function<Object[], Object> bridge = standIn::answer;
        System.getProperties().put(BRIDGE, bridge);
        System.out.println("Cloud stand-in: HTTPS on " + standIn.servers.get(0).getAddress().getAddress()
                .getHostAddress() + " ports 443, 8767, 8970, 8969, 8979; account " + Cloud.DEMO_EMAIL + " / "
                + Cloud.DEMO_PASSWORD + " with gateway " + Cloud.DEMO_GATEWAY);
    }

    /** Puts the stand-in back to the state it starts with (the one account with its gateway). */
    public static void reset() {
        call("reset");
    }

    /** The last mail the stand-in "sent" to an address (written to its log instead), or null. */
    public static String lastMail(String email) {
        return (String) call("lastMail", email);
    }

    /**
     * Puts a gateway firmware file there: api/firmware/getFirmware then offers it to a gateway with an older
     * version of that type, to download from https://cloud-api.vendor.example/firmware/&lt;fileName&gt;.
     */
    public static void putFirmware(int type, long version, String fileName, String serialNumber, byte[] data) {
        call("putFirmware", type, version, "https://" + HOST + "/firmware/" + fileName, serialNumber, data);
    }

    /**
     * Puts a device OTA file there: ota/getotafile then offers it to a device of that model with an older
     * software version, to download from https://ota.vendor.example:8969/ota/download?fileId=&lt;fileName&gt;.
     */
    public static void putOtaFile(String modelId, int softwareVersion, String fileName, byte[] data) {
        call("putOtaFile", modelId, softwareVersion,
                "https://ota.vendor.example:8969/ota/download?fileId=" + fileName, data);
    }

    @SuppressWarnings("unchecked")
    static Object call(Object... request) {
        Object bridge = System.getProperties().get(BRIDGE);
        if (bridge == null) {
            throw new IllegalStateException("the cloud stand-in is not started");
        }
        return ((Function<Object[], Object>) bridge).apply(request);
    }

    @SuppressWarnings("unchecked")
    private Object answer(Object[] r) {
        switch ((String) r[0]) {
            case "report":
                cloud.report((String) r[1], (Integer) r[2], (String) r[3], (Map<String, Object>) r[4]);
                return null;
            case "push":
                return cloud.push((String) r[1], (Integer) r[2], (String) r[3], (Integer) r[4], (Integer) r[5],
                        (String) r[6]);
            case "lastMail":
                return cloud.lastMail((String) r[1]);
            case "putFirmware":
                cloud.putFirmware((Integer) r[1], (Long) r[2], (String) r[3], (String) r[4], (byte[]) r[5]);
                return null;
            case "putOtaFile":
                cloud.putOtaFile((String) r[1], (Integer) r[2], (String) r[3], (byte[]) r[4]);
                return null;
            default:
                cloud.reset();
                return null;
        }
    }

    private interface Route {
        Map<String, Object> answer(Map<String, String> form);
    }

    private void run() throws IOException, GeneralSecurityException {
        SSLContext ssl = sslContext();
        InetAddress address;
        try {
            address = InetAddress.getByName(HOST);
        } catch (UnknownHostException e) {
            address = InetAddress.getLoopbackAddress();
        }

        Map<String, Route> api = new LinkedHashMap<>();
        api.put("/api/Login/loginMail", cloud::login);
        api.put("/api/Login/logout", cloud::logout);
        api.put("/api/register/mailReg", cloud::register);
        api.put("/api/Register/checkUser", cloud::checkUser);
        api.put("/api/Forgetpwd/CheckUser", cloud::sendCheckCode);
        api.put("/api/Forgetpwd/change", cloud::resetPassword);
        api.put("/api/Changepwd/change", cloud::changePassword);
        api.put("/api/Usermanage/optout", cloud::optOut);
        api.put("/api/Gateway/upload", cloud::uploadGateway);
        api.put("/api/Gateway/read", cloud::readGateways);
        api.put("/api/Gateway/select", cloud::selectGateway);
        api.put("/api/Gateway/delete", cloud::deleteGateway);
        api.put("/api/Sensor/readOne", p -> cloud.history(null, p));
        for (String kind : new String[]{History.SMOKE, History.GAS, History.WATER_LEAK, History.CONTACT,
                History.OCCUPANCY, History.ENVIRONMENT, History.THERMOSTAT, History.DOOR_LOCK}) {
            api.put("/api/" + kind + "/readhistory", p -> cloud.history(kind, p));
        }
        api.put("/api/smartsocket/getTotalConsumption", p -> cloud.consumption(0, p));
        api.put("/api/smartsocket/getTotalConsumptionHour", p -> cloud.consumption(Calendar.HOUR_OF_DAY, p));
        api.put("/api/smartsocket/getTotalConsumptionDay", p -> cloud.consumption(Calendar.DAY_OF_MONTH, p));
        api.put("/api/smartsocket/read_electricity_rate", p -> cloud.electricityRate(false, p));
        api.put("/api/smartsocket/set_electricity_rate", p -> cloud.electricityRate(true, p));
        api.put("/api/thermostat/readunit", p -> cloud.thermostatUnit(false, p));
        api.put("/api/thermostat/setunit", p -> cloud.thermostatUnit(true, p));
        api.put("/api/Gatewayunits/readtemperatureunit", p -> cloud.temperatureUnit(false, p));
        api.put("/api/Gatewayunits/settemperatureunit", p -> cloud.temperatureUnit(true, p));
        api.put("/api/Feedback/moblieclient", cloud::feedback);
        api.put("/api/firmware/getFirmware", cloud::getFirmware);
        api.put("/api/firmware/report", cloud::firmwareReport);
        // licence and purchase checks: always refused
        api.put("/api/redeem/check", p -> Cloud.answer(1, "no redeem code on this account"));
        api.put("/api/redeem/activate", p -> Cloud.answer(1, "invalid redeem code"));
        api.put("/api/confirmreceipt/confirm", p -> Cloud.answer(1, "the receipt could not be confirmed"));
        serve(address, 443, ssl, api, null);

        Map<String, Route> pns = new LinkedHashMap<>();
        pns.put("/pns/settoken", cloud::setToken);
        pns.put("/pns/edittoken", cloud::setToken);
        pns.put("/pns/deltoken", cloud::deleteToken);
        pns.put("/pns/getmsg", cloud::getMessage);
        pns.put("/pns/createnotification", cloud::saveCondition);
        pns.put("/pns/editnotification", cloud::saveCondition);
        pns.put("/pns/cusnotificationhistory", cloud::listConditions);
        pns.put("/pns/delnotification", cloud::deleteCondition);
        serve(address, 8767, ssl, pns, null);

        Map<String, Route> show = new LinkedHashMap<>();
        show.put("/pns/show", cloud::showPushes);
        serve(address, 8970, ssl, show, null);

        Map<String, Route> ota = new LinkedHashMap<>();
        ota.put("/ota/getotafile", cloud::getOtaFile);
        serve(address, 8969, ssl, ota, null);

        String linkPage = "https://" + HOST + ":8979/aal/link";
        Map<String, Route> aal = new LinkedHashMap<>();
        aal.put("/aal/getamazonskillstate", cloud::alexaState);
        aal.put("/aal/unlinkamazonskill", cloud::alexaUnlink);
        aal.put("/aal/app-or-fallback-url", p -> cloud.alexaUrl(p, linkPage));
        serve(address, 8979, ssl, aal, "/aal/link");
    }

    private void serve(InetAddress address, int port, SSLContext ssl, Map<String, Route> posts, String linkPath)
            throws IOException {
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress(address, port), 0);
        } catch (IOException e) {
            throw new IOException("port " + port + " on " + address.getHostAddress() + ": " + e.getMessage()
                    + " (port 443 needs root; another stand-in on this address? build with"
                    + " -Dstandin.address=127.0.0.<n> to use another loopback address)", e);
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-stand-in-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", ex -> handle(ex, posts, linkPath));
        server.start();
        servers.add(server);
    }

    private void handle(HttpExchange ex, Map<String, Route> posts, String linkPath) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("POST".equals(method) && posts.containsKey(path)) {
                Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Map<String, Object> answer = posts.get(path).answer(form);
                System.out.println("Cloud stand-in: POST " + path + " -> code " + answer.get("code"));
                send(ex, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.equals(linkPath)) {
                boolean linked = cloud.alexaLink(form(ex.getRequestURI().getRawQuery()).get("userId"));
                send(ex, "text/html; charset=utf-8", ("<html><body>" + (linked ? "Linked." : "No such account.")
                        + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method)
                    && cloud.file("https://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI()) != null) {
                send(ex, "application/octet-stream",
                        cloud.file("https://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI()));
            } else if ("GET".equals(method) && PAGES.containsKey(path) && ex.getLocalAddress().getPort() == 443) {
                send(ex, "text/html; charset=utf-8", PAGES.get(path).getBytes(StandardCharsets.UTF_8));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        if (body == null || body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin/standin.p12"))) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }
}
