package standin.gateway;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import standin.cloud.History;

/**
 * Part of the stand-in for the Zigbee gateway (see GatewayStandIn): the state of the one gateway (info, devices,
 * rooms, scenes, tasks, favourites, users) and the answer to each command, with the content laid out as the app's
 * decode classes (sdk30/data/parseCommand/decode) read it; the requests are read as the encode classes write them.
 * Everything here runs on the stand-in's one worker thread.
 * <p>
 * Commands 0x70-0x75 are read as thermostat/lock/siren commands (as the app decodes their answers); the binding
 * commands that share those codes are not answered. A factory reset (0x06) puts back the state the stand-in starts with,
 * keeping the server address set with 0x08 (the app resets the gateway right after setting it).
 */
final class Gateway {

    static final String ID = "00158D0001A2B3C4";
    static final String KEY = "7A3F9C21D4E85B60";

    /** Where answers and reports go: a frame with this command and content to the app. */
    interface Out {
        void send(int cmd, byte[] data);
    }

    private static final int OK = 0x00;
    private static final int NO_RESULT = 0x0A;
    private static final int ALL_DEVICES = 0xFFFF;
    private static final int TASK_LENGTH = 513;
    private static final int PACKET_LENGTH = 256;

    private final Out out;
    private final ScheduledExecutorService worker;

    String name;
    int channel;
    /** The security control bits the app's arm button sets (0x01 | 0x02 armed). */
    int armCtrl;
    int timeZone;
    int dst;
    long longitude;
    long latitude;
    String server;
    /** The gateway's own firmware (type 0) and its coordinator's (type 1), as info() reports them. */
    long softwareVersion;
    long coordinatorVersion;
    /** A firmware transfer (0x50-0x52): its type (-1 none), version, length and the packets received so far. */
    private int upgradeType = -1;
    private long upgradeVersion;
    private long upgradeLength;
    private int upgradePackets;
    final TreeMap<Integer, Device> devices = new TreeMap<>();
    final TreeMap<Integer, Group> groups = new TreeMap<>();
    final TreeMap<Integer, Scene> scenes = new TreeMap<>();
    final TreeMap<Integer, byte[]> tasks = new TreeMap<>();
    final Map<Integer, Set<Integer>[]> favourites = new TreeMap<>();
    final Map<String, String> users = new LinkedHashMap<>();
    final List<Integer> received = new ArrayList<>();
    private ScheduledFuture<?> joining;

    Gateway(Out out, ScheduledExecutorService worker) {
        this.out = out;
        this.worker = worker;
        factoryState();
    }

    /** The gateway as the stand-in starts: a few devices of each kind, three rooms, two scenes, two tasks. */
    void factoryState() {
        name = "Home gateway";
        channel = 15;
        armCtrl = 0;
        int offset = TimeZone.getDefault().getRawOffset() / 3600000;
        timeZone = offset < 0 ? 25 + offset : offset;
        dst = 0;
        longitude = 0;
        latitude = 0;
        server = "mqtt-gateway.example";
        softwareVersion = 0x00020100L;
        coordinatorVersion = 0x00000103L;
        upgradeType = -1;
        devices.clear();
        groups.clear();
        scenes.clear();
        tasks.clear();
        favourites.clear();
        users.clear();
        add(new Device(1, Device.COLOUR_LAMP, 0x0104, 0, "Colour lamp", "SI-COLOUR-A60"));
        add(new Device(2, Device.DIM_LAMP, 0x0104, 0, "Dimmable lamp", "SI-DIM-A60"));
        add(new Device(3, Device.CT_LAMP, 0xC05E, 0, "Desk lamp", "SI-CT-GU10"));
        add(new Device(4, Device.SMART_PLUG, 0x0104, 0, "Smart plug", "SI-PLUG-EM"));
        add(new Device(5, Device.IAS_SENSOR, 0x0104, Device.ZONE_SMOKE, "Smoke sensor", "SI-SMOKE"));
        add(new Device(6, Device.IAS_SENSOR, 0x0104, Device.ZONE_GAS, "Gas sensor", "SI-GAS"));
        add(new Device(7, Device.IAS_SENSOR, 0x0104, Device.ZONE_WATER, "Water sensor", "SI-WATER"));
        add(new Device(8, Device.IAS_SENSOR, 0x0104, Device.ZONE_CONTACT, "Front door", "SI-CONTACT"));
        add(new Device(9, Device.IAS_SENSOR, 0x0104, Device.ZONE_MOTION, "Motion sensor", "SI-PIR"));
        add(new Device(10, Device.OCCUPANCY, 0x0104, 0, "Occupancy sensor", "SI-OCCUPANCY"));
        add(new Device(11, Device.ENVIRONMENT, 0x0104, 0, "Environment sensor", "SI-ENV"));
        add(new Device(12, Device.THERMOSTAT, 0x0104, 0, "Thermostat", "SI-THERMOSTAT"));
        Device lock = new Device(13, Device.DOOR_LOCK, 0x0104, 0, "Door lock", "SI-LOCK");
        lock.users.add(new Device.LockUser(1, "Alice", "1234"));
        lock.users.add(new Device.LockUser(2, "Bob", "5678"));
        add(lock);
        add(new Device(14, Device.SIREN, 0x0104, 0, "Siren", "SI-SIREN"));
        add(new Device(15, Device.WINDOW_COVER, 0x0104, 0, "Window cover", "SI-COVER"));
        add(new Device(16, Device.REMOTE, 0xC05E, 0, "Remote", "SI-REMOTE"));
        devices.get(1).on = 1;
        devices.get(4).on = 1;

        groups.put(1, new Group(1, "Living room", 1, 1, 4, 5, 8, 10, 11, 12, 16));
        groups.put(2, new Group(2, "Bedroom", 3, 2, 3, 9, 15));
        groups.put(3, new Group(3, "Kitchen", 2, 6, 7, 13, 14));

        Scene evening = new Scene(1, "Evening", 1, 1);
        evening.blocks.put(1, lampBlock(1, 128, 370, 0x4000, 0x5000));
        evening.blocks.put(4, new byte[]{1, (byte) 254, 0, 0, 0, 0, 0, 0, 0, 0});
        scenes.put(1, evening);
        Scene night = new Scene(2, "Good night", 1, 2);
        night.blocks.put(2, lampBlock(0, 0, 370, 0x5000, 0x5000));
        night.blocks.put(3, lampBlock(0, 0, 370, 0x5000, 0x5000));
        night.blocks.put(15, new byte[]{1, 0, 1, 0, 0, 0, 0, 0, 0, 0});
        scenes.put(2, night);

        // a timer task (lamp 1 on at 07:00 every day) and an event task (lamp 2 on when the front door opens)
        byte[] timer = task(1, "Wake up", 1);
        timer[36] = 0x7F;
        timer[37] = 7;
        timer[38] = 0;
        taskAction(timer, 1, lampBlock(1, 254, 370, 0x5000, 0x5000));
        tasks.put(1, timer);
        byte[] event = task(2, "Door opens", 2);
        Device.put16(event, 36, 8);
        Device.put16(event, 38, 1);
        taskAction(event, 2, lampBlock(1, 200, 370, 0x5000, 0x5000));
        tasks.put(2, event);
    }

