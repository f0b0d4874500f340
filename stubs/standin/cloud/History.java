package standin.cloud;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the vendor cloud's intake of gateway reports (part of the cloud stand-in, CloudStandIn): the events
 * the stand-in gateway reports, kept by the started cloud stand-in in memory and read back by the history, total
 * and push-notification endpoints. The calls reach the started stand-in from any class loader.
 */
public final class History {

    /** Kinds: the path segment of the history endpoint that lists them. */
    public static final String SMOKE = "firesensorv2";
    public static final String GAS = "Gassensor";
    public static final String WATER_LEAK = "Waterleaksensor";
    public static final String CONTACT = "Contactsensor";
    public static final String OCCUPANCY = "Occupancysensor";
    public static final String ENVIRONMENT = "Environmentsensor";
    public static final String THERMOSTAT = "Thermostat";
    public static final String DOOR_LOCK = "Doorlock";
    public static final String SOCKET = "smartsocket";

    private History() {
    }

    /**
     * One event the gateway reports. kind: one of the constants above; fields: the row's fields as the app
     * reads them (see COORD.md); "datatime" (unix seconds) is set to now unless given. A socket row without
     * "kwh" but with "power" (W) gets the energy used since the device's previous report.
     */
    public static void report(String gatewayId, int shortAddr, String kind, Map<String, ?> fields) {
        CloudStandIn.call("report", gatewayId, shortAddr, kind, new LinkedHashMap<String, Object>(fields));
    }

    /**
     * One push notification the cloud sends for a gateway: listed by pns/show (reportType 1 electricity,
     * 2 thermostats, 3 sensors, 4 level, 5 locks, 6 curtains, 7 device attributes) and fetched by pns/getmsg
     * (pushType, message = the hex frame the app decodes). Returns the messageId that the push carries
     * (FCM data "body": {"messageId": ..., "message": ...}).
     */
    public static String push(String gatewayId, int reportType, String dvcName, int roomId, int pushType,
                              String message) {
        return (String) CloudStandIn.call("push", gatewayId, reportType, dvcName, roomId, pushType, message);
    }
}
