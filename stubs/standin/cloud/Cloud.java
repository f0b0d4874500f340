/*
 * Keeps an in-memory cloud back end. Each endpoint method takes the request's parameters as a
 * string map and returns a map built by answer, with code and msg and often a result or data
 * entry. Every instance method that isn't private holds the object's lock. reset, which the
 * constructor also runs, empties all collections and counters and recreates the demo user with its
 * one gateway. Most gateway requests first go through ownsGateway, which checks the user's gateway
 * map. report and push add rows that history, consumption, showPushes and getMessage later filter,
 * sort and page. putFirmware and putOtaFile store the bytes that file returns.
 */
package standin.cloud;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor cloud's data and rules (part of the cloud stand-in, CloudStandIn): accounts with the md5
 * passwords the app sends, gateways and their keys per user, push tokens, notification texts, push messages,
 * device histories made of what the gateway reported, units, electricity rates, feedback, firmware and OTA files,
 * Alexa link state. All in memory; one answer (a JSON object as a map) per request.
 */
final class Cloud {

    static final String DEMO_EMAIL = "demo@home.example";
    static final String DEMO_PASSWORD = "demo12345";
    static final String DEMO_GATEWAY = "00158D0001A2B3C4";
    static final String DEMO_KEY = "7A3F9C21D4E85B60";

    private final SecureRandom random = new SecureRandom();

    private final List<User> users = new ArrayList<>();
    private final Map<String, String> checkCodes = new HashMap<>();
    private final Map<String, String> mails = new HashMap<>();
    private final Map<String, Map<String, String>> tokens = new LinkedHashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> conditions = new HashMap<>();
    private final List<Map<String, Object>> pushes = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private final Map<String, Integer> temperatureUnits = new HashMap<>();
    private final Map<String, Integer> thermostatUnits = new HashMap<>();
    private final Map<String, Map<String, Object>> rates = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> firmwareReports = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> firmware = new HashMap<>();
    private final Map<String, Map<String, Object>> otaFiles = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId;
    private int nextMessageId;

    Cloud() {
        reset();
    }

    synchronized void reset() {
        users.clear();
        checkCodes.clear();
        mails.clear();
        tokens.clear();
        conditions.clear();
        pushes.clear();
        events.clear();
        temperatureUnits.clear();
        thermostatUnits.clear();
        rates.clear();
        feedback.clear();
        firmwareReports.clear();
        firmware.clear();
        otaFiles.clear();
        files.clear();
        nextUserId = 1;
        nextMessageId = 1;
        User demo = addUser(DEMO_EMAIL, md5(DEMO_PASSWORD));
        demo.gateways.put(DEMO_GATEWAY, DEMO_KEY);
    }

    // ---- accounts ----

    /** api/Login/loginMail {email, password}: AppUser. */
    synchronized Map<String, Object> login(Map<String, String> p) {
        User u = byEmail(p.get("email"));
        if (u == null || !u.password.equalsIgnoreCase(nn(p.get("password")))) {
            return answer(1, "wrong email or password");
        }
        u.loggedIn = true;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", u.id);
        result.put("user_id", u.userId);
        result.put("user_name", u.userName);
        result.put("email", u.email);
        result.put("tel", "");
        result.put("tel_area", "");
        result.put("permission", 1);
        Map<String, Object> a = answer(0, "login success");
        a.put("result", result);
        return a;
    }

    /** api/Login/logout {email, password}. */
    synchronized Map<String, Object> logout(Map<String, String> p) {
        User u = byEmail(p.get("email"));
        if (u == null || !u.password.equalsIgnoreCase(nn(p.get("password")))) {
            return answer(1, "wrong email or password");
        }
        u.loggedIn = false;
        return answer(0, "logout success");
    }

    /** api/register/mailReg {email, password}. */
    synchronized Map<String, Object> register(Map<String, String> p) {
        String email = nn(p.get("email")).trim();
        String password = nn(p.get("password"));
        if (email.indexOf('@') < 1 || password.isEmpty()) {
            return answer(2, "email or password missing");
        }
        if (byEmail(email) != null) {
            return answer(1, "the email is registered already");
        }
        addUser(email, password.toLowerCase());
        return answer(0, "register success");
    }