    private void add(Device d) {
        devices.put(d.number, d);
    }

    private static byte[] lampBlock(int on, int level, int ct, int x, int y) {
        byte[] b = new byte[10];
        b[0] = (byte) on;
        b[1] = (byte) level;
        Device.put16(b, 2, ct);
        Device.put16(b, 6, x);
        Device.put16(b, 8, y);
        return b;
    }

    /** A task record as DecodeIFTTT reads it: id, name, enable, type, type fields to 60, triggers, actions at 112. */
    private static byte[] task(int id, String name, int type) {
        byte[] t = new byte[TASK_LENGTH];
        Device.put16(t, 0, id);
        Device.putText(t, 2, name, 32);
        t[34] = 1;
        t[35] = (byte) type;
        t[81] = 1;
        return t;
    }

    private static void taskAction(byte[] t, int deviceNumber, byte[] block) {
        t[112] = 1;
        Device.put16(t, 113, deviceNumber);
        System.arraycopy(block, 0, t, 115, block.length);
    }

    // ---------------------------------------------------------------- commands

    void handle(int cmd, byte[] d) {
        received.add(cmd);
        switch (cmd) {
            case 0x01: out.send(cmd, info()); break;
            case 0x02: userList(); break;
            case 0x03: userAdd(d); break;
            case 0x04: users.put(text(d, 0, 8), text(d, 8, d.length - 8)); out.send(cmd, new byte[]{OK}); break;
            case 0x05: users.remove(text(d, 0, 8)); out.send(cmd, new byte[]{OK, (byte) users.size()}); break;
            case 0x06: String kept = server; factoryState(); server = kept; out.send(cmd, new byte[]{OK}); break;
            case 0x07: setTime(d); break;
            case 0x08: setServer(d); break;
            case 0x09: resources(); break;
            case 0x0A: name = text(d, 0, 32); out.send(cmd, concat(new byte[]{OK}, fixed(name, 32))); break;
            case 0x0B: channel = d[0] & 0xFF; out.send(cmd, new byte[]{OK, (byte) channel}); break;
            case 0x0C: setLocation(d); break;
            case 0x0D: out.send(cmd, new byte[]{OK}); break;
            case 0x0E: setDst(d); break;
            case 0x10: permitJoin(d); break;
            case 0x11: stopJoin(); out.send(cmd, new byte[]{OK}); break;
            case 0x12: deleteDevice(d); break;
            case 0x13: case 0x1A: case 0x1B: case 0x1D: answerDevice(cmd, device(d)); break;
            case 0x14: alterDevice(d); break;
            case 0x15: deviceList(); break;
            case 0x16: case 0x17: case 0x18: case 0x19: control(cmd, d); break;
            case 0x1C: out.send(cmd, new byte[]{OK}); break;
            case 0x1E: typeSwitch(d); break;
            case 0x20: case 0x21: case 0x22: case 0x23: case 0x24: case 0x25: case 0x26:
            case 0x27: case 0x28: case 0x29: case 0x2A: case 0x2C:
                group(cmd, d);
                break;
            case 0x30: case 0x31: case 0x32: case 0x33: case 0x34: case 0x35: case 0x36: case 0x37:
                scene(cmd, d);
                break;
            case 0x40: case 0x41: case 0x42: case 0x43: case 0x44: case 0x45: case 0x46:
                task(cmd, d);
                break;
            case 0x50: startUpgrade(d); out.send(cmd, new byte[]{OK, (byte) (PACKET_LENGTH >> 8), (byte) PACKET_LENGTH}); break;
            case 0x51: packet(d); break;
            case 0x52: out.send(cmd, new byte[]{OK}); out.send(0x8001, new byte[]{0x02}); install(); break;
            case 0x53: version(d); break;
            case 0x60: case 0x61: remoteKeys(cmd, d); break;
            case 0x70: case 0x71: case 0x72: case 0x80: thermostat(cmd, d); break;
            case 0x73: lockControl(d); break;
            case 0x74: siren(d); break;
            case 0x75: lockUser(d); break;
            case 0x8089: lockUsers(d); break;
            case 0x90: iasStatus(d); break;
            case 0x91: cover(d); break;
            case 0x100: colourDisc(d); break;
            case 0x101: case 0x102: favourite(cmd, d); break;
            case 0x1105: iasLevel(d); break;
            case 0x1102: geofence(d); break;
            default: break;
        }
    }

    private byte[] info() {
        byte[] b = new byte[189];
        b[0] = OK;
        System.arraycopy(hex(ID), 0, b, 1, 8);
        System.arraycopy(fixed(name, 32), 0, b, 9, 32);
        System.arraycopy(hex(KEY), 0, b, 41, 8);
        System.arraycopy(fixed("Stand-in Gateways", 32), 0, b, 49, 32);
        System.arraycopy(new byte[]{0, 0, 1, 0}, 0, b, 81, 4);
        put32(b, 85, softwareVersion);
        System.arraycopy(new byte[]{0, 0, 0, 2}, 0, b, 89, 4);
        put32(b, 93, coordinatorVersion);
        System.arraycopy(new byte[]{0x00, 0x15, (byte) 0x8D, (byte) 0xA2, (byte) 0xB3, (byte) 0xC4}, 0, b, 97, 6);
        System.arraycopy(new byte[]{127, 0, 0, 1}, 0, b, 103, 4);
        b[107] = 1;
        b[108] = (byte) channel;
        System.arraycopy(hex(ID), 0, b, 109, 8);
        b[117] = 1;
        b[118] = (byte) timeZone;
        Calendar c = Calendar.getInstance();
        Device.put16(b, 119, c.get(Calendar.YEAR));
        b[121] = (byte) (c.get(Calendar.MONTH) + 1);
        b[122] = (byte) c.get(Calendar.DAY_OF_MONTH);
        b[123] = (byte) c.get(Calendar.HOUR_OF_DAY);
        b[124] = (byte) c.get(Calendar.MINUTE);
        b[125] = (byte) c.get(Calendar.SECOND);
        b[126] = (byte) dst;
        System.arraycopy(fixed(server, 50), 0, b, 127, 50);
        put32(b, 177, longitude);
        put32(b, 181, latitude);
        System.arraycopy(new byte[]{0x20, 0x24, 0x06, 0x01}, 0, b, 185, 4);
        return b;
    }

