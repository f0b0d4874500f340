package standin.gateway;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the Zigbee gateway (see GatewayStandIn): one device the stand-in gateway holds, with the
 * state the app reads, laid out as the record that DecodeDevice.decodeDvc reads (286 bytes: number, name,
 * manufacturer, type, IEEE, short address, endpoint, profile, versions, a 140-byte block with reachability and
 * cluster ids, 24 bytes of attributes at 223 laid out per kind, model id, group, versions).
 */
final class Device {

    static final int COLOUR_LAMP = 0x0102;
    static final int DIM_LAMP = 0x0101;
    static final int CT_LAMP = 0x0220;
    static final int SMART_PLUG = 0x0051;
    static final int IAS_SENSOR = 0x0402;
    static final int OCCUPANCY = 0x0107;
    static final int ENVIRONMENT = 0x5F01;
    static final int THERMOSTAT = 0x0301;
    static final int DOOR_LOCK = 0x000A;
    static final int SIREN = 0x0403;
    static final int WINDOW_COVER = 0x0202;
    static final int REMOTE = 0x0810;

    /** IAS zone types the app tells sensors apart by. */
    static final int ZONE_MOTION = 13;
    static final int ZONE_CONTACT = 21;
    static final int ZONE_SMOKE = 40;
    static final int ZONE_WATER = 42;
    static final int ZONE_GAS = 43;

    static final int RECORD_LENGTH = 286;

    final int number;
    final int type;
    final int profile;
    final int zone;
    final String model;
    String name;

    int online = 1;
    // lamps and plug
    int on;
    int level = 254;
    int colorTemp = 370;
    int hue;
    int sat;
    int x = 0x5000;
    int y = 0x5000;
    // plug readings: Hz, V*100, A*10000, mW, factor*100
    int frequency = 50;
    int voltage = 23000;
    int current = 540;
    int power = 12500;
    int powerFactor = 95;
    // sensors
    int ctrl = 0x03;
    // battery in percent; IAS sensors report it in half percent (200 full), as the sensor screens read it
    int battery = 100;
    int sensorData;
    int temperature = 2150;
    int humidity = 4500;
    int illuminance = 300;
    int pressure = 1013;
    int pirLevel = 1;
    // thermostat
    int mode = 4;
    int fan = 5;
    int heatSet = 2100;
    int coolSet = 2600;
    // door lock: 1 locked, 2 unlocked
    int lock = 1;
    int lockSource;
    int alarm;
    final List<LockUser> users = new ArrayList<>();
    // siren
    int voice = 1;
    int shine = 1;
    int duration = 30;
    // window cover: percent open
    int percent = 100;
    int coverOperation = 2;
    // remote
    int keyEnable = 1;
    int keyGroup;
    int keyFunction;
    int[] keys = {1, 2, 3, 4};

    Device(int number, int type, int profile, int zone, String name, String model) {
        this.number = number;
        this.type = type;
        this.profile = profile;
        this.zone = zone;
        this.name = name;
        this.model = model;
    }

    int shortAddress() {
        return 0x1000 + number;
    }

    boolean isLamp() {
        return type == COLOUR_LAMP || type == DIM_LAMP || type == CT_LAMP;
    }

    boolean isSwitchable() {
        return isLamp() || type == SMART_PLUG;
    }

    byte[] record() {
        byte[] r = new byte[RECORD_LENGTH];
        put16(r, 0, number);
        putText(r, 2, name, 32);
        putText(r, 34, "Stand-in Devices", 32);
        put16(r, 66, type);
        byte[] ieee = {0x00, 0x0D, 0x6F, 0x00, 0x00, 0x00, (byte) (number >> 8), (byte) number};
        System.arraycopy(ieee, 0, r, 68, 8);
        put16(r, 76, shortAddress());
        r[78] = 1;
        put16(r, 79, profile);
        r[81] = 1;
        r[82] = (byte) number;
        // 140-byte block: minor type, reachability, 8 cluster ids
        r[84] = (byte) online;
        if (type == ENVIRONMENT) {
            put16(r, 85, 0x0402);
            put16(r, 87, 0x0405);
        }
        attributes(r, 223);
        putText(r, 247, model, 32);
        put16(r, 282, 0x0102);
        r[284] = 1;
        return r;
    }

    private void attributes(byte[] r, int a) {
        r[a] = 1;
        r[a + 1] = (byte) online;
        if (isLamp()) {
            r[a + 2] = (byte) on;
            r[a + 3] = (byte) level;
            put16(r, a + 4, colorTemp);
            r[a + 6] = (byte) hue;
            r[a + 7] = (byte) sat;
            put16(r, a + 8, x);
            put16(r, a + 10, y);
            r[a + 12] = (byte) (type == COLOUR_LAMP ? 1 : 0);
        } else if (type == SMART_PLUG) {
            r[a + 2] = (byte) on;
            r[a + 3] = (byte) level;
            r[a + 4] = 0x3E;
            put16(r, a + 5, frequency);
            put16(r, a + 7, voltage);
            put16(r, a + 9, current);
            put16(r, a + 11, power >> 16);
            put16(r, a + 13, power);
            r[a + 15] = (byte) powerFactor;
        } else if (type == IAS_SENSOR) {
            r[a + 2] = (byte) ctrl;
            r[a + 3] = (byte) (battery * 2);
            put16(r, a + 4, sensorData);
            put16(r, a + 6, zone);
        } else if (type == OCCUPANCY || type == ENVIRONMENT) {
            put16(r, a + 2, temperature);
            put16(r, a + 4, humidity);
            put16(r, a + 6, illuminance);
            r[a + 8] = (byte) sensorData;
            put16(r, a + 9, pressure);
            r[a + 11] = (byte) ctrl;
            r[a + 12] = (byte) (ctrl & 0x02);
            r[a + 13] = (byte) pirLevel;
        } else if (type == THERMOSTAT) {
            put16(r, a + 2, temperature);
            r[a + 4] = (byte) mode;
            r[a + 5] = (byte) fan;
            put16(r, a + 6, heatSet);
            put16(r, a + 8, coolSet);
        } else if (type == DOOR_LOCK) {
            r[a + 2] = (byte) lock;
            r[a + 3] = (byte) lockSource;
            r[a + 4] = (byte) alarm;
            r[a + 5] = (byte) ctrl;
        } else if (type == SIREN) {
            r[a + 2] = (byte) voice;
            r[a + 3] = (byte) shine;
            put16(r, a + 4, duration);
        } else if (type == WINDOW_COVER) {
            r[a + 2] = (byte) coverOperation;
            r[a + 3] = (byte) percent;
            r[a + 4] = (byte) percent;
            r[a + 5] = (byte) battery;
        } else if (type == REMOTE) {
            r[a + 2] = (byte) keys.length;
            r[a + 3] = (byte) keyEnable;
            put16(r, a + 4, keyGroup);
            r[a + 6] = (byte) keyFunction;
            for (int i = 0; i < keys.length && i < 17; i++) {
                r[a + 7 + i] = (byte) keys[i];
            }
        }
    }

    static void put16(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 8);
        b[at + 1] = (byte) v;
    }

    static void putText(byte[] b, int at, String s, int max) {
        byte[] t = s.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(t, 0, b, at, Math.min(t.length, max));
    }

    /** A door-lock account as the lock reports it (user id, type, status, password, name). */
    static final class LockUser {
        int id;
        int userType;
        int status = 1;
        String password;
        String name;

        LockUser(int id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }
    }
}