    /** api/Register/checkUser {email}: 0 free, 1 registered. */
    synchronized Map<String, Object> checkUser(Map<String, String> p) {
        return byEmail(p.get("email")) == null ? answer(0, "the email can be registered")
                : answer(1, "the email is registered already");
    }

    /** api/Forgetpwd/CheckUser {email, customer}: mails (logs) a check code. */
    synchronized Map<String, Object> sendCheckCode(Map<String, String> p) {
        User u = byEmail(p.get("email"));
        if (u == null) {
            return answer(1, "the account does not exist");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        checkCodes.put(u.email, code);
        mail(u.email, "Your check code: " + code);
        return answer(0, "the check code was sent");
    }

    /** api/Forgetpwd/change {email, checkcode, newpassword}: 6 wrong check code. */
    synchronized Map<String, Object> resetPassword(Map<String, String> p) {
        User u = byEmail(p.get("email"));
        if (u == null) {
            return answer(1, "the account does not exist");
        }
        String code = checkCodes.get(u.email);
        if (code == null || !code.equals(nn(p.get("checkcode")).trim())) {
            return answer(6, "wrong check code");
        }
        checkCodes.remove(u.email);
        u.password = nn(p.get("newpassword")).toLowerCase();
        return answer(0, "password changed");
    }

    /** api/Changepwd/change {user_id, old_password, new_password}: 1 wrong old password, 2 not logged in. */
    synchronized Map<String, Object> changePassword(Map<String, String> p) {
        User u = byUserId(p.get("user_id"));
        if (u == null || !u.loggedIn) {
            return answer(2, "not logged in");
        }
        if (!u.password.equalsIgnoreCase(nn(p.get("old_password")))) {
            return answer(1, "wrong password");
        }
        u.password = nn(p.get("new_password")).toLowerCase();
        return answer(0, "password changed");
    }

    /** api/Usermanage/optout {user_id or email, password}: the account and its data are removed. */
    synchronized Map<String, Object> optOut(Map<String, String> p) {
        User u = p.containsKey("user_id") ? byUserId(p.get("user_id")) : byEmail(p.get("email"));
        if (u == null || !u.password.equalsIgnoreCase(nn(p.get("password")))) {
            return answer(1, "wrong password");
        }
        users.remove(u);
        tokens.values().removeIf(t -> u.userId.equals(t.get("userId")));
        return answer(0, "the account was removed");
    }

    // ---- gateways ----

    /** api/Gateway/upload {user_id, gateway_num, security_key}. */
    synchronized Map<String, Object> uploadGateway(Map<String, String> p) {
        User u = byUserId(p.get("user_id"));
        String num = nn(p.get("gateway_num")).toUpperCase();
        String key = nn(p.get("security_key"));
        if (u == null) {
            return answer(2, "no such user");
        }
        if (num.isEmpty() || key.isEmpty()) {
            return answer(1, "gateway or key missing");
        }
        u.gateways.put(num, key);
        return answer(0, "gateway saved");
    }

    /** api/Gateway/read {user_id}: result {name: {gateway_num, security_key}}; 1 when the user has none. */
    synchronized Map<String, Object> readGateways(Map<String, String> p) {
        User u = byUserId(p.get("user_id"));
        if (u == null) {
            return answer(2, "no such user");
        }
        if (u.gateways.isEmpty()) {
            return answer(1, "no gateway");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, String> g : u.gateways.entrySet()) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("gateway_num", g.getKey());
            one.put("security_key", g.getValue());
            result.put(g.getKey(), one);
        }
        Map<String, Object> a = answer(0, "success");
        a.put("result", result);
        return a;
    }

    /** api/Gateway/select {user_id, gateway_num, security_key}: the user's current gateway. */
    synchronized Map<String, Object> selectGateway(Map<String, String> p) {
        User u = byUserId(p.get("user_id"));
        String num = nn(p.get("gateway_num")).toUpperCase();
        Map<String, Object> a;
        if (u == null) {
            a = answer(2, "no such user");
        } else if (!nn(p.get("security_key")).equals(u.gateways.get(num))) {
            a = answer(1, "not this user's gateway or wrong key");
        } else {
            u.currentGateway = num;
            a = answer(0, "gateway selected");
        }
        a.put("result", num);
        return a;
    }