    private void userList() {
        byte[] b = new byte[2 + users.size() * 44];
        b[1] = (byte) users.size();
        int at = 2;
        for (Map.Entry<String, String> u : users.entrySet()) {
            System.arraycopy(fixed(u.getKey(), 8), 0, b, at, 8);
            System.arraycopy(fixed(u.getValue(), 32), 0, b, at + 8, 32);
            b[at + 40] = 127;
            b[at + 43] = 1;
            at += 44;
        }
        out.send(0x02, b);
    }

    private void userAdd(byte[] d) {
        users.put(text(d, 0, 8), text(d, 8, d.length - 8));
        out.send(0x03, new byte[]{OK, (byte) users.size()});
    }

    private void setTime(byte[] d) {
        // Only the time zone is kept. The date and time in d[1..7] are echoed back, but info()
        // goes on reading the JVM's clock. A real gateway would set its clock to the time it is
        // sent.
        timeZone = d[0] & 0xFF;
        byte[] b = new byte[10];
        b[1] = d[0];
        System.arraycopy(d, 1, b, 2, 7);
        b[9] = (byte) dst;
        out.send(0x07, b);
    }

    private void setServer(byte[] d) {
        if (d.length > 0) {
            server = text(d, 0, 50);
        }
        out.send(0x08, concat(new byte[]{OK}, fixed(server, 50)));
    }

    private void resources() {
        int sensors = 0;
        for (Device dv : devices.values()) {
            if (dv.type == Device.IAS_SENSOR || dv.type == Device.OCCUPANCY || dv.type == Device.ENVIRONMENT) {
                sensors++;
            }
        }
        byte[] b = new byte[9];
        Device.put16(b, 1, devices.size());
        Device.put16(b, 3, groups.size());
        Device.put16(b, 5, sensors);
        Device.put16(b, 7, tasks.size());
        out.send(0x09, b);
    }

    private void setLocation(byte[] d) {
        timeZone = d[0] & 0xFF;
        longitude = u32(d, 9);
        latitude = u32(d, 13);
        out.send(0x0C, concat(new byte[]{OK}, d));
    }

    private void setDst(byte[] d) {
        if (d.length == 2) {
            dst = d[1] & 0xFF;
        } else if (d.length > 0) {
            timeZone = d[0] & 0xFF;
        }
        out.send(0x0E, new byte[]{OK});
    }

    // ---------------------------------------------------------------- devices

    private Device device(byte[] d) {
        return d.length >= 2 ? devices.get(u16(d, 0)) : null;
    }

    private void answerDevice(int cmd, Device dv) {
        out.send(cmd, dv == null ? new byte[]{NO_RESULT} : concat(new byte[]{OK}, dv.record()));
    }

    private void deviceList() {
        byte[] ids = new byte[4 + devices.size() * 2];
        Device.put16(ids, 2, devices.size());
        int at = 4;
        for (int n : devices.keySet()) {
            Device.put16(ids, at, n);
            at += 2;
        }
        out.send(0x15, ids);
        for (Device dv : devices.values()) {
            out.send(0x15, concat(new byte[]{OK, 0x01}, dv.record()));
        }
    }

    /** The pairing window: acknowledged at once; a second later one new lamp joins (into the given room). */
    private void permitJoin(byte[] d) {
        out.send(0x10, new byte[]{OK});
        int mode = d.length > 0 ? d[0] & 0xFF : 1;
        int room = d.length > 2 && mode != 2 ? d[2] & 0xFF : 0;
        String given = mode != 2 && d.length > 3 ? text(d, 3, d.length - 3) : "";
        stopJoin();
        joining = worker.schedule(() -> {
            int n = devices.isEmpty() ? 1 : devices.lastKey() + 1;
            Device dv = new Device(n, Device.DIM_LAMP, 0x0104, 0, given.isEmpty() ? "New lamp " + n : given, "SI-DIM-A60");
            add(dv);
            Group g = groups.get(room);
            if (g != null) {
                g.devices.add(n);
            }
            out.send(0x10, concat(new byte[]{OK}, dv.record()));
            joining = null;
        }, 1, TimeUnit.SECONDS);
    }

    private void stopJoin() {
        if (joining != null) {
            joining.cancel(false);
            joining = null;
        }
    }

    private void deleteDevice(byte[] d) {
        int n = u16(d, 0);
        boolean found = devices.remove(n) != null;
        if (found) {
            for (Group g : groups.values()) {
                g.devices.remove(Integer.valueOf(n));
            }
            for (Scene s : scenes.values()) {
                s.blocks.remove(n);
            }
            for (Set<Integer>[] f : favourites.values()) {
                f[0].remove(n);
            }
        }
        byte[] b = new byte[3];
        b[0] = (byte) (found ? OK : NO_RESULT);
        Device.put16(b, 1, n);
        out.send(0x12, b);
    }

    private void alterDevice(byte[] d) {
        Device dv = device(d);
        if (dv != null) {
            String newName = text(d, 3, 32);
            if (!newName.isEmpty()) {
                dv.name = newName;
            }
            if ((d[2] & 0xFF) != 0) {
                dv.ctrl = d[35] & 0xFF;
            }
        }
        answerDevice(0x14, dv);
    }

    /** Switch (0x16), level (0x17), colour temperature (0x18), colour (0x19); id 0xFFFF = every device. */
    private void control(int cmd, byte[] d) {
        int n = u16(d, 0);
        if (n == ALL_DEVICES) {
            for (Device dv : devices.values()) {
                apply(cmd, d, dv);
            }
            out.send(cmd, new byte[]{OK});
            return;
        }
        Device dv = devices.get(n);
        if (dv != null) {
            apply(cmd, d, dv);
        }
        answerDevice(cmd, dv);
    }

    private static void apply(int cmd, byte[] d, Device dv) {
        if (cmd == 0x16 && dv.isSwitchable()) {
            dv.on = d[2] & 0x01;
        } else if (cmd == 0x17 && dv.isSwitchable()) {
            dv.level = d[2] & 0xFF;
        } else if (cmd == 0x18 && dv.isLamp() && dv.type != Device.DIM_LAMP) {
            dv.colorTemp = u16(d, 2);
        } else if (cmd == 0x19 && dv.type == Device.COLOUR_LAMP) {
            if (d[2] == 1) {
                dv.x = u16(d, 3);
                dv.y = u16(d, 5);
            } else {
                dv.hue = d[3] & 0xFF;
                dv.sat = d[4] & 0xFF;
            }
        }
    }