    /** api/Gateway/delete {user_id, gateway_num}. */
    synchronized Map<String, Object> deleteGateway(Map<String, String> p) {
        User u = byUserId(p.get("user_id"));
        if (u == null || u.gateways.remove(nn(p.get("gateway_num")).toUpperCase()) == null) {
            return answer(1, "no such gateway");
        }
        return answer(0, "gateway deleted");
    }

    // ---- push tokens, notification texts, push messages ----

    /** pns/settoken and pns/edittoken {gatewayId, userId, token, appLanguage, ...}. */
    synchronized Map<String, Object> setToken(Map<String, String> p) {
        String token = nn(p.get("token"));
        if (token.isEmpty() || byUserId(p.get("userId")) == null) {
            return answer(1, "no token or no such user");
        }
        tokens.put(token, new LinkedHashMap<>(p));
        return answer(200, "success");
    }

    /** pns/deltoken {token, ...}. */
    synchronized Map<String, Object> deleteToken(Map<String, String> p) {
        return tokens.remove(nn(p.get("token"))) == null ? answer(1, "no such token") : answer(200, "success");
    }

    /** pns/createnotification and pns/editnotification {gatewayId, taskId, notificationTitle, notificationContent}. */
    synchronized Map<String, Object> saveCondition(Map<String, String> p) {
        String gateway = nn(p.get("gatewayId")).toUpperCase();
        if (!ownsGateway(p.get("userId"), gateway) || nn(p.get("taskId")).isEmpty()) {
            return answer(1, "no such gateway or task");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("taskId", Integer.parseInt(p.get("taskId").trim()));
        row.put("notificationTitle", nn(p.get("notificationTitle")));
        row.put("notificationContent", nn(p.get("notificationContent")));
        conditions.computeIfAbsent(gateway, g -> new LinkedHashMap<>()).put(p.get("taskId").trim(), row);
        Map<String, Object> a = answer(200, "success");
        List<Object> data = new ArrayList<>();
        data.add(row);
        a.put("data", data);
        return a;
    }

    /** pns/cusnotificationhistory {gatewayId, userId}: the gateway's notification texts. */
    synchronized Map<String, Object> listConditions(Map<String, String> p) {
        String gateway = nn(p.get("gatewayId")).toUpperCase();
        if (!ownsGateway(p.get("userId"), gateway)) {
            return answer(1, "no such gateway");
        }
        Map<String, Object> a = answer(200, "success");
        Map<String, Map<String, Object>> rows = conditions.get(gateway);
        a.put("data", rows == null ? new ArrayList<>() : new ArrayList<>(rows.values()));
        return a;
    }

    /** pns/delnotification {gatewayId, taskId, delType}. */
    synchronized Map<String, Object> deleteCondition(Map<String, String> p) {
        String gateway = nn(p.get("gatewayId")).toUpperCase();
        Map<String, Map<String, Object>> rows = conditions.get(gateway);
        if (!ownsGateway(p.get("userId"), gateway) || rows == null
                || rows.remove(nn(p.get("taskId")).trim()) == null) {
            return answer(1, "no such notification");
        }
        return answer(200, "success");
    }

    synchronized String push(String gatewayId, int reportType, String dvcName, int roomId, int pushType,
                             String message) {
        Map<String, Object> row = new LinkedHashMap<>();
        String messageId = String.valueOf(nextMessageId++);
        row.put("messageId", messageId);
        row.put("gatewayId", gatewayId.toUpperCase());
        row.put("reportType", reportType);
        row.put("dvcName", dvcName);
        row.put("roomId", roomId);
        row.put("pushType", pushType);
        row.put("message", message);
        row.put("createTime", System.currentTimeMillis());
        pushes.add(row);
        return messageId;
    }

    /** pns/getmsg {messageId}: data {pushType, message}. */
    synchronized Map<String, Object> getMessage(Map<String, String> p) {
        for (Map<String, Object> row : pushes) {
            if (row.get("messageId").equals(p.get("messageId"))) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("pushType", row.get("pushType"));
                data.put("message", row.get("message"));
                Map<String, Object> a = answer(200, "success");
                a.put("data", data);
                return a;
            }
        }
        return answer(1, "no such message");
    }