    private void version(byte[] d) {
        Device dv = device(d);
        if (dv != null) {
            out.send(0x53, dv.record());
        }
    }

    /** IAS control: device 0 sets the gateway's security bits, device 1 reads them (as the security tab asks). */
    private void iasStatus(byte[] d) {
        int id = u16(d, 0);
        if (id <= 1) {
            if (id == 0) {
                armCtrl = d[2] & 0xFF;
            }
            out.send(0x90, new byte[]{OK, (byte) armCtrl});
            return;
        }
        Device dv = device(d);
        out.send(0x90, dv == null ? new byte[]{NO_RESULT, 0} : concat(new byte[]{OK, (byte) dv.ctrl}, dv.record()));
    }

    private void iasLevel(byte[] d) {
        Device dv = device(d);
        if (dv != null) {
            dv.pirLevel = d[2] & 0xFF;
        }
        out.send(0x1105, dv == null ? new byte[]{NO_RESULT, 0} : concat(new byte[]{OK, (byte) dv.pirLevel}, dv.record()));
    }

    private void thermostat(int cmd, byte[] d) {
        Device dv = device(d);
        if (dv == null || dv.type != Device.THERMOSTAT || d.length < 3) {
            return;
        }
        if (cmd == 0x70) {
            dv.mode = d[2] & 0xFF;
        } else if (cmd == 0x71) {
            dv.heatSet = u16(d, 2);
        } else if (cmd == 0x72) {
            dv.coolSet = u16(d, 2);
        } else {
            dv.fan = d[2] & 0xFF;
        }
        answerDevice(cmd, dv);
    }

    private void lockControl(byte[] d) {
        Device dv = device(d);
        if (dv == null || dv.type != Device.DOOR_LOCK || d.length < 3) {
            return;
        }
        dv.lock = d[2] == 1 ? 2 : 1;
        dv.lockSource = 3;
        answerDevice(0x73, dv);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("lock_state", dv.lock);
        row.put("source", dv.lockSource);
        row.put("is_alarm", 0);
        row.put("alarm", 0);
        History.report(ID, dv.shortAddress(), History.DOOR_LOCK, row);
    }

    /** Lock accounts: 5 add, 6 list (answered as the sync report), 7 delete, 9 password/status, 10 name, 11 status. */
    private void lockUser(byte[] d) {
        Device dv = device(d);
        if (dv == null || dv.type != Device.DOOR_LOCK || d.length < 23) {
            return;
        }
        int op = d[2] & 0xFF;
        if (op == 6) {
            lockUsers(d);
            return;
        }
        int id = u16(d, 3);
        int status = d[5] & 0xFF;
        String userName = text(d, 6, 16);
        int len = Math.min(d[22] & 0xFF, d.length - 23);
        String password = text(d, 23, len);
        Device.LockUser user = null;
        for (Device.LockUser u : dv.users) {
            if (u.id == id) {
                user = u;
            }
        }
        if (op == 5) {
            int next = 1;
            for (Device.LockUser u : dv.users) {
                next = Math.max(next, u.id + 1);
            }
            user = new Device.LockUser(next, userName, password);
            dv.users.add(user);
        } else if (user != null && op == 7) {
            dv.users.remove(user);
        } else if (user != null) {
            if (op == 10 && !userName.isEmpty()) {
                user.name = userName;
            }
            if (op == 9 && !password.isEmpty()) {
                user.password = password;
            }
            user.status = status;
        }
        if (user == null) {
            return;
        }
        // the lock's report of an added or deleted account comes before the gateway's answer, which follows the
        // lock's radio round trip (the account screen waits for the report, then for the answer, and the app
        // decodes frames in parallel)
        byte[] pwd = user.password.getBytes(StandardCharsets.UTF_8);
        if (op == 5 || op == 7) {
            byte[] o = new byte[9 + pwd.length];
            Device.put16(o, 0, dv.number);
            o[2] = 3;
            o[3] = (byte) op;
            Device.put16(o, 4, user.id);
            o[6] = (byte) user.userType;
            o[7] = (byte) user.status;
            o[8] = (byte) pwd.length;
            System.arraycopy(pwd, 0, o, 9, pwd.length);
            out.send(0x8076, o);
        }
        byte[] b = new byte[24 + pwd.length];
        Device.put16(b, 0, dv.number);
        b[2] = (byte) op;
        Device.put16(b, 3, user.id);
        b[5] = (byte) user.userType;
        b[6] = (byte) user.status;
        System.arraycopy(fixed(user.name, 16), 0, b, 7, 16);
        b[23] = (byte) pwd.length;
        System.arraycopy(pwd, 0, b, 24, pwd.length);
        worker.schedule(() -> out.send(0x75, b), 500, TimeUnit.MILLISECONDS);
    }

    /** Lock sync: all accounts, answered as the lock's report 0x8088 (30 bytes per account). */
    private void lockUsers(byte[] d) {
        Device dv = device(d);
        if (dv == null || dv.type != Device.DOOR_LOCK) {
            return;
        }
        byte[] b = new byte[5 + dv.users.size() * 30];
        b[1] = (byte) dv.users.size();
        b[2] = 8;
        Device.put16(b, 3, dv.number);
        int at = 5;
        int i = 1;
        for (Device.LockUser u : dv.users) {
            b[at] = (byte) i++;
            b[at + 1] = (byte) u.id;
            b[at + 3] = (byte) u.userType;
            b[at + 4] = (byte) u.status;
            b[at + 5] = (byte) u.password.length();
            System.arraycopy(fixed(u.password, 8), 0, b, at + 6, 8);
            System.arraycopy(fixed(u.name, 16), 0, b, at + 14, 16);
            at += 30;
        }
        out.send(0x8088, b);
    }

    private void siren(byte[] d) {
        Device dv = device(d);
        if (dv == null || dv.type != Device.SIREN || d.length < 7) {
            return;
        }
        dv.voice = d[3] & 0xFF;
        dv.shine = d[4] & 0xFF;
        dv.duration = u16(d, 5);
        answerDevice(0x74, dv);
    }

    /** Window cover: 0 open, 1 close, 2 stop, 3 to a percentage; reported back as the cover's report (0x8010, 49). */
    private void cover(byte[] d) {
        Device dv = device(d);
        if (dv == null || dv.type != Device.WINDOW_COVER || d.length < 4) {
            return;
        }
        int op = d[2] & 0xFF;
        dv.coverOperation = op;
        if (op == 0) {
            dv.percent = 100;
        } else if (op == 1) {
            dv.percent = 0;
        } else if (op == 3) {
            dv.percent = d[3] & 0xFF;
        }
        report(dv, 49);
    }

    private void remoteKeys(int cmd, byte[] d) {
        Device dv = device(d);
        if (dv == null || dv.type != Device.REMOTE) {
            answerDevice(cmd, null);
            return;
        }
        if (cmd == 0x60 && d.length >= 7) {
            dv.keyEnable = d[2] & 0xFF;
            dv.keyGroup = u16(d, 3);
            dv.keyFunction = d[5] & 0xFF;
            int count = Math.min(d[6] & 0xFF, d.length - 7);
            dv.keys = new int[count];
            for (int i = 0; i < count; i++) {
                dv.keys[i] = d[7 + i] & 0xFF;
            }
        } else if (cmd == 0x61) {
            dv.keyEnable = 0;
            dv.keyGroup = 0;
            dv.keys = new int[dv.keys.length];
        }
        answerDevice(cmd, dv);
    }

    /** The colour disc (0x100) on the listed lamps: mode 0 sets colour temperature, mode 1 level (0 keeps it) and CIE xy. */
    private void colourDisc(byte[] d) {
        int count = u16(d, 0);
        int at = 2 + count * 2;
        int mode = d[at + 8] & 0xFF;
        int value = u16(d, at + 9);
        for (int i = 0; i < count; i++) {
            Device dv = devices.get(u16(d, 2 + i * 2));
            if (dv == null || !dv.isLamp()) {
                continue;
            }
            if (mode == 0) {
                dv.colorTemp = value;
            } else {
                dv.level = value != 0 ? value : dv.level;
                dv.x = u16(d, at + 11);
                dv.y = u16(d, at + 13);
            }
        }
        out.send(0x100, concat(new byte[]{OK}, Arrays.copyOf(d, at + 8)));
    }

    /** 0x50: type, version, length, crc, ... (EncodeGateway.startDownload); types 0 and 1 are the gateway's own. */
    private void startUpgrade(byte[] d) {
        upgradeType = (d[0] & 0xFF) <= 1 ? d[0] & 0xFF : -1;
        upgradeVersion = u32(d, 1);
        upgradeLength = u32(d, 5);
        upgradePackets = 0;
    }

    /** 0x51: total, index (from 1), data; the answer is the number of packets the gateway now holds. */
    private void packet(byte[] d) {
        // The packet's data bytes are neither kept nor checked; only the index moves the count on.
        // A real gateway stores the image it receives.
        int index = u16(d, 2);
        if (index == upgradePackets + 1) {
            upgradePackets = index;
        }
        byte[] b = new byte[3];
        Device.put16(b, 1, upgradePackets);
        out.send(0x51, b);
    }

    /** 0x52: a whole image of the gateway's own firmware is taken on (it reports the new version from then on). */
    private void install() {
        // Taking on an image only swaps the reported version, and only when enough packets were
        // counted. No image is written, and the CRC sent with 0x50 is never read.
        if (upgradeType >= 0 && (long) upgradePackets * PACKET_LENGTH >= upgradeLength) {
            if (upgradeType == 0) {
                softwareVersion = upgradeVersion;
            } else {
                coordinatorVersion = upgradeVersion;
            }
        }
        upgradeType = -1;
    }

    private void favourite(int cmd, byte[] d) {
        int user = (int) u32(d, 0);
        Set<Integer>[] f = favourites.get(user);
        if (f == null) {
            @SuppressWarnings("unchecked")
            Set<Integer>[] fresh = new Set[]{new LinkedHashSet<Integer>(), new LinkedHashSet<Integer>()};
            f = fresh;
            favourites.put(user, f);
        }
        if (cmd == 0x102) {
            Set<Integer> kind = f[(d[4] & 0xFF) == 1 ? 1 : 0];
            int at = 5;
            int add = d[at++] & 0xFF;
            for (int i = 0; i < add; i++, at += 2) {
                kind.add(u16(d, at));
            }
            int del = d[at++] & 0xFF;
            for (int i = 0; i < del; i++, at += 2) {
                kind.remove(u16(d, at));
            }
        }
        byte[] b = new byte[7 + f[0].size() * 2 + f[1].size() * 2];
        put32(b, 1, user);
        int at = 5;
        for (Set<Integer> kind : f) {
            b[at++] = (byte) kind.size();
            for (int n : kind) {
                Device.put16(b, at, n);
                at += 2;
            }
        }
        out.send(cmd, b);
    }

    // ---------------------------------------------------------------- rooms

    private void group(int cmd, byte[] d) {
        if (cmd == 0x26) {
            byte[] ids = new byte[4 + groups.size() * 2];
            Device.put16(ids, 2, groups.size());
            int at = 4;
            for (int n : groups.keySet()) {
                Device.put16(ids, at, n);
                at += 2;
            }
            out.send(cmd, ids);
            for (Group g : groups.values()) {
                out.send(cmd, concat(new byte[]{OK, 0x01}, g.record()));
            }
            return;
        }
        if (cmd == 0x20) {
            int n = groups.isEmpty() ? 1 : groups.lastKey() + 1;
            Group g = new Group(n, text(d, 0, 32), d[32] & 0xFF);
            groups.put(n, g);
            out.send(cmd, concat(new byte[]{OK}, g.record()));
            return;
        }
        Group g = groups.get(u16(d, 0));
        if (cmd == 0x2C) {
            out.send(cmd, new byte[]{OK, d.length > 2 ? d[2] : 0});
            return;
        }
        if (g == null && !(u16(d, 0) == 0 && cmd >= 0x27)) {
            out.send(cmd, new byte[]{NO_RESULT, d[0], d[1]});
            return;
        }
        if (cmd == 0x21) {
            groups.remove(g.number);
            out.send(cmd, new byte[]{OK, d[0], d[1]});
            return;
        }
        if (cmd == 0x23) {
            g.name = text(d, 2, 32);
            g.type = d[34] & 0xFF;
        } else if (cmd == 0x24 || cmd == 0x25) {
            int count = Math.min(d[2] & 0xFF, (d.length - 3) / 2);
            for (int i = 0; i < count; i++) {
                int n = u16(d, 3 + i * 2);
                if (cmd == 0x24 && devices.containsKey(n) && !g.devices.contains(n)) {
                    g.devices.add(n);
                } else if (cmd == 0x25) {
                    g.devices.remove(Integer.valueOf(n));
                }
            }
        } else if (cmd >= 0x27) {
            Group target = g != null ? g : new Group(0, "All", 0);
            if (g == null) {
                target.devices.addAll(devices.keySet());
            }
            int control = cmd == 0x27 ? 0x16 : cmd == 0x28 ? 0x17 : cmd == 0x29 ? 0x18 : 0x19;
            for (int n : target.devices) {
                Device dv = devices.get(n);
                if (dv != null) {
                    apply(control, d, dv);
                }
            }
            if (cmd == 0x27) {
                target.status = d[2] & 0x01;
            } else if (cmd == 0x28) {
                target.level = d[2] & 0xFF;
            } else if (cmd == 0x29) {
                target.colorTemp = u16(d, 2);
            } else if (d[2] == 1) {
                target.x = u16(d, 3);
                target.y = u16(d, 5);
            }
            g = target;
        }
        out.send(cmd, concat(new byte[]{OK}, g.record()));
    }