    /**
     * pns/show {gatewayId, limit, offset, order (1 latest, 2 earliest, 3 important: sensors and locks first),
     * reportType ("1_3_"; empty: all)}: data {count, rows}.
     */
    synchronized Map<String, Object> showPushes(Map<String, String> p) {
        String gateway = nn(p.get("gatewayId")).toUpperCase();
        List<String> types = new ArrayList<>();
        for (String t : nn(p.get("reportType")).split("_")) {
            if (!t.isEmpty()) {
                types.add(t);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : pushes) {
            if (row.get("gatewayId").equals(gateway)
                    && (types.isEmpty() || types.contains(String.valueOf(row.get("reportType"))))) {
                Map<String, Object> shown = new LinkedHashMap<>(row);
                shown.remove("message");
                rows.add(shown);
            }
        }
        Comparator<Map<String, Object>> latest = Comparator.comparing(r -> -(Long) r.get("createTime"));
        String order = nn(p.get("order"));
        if ("2".equals(order)) {
            rows.sort(latest.reversed());
        } else if ("3".equals(order)) {
            rows.sort(Comparator.<Map<String, Object>>comparingInt(r -> important(r) ? 0 : 1).thenComparing(latest));
        } else {
            rows.sort(latest);
        }
        int offset = Math.max(0, toInt(p.get("offset"), 0));
        int limit = Math.max(0, toInt(p.get("limit"), rows.size()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", rows.size());
        data.put("rows", new ArrayList<>(rows.subList(Math.min(offset, rows.size()),
                Math.min(offset + limit, rows.size()))));
        Map<String, Object> a = answer(200, "success");
        a.put("data", data);
        return a;
    }

    private static boolean important(Map<String, Object> row) {
        Object t = row.get("reportType");
        return Integer.valueOf(3).equals(t) || Integer.valueOf(5).equals(t);
    }

    // ---- histories and totals ----

    synchronized void report(String gatewayId, int shortAddr, String kind, Map<String, Object> fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("datatime", System.currentTimeMillis() / 1000);
        row.putAll(fields);
        if (History.SOCKET.equals(kind) && !row.containsKey("kwh") && row.get("power") instanceof Number) {
            double kwh = 0;
            for (int i = events.size() - 1; i >= 0; i--) {
                Event e = events.get(i);
                if (e.kind.equals(kind) && e.shortAddr == shortAddr && e.gatewayId.equalsIgnoreCase(gatewayId)) {
                    if (e.row.get("power") instanceof Number) {
                        double hours = (time(row) - time(e.row)) / 3600.0;
                        kwh = ((Number) e.row.get("power")).doubleValue() / 1000.0 * hours;
                    }
                    break;
                }
            }
            row.put("kwh", (float) kwh);
        }
        row.putIfAbsent("dataid", events.size() + 1);
        events.add(new Event(gatewayId, shortAddr, kind, row));
    }

    /**
     * The .../readhistory endpoints and api/Sensor/readOne (kind null: every IAS row, with data_sensordata)
     * {gateway_id, short_addr, user_id, search_begin_datetime, search_end_datetime, rows_per_page, page_index}:
     * newest first; page_index counts from 1, data_count is the number of pages.
     */
    synchronized Map<String, Object> history(String kind, Map<String, String> p) {
        List<Map<String, Object>> rows = rows(kind, p);
        if (rows == null) {
            return denied(p);
        }
        if (kind == null) {
            rows.removeIf(r -> !r.containsKey("data_sensordata"));
        }
        rows.sort(Comparator.comparing(r -> -time(r)));
        return page(rows, p, kind == null ? 20 : rows.size());
    }

    /**
     * api/smartsocket/getTotalConsumption (bucket 0: each report, then what the plug drew since), ...Hour (hour sums),
     * ...Day (day sums).
     */
    synchronized Map<String, Object> consumption(int bucket, Map<String, String> p) {
        List<Map<String, Object>> rows = rows(History.SOCKET, p);
        if (rows == null) {
            return denied(p);
        }
        drawing(p, rows);
        if (bucket != 0) {
            Map<Long, Map<String, Object>> sums = new LinkedHashMap<>();
            for (Map<String, Object> r : rows) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(time(r) * 1000);
                if (bucket == Calendar.DAY_OF_MONTH) {
                    c.set(Calendar.HOUR_OF_DAY, 0);
                }
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                long start = c.getTimeInMillis() / 1000;
                Map<String, Object> sum = sums.computeIfAbsent(start, s -> {
                    Map<String, Object> n = new LinkedHashMap<>();
                    n.put("datatime", s);
                    n.put("dataid", sums.size() + 1);
                    n.put("kwh", 0f);
                    return n;
                });
                sum.put("kwh", (Float) sum.get("kwh") + ((Number) r.getOrDefault("kwh", 0f)).floatValue());
            }
            rows = new ArrayList<>(sums.values());
        }
        return page(rows, p, 100);
    }

    /**
     * The plug keeps drawing the power it last reported until its next report: the energy from that report (or the
     * period's start) to the period's end (or now) is one more row at that end.
     */
    private void drawing(Map<String, String> p, List<Map<String, Object>> rows) {
        long begin = toLong(p.get("search_begin_datetime"), 0);
        long end = Math.min(toLong(p.get("search_end_datetime"), Long.MAX_VALUE), System.currentTimeMillis() / 1000);
        Event last = null;
        for (Event e : events) {
            if (e.kind.equals(History.SOCKET) && e.gatewayId.equalsIgnoreCase(nn(p.get("gateway_id")))
                    && e.shortAddr == toInt(p.get("short_addr"), -1) && time(e.row) <= end
                    && (last == null || time(e.row) >= time(last.row))) {
                last = e;
            }
        }
        long from = last == null ? end : Math.max(begin, time(last.row));
        if (from >= end || !(last.row.get("power") instanceof Number)) {
            return;
        }
        double watts = ((Number) last.row.get("power")).doubleValue();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("datatime", end);
        row.put("dataid", events.size() + 1);
        row.put("power", (float) watts);
        row.put("kwh", (float) (watts / 1000.0 * (end - from) / 3600.0));
        rows.add(row);
    }

    private List<Map<String, Object>> rows(String kind, Map<String, String> p) {
        String gateway = nn(p.get("gateway_id"));
        if (!ownsGateway(p.get("user_id"), gateway)) {
            return null;
        }
        int shortAddr = toInt(p.get("short_addr"), -1);
        long begin = toLong(p.get("search_begin_datetime"), 0);
        long end = toLong(p.get("search_end_datetime"), Long.MAX_VALUE);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Event e : events) {
            long t = time(e.row);
            if (e.gatewayId.equalsIgnoreCase(gateway) && e.shortAddr == shortAddr
                    && (kind == null || kind.equals(e.kind)) && t >= begin && t <= end) {
                rows.add(new LinkedHashMap<>(e.row));
            }
        }
        return rows;
    }

    private Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p, int defaultPerPage) {
        int perPage = Math.max(1, toInt(p.get("rows_per_page"), Math.max(1, defaultPerPage)));
        int pageIndex = Math.max(1, toInt(p.get("page_index"), 1));
        int from = Math.min((pageIndex - 1) * perPage, rows.size());
        Map<String, Object> a = answer(0, "success");
        a.put("data_count", (rows.size() + perPage - 1) / perPage);
        a.put("page_index", pageIndex);
        a.put("rows_per_page", perPage);
        a.put("gateway_id", nn(p.get("gateway_id")));
        a.put("short_addr", toInt(p.get("short_addr"), 0));
        a.put("data", new ArrayList<>(rows.subList(from, Math.min(from + perPage, rows.size()))));
        return a;
    }