    /** The switch of one device type in a room (0x1E): gid2 type onOff, answered gid2 type status. */
    private void typeSwitch(byte[] d) {
        int gid = u16(d, 0);
        Group g = groups.get(gid);
        for (Device dv : devices.values()) {
            if (dv.isSwitchable() && (gid == 0 || g != null && g.devices.contains(dv.number))) {
                dv.on = d[3] & 0x01;
            }
        }
        out.send(0x1E, new byte[]{OK, d[0], d[1], d[2], d[3]});
    }

    // ---------------------------------------------------------------- scenes

    private void scene(int cmd, byte[] d) {
        if (cmd == 0x36) {
            byte[] ids = new byte[4 + scenes.size() * 2];
            Device.put16(ids, 2, scenes.size());
            int at = 4;
            for (int n : scenes.keySet()) {
                Device.put16(ids, at, n);
                at += 2;
            }
            out.send(cmd, ids);
            for (Scene s : scenes.values()) {
                out.send(cmd, concat(new byte[]{OK, 0x01}, s.record()));
            }
            return;
        }
        if (cmd == 0x30) {
            int n = scenes.isEmpty() ? 1 : scenes.lastKey() + 1;
            Scene s = new Scene(n, text(d, 0, 32), d[32] & 0xFF, u16(d, 33));
            scenes.put(n, s);
            out.send(cmd, concat(new byte[]{OK}, s.record()));
            return;
        }
        Scene s = scenes.get(u16(d, 0));
        if (s == null) {
            out.send(cmd, new byte[]{NO_RESULT, d[0], d[1]});
            return;
        }
        if (cmd == 0x31) {
            scenes.remove(s.number);
            for (Set<Integer>[] f : favourites.values()) {
                f[1].remove(s.number);
            }
            out.send(cmd, new byte[]{OK, d[0], d[1]});
            return;
        }
        if (cmd == 0x33) {
            s.name = text(d, 2, 32);
            s.type = d[34] & 0xFF;
        } else if (cmd == 0x34) {
            // sid2 gid2 count1 flag1, then per device opt1 + num2 + 10 bytes (an unknown opt takes one byte)
            int at = 6;
            for (int i = 0; i < (d[4] & 0xFF) && at < d.length; i++) {
                int opt = d[at++] & 0xFF;
                if (opt >= 1 && opt <= 5 && at + 12 <= d.length) {
                    int n = u16(d, at);
                    if (devices.containsKey(n)) {
                        s.blocks.put(n, Arrays.copyOfRange(d, at + 2, at + 12));
                    }
                    at += 12;
                }
            }
        } else if (cmd == 0x35) {
            int count = Math.min(d[4] & 0xFF, (d.length - 5) / 2);
            for (int i = 0; i < count; i++) {
                s.blocks.remove(u16(d, 5 + i * 2));
            }
        } else if (cmd == 0x37) {
            recall(s);
            out.send(cmd, new byte[]{OK});
            return;
        }
        out.send(cmd, concat(new byte[]{OK}, s.record()));
    }

    /** Recall: each device takes its stored state and reports the change (0x8010, 48). */
    private void recall(Scene s) {
        for (Map.Entry<Integer, byte[]> e : s.blocks.entrySet()) {
            Device dv = devices.get(e.getKey());
            byte[] b = e.getValue();
            if (dv == null) {
                continue;
            }
            if (dv.isLamp()) {
                dv.on = b[0] & 0x01;
                dv.level = b[1] & 0xFF;
                if (dv.type != Device.DIM_LAMP) {
                    dv.colorTemp = u16(b, 2);
                }
                if (dv.type == Device.COLOUR_LAMP) {
                    dv.x = u16(b, 6);
                    dv.y = u16(b, 8);
                }
            } else if (dv.type == Device.SMART_PLUG) {
                dv.on = b[0] & 0x01;
            } else if (dv.type == Device.THERMOSTAT) {
                dv.mode = b[0] & 0xFF;
                dv.fan = b[1] & 0xFF;
                dv.heatSet = u16(b, 2);
                dv.coolSet = u16(b, 4);
            } else if (dv.type == Device.WINDOW_COVER) {
                dv.percent = b[1] & 0xFF;
            } else if (dv.type == Device.DOOR_LOCK) {
                dv.lock = b[0] == 1 ? 2 : 1;
            } else {
                continue;
            }
            report(dv, 48);
        }
    }

    /** The app's phone entered or left a condition's place (0x1102, task id): the gateway runs that task's scenes. */
    private void geofence(byte[] d) {
        byte[] t = tasks.get(u16(d, 0));
        if (t == null) {
            return;
        }
        for (int i = 0; i < (t[36] & 0xFF); i++) {
            Scene s = scenes.get(u16(t, 41 + i * 3));
            if (s != null) {
                recall(s);
            }
        }
    }

    // ---------------------------------------------------------------- tasks

    /** The action records (20 bytes each, as the app sent them after the opt byte) of the named condition task, or null. */
    List<byte[]> conditionActions(String name) {
        for (byte[] t : tasks.values()) {
            if (name.equals(text(t, 2, 32)) && t.length > 97) {
                int w = 98 + (t[97] & 0xFF) * 20 + ((t[35] & 0xFF) == 252 ? 1 : 0) + 20 + 1 + 30;
                List<byte[]> actions = new ArrayList<>();
                for (int i = 0; i < (t[w] & 0xFF); i++) {
                    actions.add(Arrays.copyOfRange(t, w + 1 + i * 20, w + 21 + i * 20));
                }
                return actions;
            }
        }
        return null;
    }