    private Map<String, Object> denied(Map<String, String> p) {
        Map<String, Object> a = answer(1, "not this user's gateway");
        a.put("gateway_id", nn(p.get("gateway_id")));
        a.put("data", new ArrayList<>());
        return a;
    }

    // ---- units and electricity rates ----

    /** api/Gatewayunits/readtemperatureunit and settemperatureunit {gateway_id, user_id[, temperature_unit]}. */
    synchronized Map<String, Object> temperatureUnit(boolean set, Map<String, String> p) {
        String gateway = nn(p.get("gateway_id")).toUpperCase();
        if (!ownsGateway(p.get("user_id"), gateway)) {
            return answer(1, "not this user's gateway");
        }
        if (set) {
            temperatureUnits.put(gateway, toInt(p.get("temperature_unit"), 1));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("gateway_id", gateway);
        result.put("temperature_unit", temperatureUnits.getOrDefault(gateway, 1));
        Map<String, Object> a = answer(0, "success");
        a.put("result", result);
        return a;
    }

    /** api/thermostat/readunit and setunit {gateway_id, short_addr, user_id[, unit]}. */
    synchronized Map<String, Object> thermostatUnit(boolean set, Map<String, String> p) {
        String gateway = nn(p.get("gateway_id")).toUpperCase();
        if (!ownsGateway(p.get("user_id"), gateway)) {
            return answer(1, "not this user's gateway");
        }
        String device = gateway + "/" + nn(p.get("short_addr"));
        if (set) {
            thermostatUnits.put(device, toInt(p.get("unit"), 1));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("gateway_id", gateway);
        result.put("short_addr", toInt(p.get("short_addr"), 0));
        result.put("unit", thermostatUnits.getOrDefault(device, 1));
        Map<String, Object> a = answer(0, "success");
        a.put("result", result);
        return a;
    }

    /** api/smartsocket/read_electricity_rate and set_electricity_rate {gateway_id, short_addr, user_id[, ...]}. */
    synchronized Map<String, Object> electricityRate(boolean set, Map<String, String> p) {
        String gateway = nn(p.get("gateway_id")).toUpperCase();
        if (!ownsGateway(p.get("user_id"), gateway)) {
            return answer(1, "not this user's gateway");
        }
        String device = gateway + "/" + nn(p.get("short_addr"));
        if (set) {
            float rate;
            try {
                rate = Float.parseFloat(nn(p.get("electricity_rate")).trim());
            } catch (NumberFormatException e) {
                return answer(2, "not a rate");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("electricity_rate", rate);
            r.put("currency_unit", toInt(p.get("currency_unit"), 1));
            rates.put(device, r);
        }
        Map<String, Object> r = rates.get(device);
        if (r == null) {
            return answer(1, "no electricity rate set");
        }
        Map<String, Object> a = answer(0, "success");
        a.put("result", new LinkedHashMap<>(r));
        return a;
    }

    // ---- feedback, firmware, OTA ----

    /** api/Feedback/moblieclient {user_id, feedback_text, ...}. */
    synchronized Map<String, Object> feedback(Map<String, String> p) {
        if (nn(p.get("feedback_text")).trim().isEmpty()) {
            return answer(1, "no feedback text");
        }
        feedback.add(new LinkedHashMap<>(p));
        return answer(0, "thank you for the feedback");
    }

    /** api/firmware/report {user_id, gateway_id, firmware_version, firmware_type, user_event, ...}. */
    synchronized Map<String, Object> firmwareReport(Map<String, String> p) {
        firmwareReports.add(new LinkedHashMap<>(p));
        return answer(0, "report saved");
    }

    /** api/firmware/getFirmware {firmware_type, firmware_version, ...}: 0 with the newer file, 1 none. */
    synchronized Map<String, Object> getFirmware(Map<String, String> p) {
        Map<String, Object> f = firmware.get(toInt(p.get("firmware_type"), -1));
        if (f == null || (Long) f.get("firmware_version") <= toLong(p.get("firmware_version"), 0)) {
            return answer(1, "no newer firmware");
        }
        Map<String, Object> a = answer(0, "a newer firmware");
        a.put("result", new LinkedHashMap<>(f));
        return a;
    }

    synchronized void putFirmware(int type, long version, String downloadPath, String serialNumber, byte[] data) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("firmware_version", version);
        f.put("firmware_type", type);
        f.put("download_path", downloadPath);
        f.put("serial_number", serialNumber);
        firmware.put(type, f);
        files.put(downloadPath, data);
    }

    /** ota/getotafile {modelId, softwareVersion, ...}: 200 with data [{downloadPath, softwareVersion}], 100017 none. */
    synchronized Map<String, Object> getOtaFile(Map<String, String> p) {
        Map<String, Object> f = otaFiles.get(nn(p.get("modelId")));
        if (f == null || (Integer) f.get("softwareVersion") <= toInt(p.get("softwareVersion"), 0)) {
            return answer(100017, "no newer version");
        }
        Map<String, Object> a = answer(200, "success");
        List<Object> data = new ArrayList<>();
        data.add(new LinkedHashMap<>(f));
        a.put("data", data);
        return a;
    }

    synchronized void putOtaFile(String modelId, int softwareVersion, String downloadPath, byte[] data) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("modelId", modelId);
        f.put("softwareVersion", softwareVersion);
        f.put("downloadPath", downloadPath);
        otaFiles.put(modelId, f);
        files.put(downloadPath, data);
    }

    /** A file put there with a firmware or OTA file, by its download URL; null when none. */
    synchronized byte[] file(String url) {
        return files.get(url);
    }

    // ---- Alexa link ----

    /** aal/getamazonskillstate {userId}: 200024 linked, 200025 not linked. */
    synchronized Map<String, Object> alexaState(Map<String, String> p) {
        User u = byUserId(p.get("userId"));
        return u != null && u.alexaLinked ? answer(200024, "linked") : answer(200025, "not linked");
    }

    /** aal/unlinkamazonskill {userId}: 200026 unlinked, 200027 was not linked. */
    synchronized Map<String, Object> alexaUnlink(Map<String, String> p) {
        User u = byUserId(p.get("userId"));
        if (u == null || !u.alexaLinked) {
            return answer(200027, "not linked");
        }
        u.alexaLinked = false;
        return answer(200026, "unlinked");
    }

    /** aal/app-or-fallback-url {userId, gatewayId}: data [{lwaFallbackURL}], the stand-in's own link page. */
    synchronized Map<String, Object> alexaUrl(Map<String, String> p, String linkPage) {
        User u = byUserId(p.get("userId"));
        if (u == null || !ownsGateway(u.userId, nn(p.get("gatewayId")))) {
            return answer(1, "no such user or gateway");
        }
        Map<String, Object> url = new LinkedHashMap<>();
        url.put("lwaFallbackURL", linkPage + "?userId=" + u.userId);
        List<Object> data = new ArrayList<>();
        data.add(url);
        Map<String, Object> a = answer(200, "success");
        a.put("data", data);
        return a;
    }

    /** The sign-in page of the link (the stand-in's plain replacement of the voice service's sign-in). */
    synchronized boolean alexaLink(String userId) {
        User u = byUserId(userId);
        if (u == null) {
            return false;
        }
        u.alexaLinked = true;
        return true;
    }

    // ---- what tests and the log may read ----

    synchronized String lastMail(String email) {
        return mails.get(nn(email).toLowerCase());
    }

    private void mail(String email, String text) {
        mails.put(email.toLowerCase(), text);
        System.out.println("Cloud stand-in: mail to " + email + ": " + text);
    }

    // ---- helpers ----

    private User addUser(String email, String md5Password) {
        User u = new User();
        u.id = nextUserId++;
        u.userId = String.valueOf(u.id);
        u.email = email;
        u.userName = email.substring(0, email.indexOf('@'));
        u.password = md5Password;
        users.add(u);
        return u;
    }

    private User byEmail(String email) {
        for (User u : users) {
            if (u.email.equalsIgnoreCase(nn(email).trim())) {
                return u;
            }
        }
        return null;
    }

    private User byUserId(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private boolean ownsGateway(String userId, String gateway) {
        User u = byUserId(userId);
        return u != null && u.gateways.containsKey(nn(gateway).toUpperCase());
    }

    static Map<String, Object> answer(int code, String msg) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("code", code);
        a.put("msg", msg);
        return a;
    }

    static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long time(Map<String, Object> row) {
        return ((Number) row.get("datatime")).longValue();
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }

    private static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(nn(s).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static long toLong(String s, long otherwise) {
        try {
            return Long.parseLong(nn(s).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static final class User {
        int id;
        String userId;
        String email;
        String userName;
        String password;
        boolean loggedIn;
        boolean alexaLinked;
        String currentGateway;
        final Map<String, String> gateways = new LinkedHashMap<>();
    }

    private static final class Event {
        final String gatewayId;
        final int shortAddr;
        final String kind;
        final Map<String, Object> row;

        Event(String gatewayId, int shortAddr, String kind, Map<String, Object> row) {
            this.gatewayId = gatewayId;
            this.shortAddr = shortAddr;
            this.kind = kind;
            this.row = row;
        }
    }
}