    private void task(int cmd, byte[] d) {
        if (cmd == 0x44) {
            byte[] ids = new byte[4 + tasks.size() * 2];
            Device.put16(ids, 2, tasks.size());
            int at = 4;
            for (int n : tasks.keySet()) {
                Device.put16(ids, at, n);
                at += 2;
            }
            out.send(cmd, ids);
            for (byte[] t : tasks.values()) {
                out.send(cmd, concat(new byte[]{OK, 0x01}, t));
            }
            return;
        }
        if (cmd == 0x46) {
            // stop: the alert ends, the status reported is 0
            out.send(cmd, new byte[]{OK, 0});
            return;
        }
        if (cmd == 0x40) {
            // the request is the record without its id
            int n = tasks.isEmpty() ? 1 : tasks.lastKey() + 1;
            byte[] t = Arrays.copyOf(concat(new byte[2], d), Math.max(TASK_LENGTH, d.length + 2));
            Device.put16(t, 0, n);
            tasks.put(n, t);
            out.send(cmd, concat(new byte[]{OK}, t));
            return;
        }
        if (cmd == 0x45) {
            byte[] t = conditionTask(d);
            tasks.put(u16(t, 0), t);
            out.send(cmd, concat(new byte[]{OK}, t));
            return;
        }
        int n = u16(d, 0);
        if (!tasks.containsKey(n)) {
            out.send(cmd, new byte[]{NO_RESULT, d[0], d[1]});
        } else if (cmd == 0x41) {
            dropActionScene(tasks.remove(n));
            out.send(cmd, new byte[]{OK, d[0], d[1]});
        } else if (cmd == 0x43) {
            // the request is the whole record
            byte[] t = Arrays.copyOf(d, Math.max(TASK_LENGTH, d.length));
            tasks.put(n, t);
            out.send(cmd, concat(new byte[]{OK}, t));
        } else {
            out.send(cmd, concat(new byte[]{OK}, tasks.get(n)));
        }
    }

    /**
     * A condition task (0x45): request mode1 id2 name32 enable1 type1 count1 (0 scene2)*count notification1 29
     * conditionDevices (count1, 20 each) actions (count1, opt1 + 20 each); stored as DecodeIFTTT reads it: id2 name32
     * enable1 type1 count1 week1 hnd2 (0 scene2)*count to 67, notification at 67, condition devices at 97, then
     * (a trigger count for type 252) 20 bytes of triggers, a day byte, 30 bytes and the actions (20 each). The actions
     * are also kept as a hidden scene whose number is the handle hnd, counted in count.
     */
    private byte[] conditionTask(byte[] d) {
        int n = u16(d, 1);
        if (n == 0 || !tasks.containsKey(n)) {
            n = tasks.isEmpty() ? 1 : tasks.lastKey() + 1;
        }
        byte[] old = tasks.get(n);
        byte[] t = new byte[1024];
        Device.put16(t, 0, n);
        System.arraycopy(d, 3, t, 2, 32);
        t[34] = d[35];
        t[35] = d[36];
        int type = d[36] & 0xFF;
        int count = Math.min(d[37] & 0xFF, 9);
        t[36] = (byte) count;
        System.arraycopy(d, 38, t, 40, count * 3);
        int at = 38 + (d[37] & 0xFF) * 3;
        t[67] = d[at];
        at += 30;
        int conditions = d[at] & 0xFF;
        t[97] = (byte) conditions;
        System.arraycopy(d, at + 1, t, 98, conditions * 20);
        at += 1 + conditions * 20;
        int w = 98 + conditions * 20;
        if (type == 252) {
            w++;
        }
        w += 20;
        t[w++] = 1;
        w += 30;
        int actions = at < d.length ? d[at] & 0xFF : 0;
        t[w++] = (byte) actions;
        at++;
        Scene s = old == null ? null : scenes.get(u16(old, 38));
        if (s == null) {
            s = new Scene(scenes.isEmpty() ? 1 : scenes.lastKey() + 1, text(t, 2, 32), type, 0);
        }
        s.type = type;
        s.blocks.clear();
        for (int i = 0; i < actions && at + 21 <= d.length; i++, at += 21, w += 20) {
            System.arraycopy(d, at + 1, t, w, 20);
            s.blocks.put(u16(t, w), Arrays.copyOfRange(t, w + 2, w + 20));
        }
        if (s.blocks.isEmpty()) {
            dropActionScene(old);
        } else {
            // the actions kept as a hidden scene of the condition's type, its number the handle, counted with the scenes
            scenes.put(s.number, s);
            t[36] = (byte) (count + 1);
            Device.put16(t, 38, s.number);
            out.send(0x36, concat(new byte[]{OK, 0x01}, s.record()));
        }
        return Arrays.copyOf(t, Math.max(TASK_LENGTH, w));
    }

    /** Drops the hidden scene that holds a condition task's actions, and tells the app. */
    private void dropActionScene(byte[] t) {
        if (t != null && (t[35] & 0xFF) >= 252 && scenes.remove(u16(t, 38)) != null) {
            out.send(0x31, new byte[]{OK, t[38], t[39]});
        }
    }

    // ---------------------------------------------------------------- reports

    /** A device report (0x8010, new format): status, device status, report kind, device record. */
    void report(Device dv, int kind) {
        out.send(0x8010, concat(new byte[]{OK, (byte) dv.online, (byte) kind}, dv.record()));
    }

    /**
     * A sensor event: the device takes the value (alarm 0/1 for IAS sensors, occupied 0/1, temperature * 100 for the
     * environment sensor and thermostat, 1 locked / 2 unlocked for the lock, power in mW for the plug, the button for
     * the remote, percent open for the cover), reports it to the app and hands it to the cloud's history.
     */
    boolean sensorEvent(int number, int value) {
        Device dv = devices.get(number);
        if (dv == null) {
            return false;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        String kind = null;
        int report;
        switch (dv.type) {
            case Device.IAS_SENSOR:
                dv.sensorData = value != 0 ? 0x01 : 0x00;
                report = 1;
                // the motion sensor opens on the contact sensor's screen, whose history is api/Sensor/readOne
                boolean contact = dv.zone == Device.ZONE_CONTACT || dv.zone == Device.ZONE_MOTION;
                kind = contact ? History.CONTACT : dv.zone == Device.ZONE_SMOKE ? History.SMOKE
                        : dv.zone == Device.ZONE_GAS ? History.GAS : History.WATER_LEAK;
                if (contact) {
                    row.put("status", dv.sensorData);
                }
                row.put("data_sensordata", dv.sensorData);
                row.put("data_battery", dv.battery * 2);
                row.put("online", dv.online);
                row.put("data_type", 1);
                break;
            case Device.OCCUPANCY:
                dv.sensorData = value != 0 ? 1 : 0;
                // occupied: an occupancy report (16, "motion detected" in the history); clear: an illuminance report (17)
                report = value != 0 ? 16 : 17;
                kind = History.OCCUPANCY;
                row.put("report_type", report);
                row.put("illuminance", dv.illuminance);
                break;
            case Device.ENVIRONMENT:
                dv.temperature = value;
                report = 19;
                kind = History.ENVIRONMENT;
                row.put("report_type", 16);
                row.put("data", value);
                break;
            case Device.THERMOSTAT:
                dv.temperature = value;
                report = 4;
                kind = History.THERMOSTAT;
                row.put("temperature", value / 100f);
                break;
            case Device.DOOR_LOCK:
                dv.lock = value;
                dv.lockSource = 1;
                report = 32;
                kind = History.DOOR_LOCK;
                row.put("lock_state", value);
                row.put("source", dv.lockSource);
                row.put("is_alarm", 0);
                row.put("alarm", 0);
                break;
            case Device.SMART_PLUG:
                dv.power = value;
                report = 2;
                kind = History.SOCKET;
                row.put("power", value / 1000f);
                break;
            case Device.REMOTE:
                report = 3;
                break;
            case Device.WINDOW_COVER:
                dv.percent = value;
                report = 49;
                break;
            default:
                if (dv.isLamp()) {
                    dv.on = value != 0 ? 1 : 0;
                }
                report = 48;
                break;
        }
        report(dv, report);
        if (kind != null) {
            History.report(ID, dv.shortAddress(), kind, row);
        }
        if (dv.type == Device.IAS_SENSOR && value != 0 || dv.type == Device.DOOR_LOCK) {
            // the cloud's push for the owner: listed by pns/show (report type 3 sensors, 5 locks) with the device's
            // name and room; pushType 33/53, message the report as DecodeDevice.pushMessage reads it
            int room = 0;
            for (Group g : groups.values()) {
                if (room == 0 && g.devices.contains(number)) {
                    room = g.number;
                }
            }
            int type = dv.type == Device.DOOR_LOCK ? 5 : 3;
            History.push(ID, type, dv.name, room, type * 10 + 3,
                    HexFormat.of().formatHex(concat(new byte[]{OK, (byte) dv.online, (byte) report}, dv.record())));
        }
        if (dv.type == Device.IAS_SENSOR && value != 0) {
            alert(number);
        }
        return true;
    }

    /** An enabled alert task (type 9) that watches the set-off sensor (bytes 36-37) reports its alert: 0x46, status 1. */
    private void alert(int number) {
        for (byte[] t : tasks.values()) {
            if (t[34] != 0 && t[35] == 9 && u16(t, 36) == number) {
                out.send(0x46, new byte[]{OK, 1});
                return;
            }
        }
    }

    /** What a test or the console may look at: the device's state by name. */
    Map<String, Object> describe(int number) {
        Device dv = devices.get(number);
        if (dv == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("number", dv.number);
        m.put("name", dv.name);
        m.put("type", dv.type);
        m.put("zone", dv.zone);
        m.put("on", dv.on);
        m.put("level", dv.level);
        m.put("colorTemp", dv.colorTemp);
        m.put("x", dv.x);
        m.put("y", dv.y);
        m.put("sensorData", dv.sensorData);
        m.put("ctrl", dv.ctrl);
        m.put("pirLevel", dv.pirLevel);
        m.put("temperature", dv.temperature);
        m.put("mode", dv.mode);
        m.put("fan", dv.fan);
        m.put("heatSet", dv.heatSet);
        m.put("coolSet", dv.coolSet);
        m.put("lock", dv.lock);
        m.put("lockUsers", dv.users.size());
        m.put("percent", dv.percent);
        m.put("power", dv.power);
        List<Integer> rooms = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.devices.contains(number)) {
                rooms.add(g.number);
            }
        }
        m.put("rooms", rooms);
        return m;
    }

    // ---------------------------------------------------------------- rooms and scenes as records

    /** A room: no2 name32 type1 n1 ids2*n rsv2 status1 level1 ct2 x2 y2 rsv1 (DecodeGroup.decodeGroup). */
    static final class Group {
        final int number;
        String name;
        int type;
        final List<Integer> devices = new ArrayList<>();
        int status;
        int level = 254;
        int colorTemp = 370;
        int x = 0x5000;
        int y = 0x5000;

        Group(int number, String name, int type, int... members) {
            this.number = number;
            this.name = name;
            this.type = type;
            for (int m : members) {
                devices.add(m);
            }
        }

        byte[] record() {
            byte[] b = new byte[2 + 32 + 2 + devices.size() * 2 + 11];
            Device.put16(b, 0, number);
            Device.putText(b, 2, name, 32);
            b[34] = (byte) type;
            b[35] = (byte) devices.size();
            int at = 36;
            for (int n : devices) {
                Device.put16(b, at, n);
                at += 2;
            }
            at += 2;
            b[at++] = (byte) status;
            b[at++] = (byte) level;
            Device.put16(b, at, colorTemp);
            Device.put16(b, at + 2, x);
            Device.put16(b, at + 4, y);
            return b;
        }
    }

    /** A scene: no2 name32 type1 group2 n1, per device id2 + 10 bytes (DecodeScene.decodeScene). */
    static final class Scene {
        final int number;
        String name;
        int type;
        final int group;
        final LinkedHashMap<Integer, byte[]> blocks = new LinkedHashMap<>();

        Scene(int number, String name, int type, int group) {
            this.number = number;
            this.name = name;
            this.type = type;
            this.group = group;
        }

        byte[] record() {
            // a condition's hidden scene (type 252-254) keeps the whole 18 bytes of each action
            int size = type >= 250 ? 18 : 10;
            byte[] b = new byte[38 + blocks.size() * (2 + size)];
            Device.put16(b, 0, number);
            Device.putText(b, 2, name, 32);
            b[34] = (byte) type;
            Device.put16(b, 35, group);
            b[37] = (byte) blocks.size();
            int at = 38;
            for (Iterator<Map.Entry<Integer, byte[]>> it = blocks.entrySet().iterator(); it.hasNext(); at += 2 + size) {
                Map.Entry<Integer, byte[]> e = it.next();
                Device.put16(b, at, e.getKey());
                System.arraycopy(e.getValue(), 0, b, at + 2, size);
            }
            return b;
        }
    }

    // ---------------------------------------------------------------- bytes

    static int u16(byte[] b, int at) {
        return at + 1 < b.length ? ((b[at] & 0xFF) << 8) | (b[at + 1] & 0xFF) : 0;
    }

    static long u32(byte[] b, int at) {
        return ((long) u16(b, at) << 16) | u16(b, at + 2);
    }

    static void put32(byte[] b, int at, long v) {
        Device.put16(b, at, (int) (v >> 16));
        Device.put16(b, at + 2, (int) v);
    }

    static String text(byte[] b, int at, int len) {
        int end = Math.min(b.length, at + Math.max(len, 0));
        int stop = at;
        while (stop < end && b[stop] != 0) {
            stop++;
        }
        return at >= end ? "" : new String(b, at, stop - at, StandardCharsets.UTF_8).trim();
    }

    static byte[] fixed(String s, int len) {
        byte[] b = new byte[len];
        Device.putText(b, 0, s, len);
        return b;
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }
}
