/*
 * Holds the app's process-wide settings and shared state as static fields: mode flags, the
 * signed-in user, the lists of devices, groups, scenes, gateways, tasks and lock users, numeric
 * group-type and request codes, and server endpoint addresses. Any class can read and reassign
 * these fields directly, so the values in use are whatever the last writer left. Many endpoint
 * addresses are built by joining DOMAIN with a path when the class loads. setDOMAIN swaps the host
 * at run time and then calls resetApis to rebuild those derived addresses from the new value.
 */
package com.calvilia.megaman.base;

import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppLockUser;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.data.entity.AppUser;

import java.util.ArrayList;

public class Config {
    //应用类型
    public static int APP_TYPE_ADURO = 0x01;
    /**
     * Shifting 0x01 left by one gives 2, so the two app types are separate single bits (1 and 2)
     * and can be tested with a bitwise AND.
     */
    public static int APP_TYPE_MEGAMAN = APP_TYPE_ADURO << 0x01;

    //TODO coor版本检测
    public static boolean coorNewVersion = false;

    //TODO gtw版本检测
    public static boolean gtwNewVersion = false;

    /**
     * Starts as an empty string rather than null, so it can be read before any lock user name has
     * been assigned.
     */
    public static String doorLockUserName = "";

    public static boolean isShowFloagView = false;
    public static boolean isShowManual = false;

    public static boolean isEdit = false;

    /**
     * Being static final with a literal value, this is a compile-time constant, so code guarded by
     * if (DEBUG) is left out of the compiled output while it is false.
     */
    public static final boolean DEBUG = false;

    public static boolean stopUpdate = false;

    public static boolean inUpdateActivity = false;

    public static boolean connectSuccess = false;

    public static boolean scanConnectFirst = false;

    public static boolean googlePamentFinish = false;

    //是否是网关变更
    public static boolean isChangeGateWay = false;
    //是否是唤醒后去检查网络
    public static boolean isChangeDevice = false;
    //更新网关信息
    public static boolean getGatewayInfo = false;
    public static boolean isUsGetAllDevice = false;

    /**
     * A static reference with no initializer, so it stays null until some code assigns the
     * signed-in user; readers must allow for null.
     */
    public static AppUser appUser;

    public static AppDevices pushAppDevices;

    /**
     * Also null until assigned.
     */
    public static AppScenes SceneCentralite;

    /**
     * These lists are final, so the reference can never change and every class that holds it sees
     * the same list; updates must clear and refill it in place. ArrayList does no locking of its
     * own, so writes from more than one thread need outside coordination.
     */
    public final static ArrayList<AppDevices> AllDeviceList = new ArrayList<>();
    public final static ArrayList<AppGroups> AllGroupList = new ArrayList<>();
    public final static ArrayList<AppGroups> NomalGroupList = new ArrayList<>();
    public final static ArrayList<AppGroups> GameGruopList = new ArrayList<>();
    public final static ArrayList<AppScenes> AllSceneList = new ArrayList<>();
    public final static ArrayList<AppGateway> AllGatewayList = new ArrayList<>();
    public final static ArrayList<AppTasks2> AllTaskList = new ArrayList<>();
    /**
     * Unlike the lists above this one is not final and can be replaced by a new list; code that
     * kept the old reference goes on reading the old contents.
     */
    public static ArrayList<AppLockUser> AllLockUserList = new ArrayList<>();

    /**
     * The favorite lists are final too, so they are filled and cleared in place like the lists
     * above.
     */
    public final static ArrayList<AppDevices> FavoriteDeviceList = new ArrayList<>();
    public final static ArrayList<AppScenes> FavoriteSceneList = new ArrayList<>();

    /**
     * Not final, so a caller may assign a new list here instead of refilling the old one.
     */
    public static ArrayList<AppDevices> AddSceneDeviceList = new ArrayList<>();

    public static ArrayList<AppDevices> AllShortcutDeviceList = new ArrayList<>();
    public static ArrayList<AppScenes> AllShortcutSceneList = new ArrayList<>();

    /**
     * Group type codes run from 1 to 12. These fields are not final and so are not constant
     * expressions, which means Java will not accept them as case labels in a switch; compare them
     * with if or equals tests instead.
     */
    public static int GRP_TYP_LVR_1 = 1;
    public static int GRP_TYP_KTC_2 = 2;
    public static int GRP_TYP_BDR_3 = 3;     //卧室
    public static int GRP_TYP_BTH_4 = 4;
    public static int GRP_TYP_RST_5 = 5;
    public static int GRP_TYP_TLT_6 = 6;
    public static int GRP_TYP_OFF_7 = 7;
    public static int GRP_TYP_HLL_8 = 8;
    public static int GRP_TYP_STD_9 = 9;
    public static int GRP_TYP_OUT_10 = 10;    //户外
    public static int GRP_TYP_OTH_11 = 11;    //其他
    public static int GRP_TYP_ETM_12 = 12;   //娱乐房间

    /**
     * Fixed addresses that do not depend on DOMAIN, so setDOMAIN leaves them unchanged.
     */
    public static String aduro_privacyPolicy = "https://cloud-api.vendor.example/privacy/index/privacy";
    public static String aduro_termsOfUse = "https://cloud-api.vendor.example/privacy/index/termsofuse";

    public static String megaman_privacyPolicy = "http://www.brand.example/products/smart-lighting/privacy-policy";
    public static String megaman_termsOfUse = "http://www.brand.example/products/smart-lighting/terms-of-use";

    /**
     * Fixed password length of 4; not final, so any class can change it at run time.
     */
    public static int passwordFixLen = 4;

    public static boolean isFavorResponse = false;

    public static boolean isFirstShowChartCost = true;

    public static boolean isFirstShowChart = true;

    public static boolean isBasic = false;

    public static boolean switchCheckRevice = true;

    public static boolean RECEIVER_PUSH = false;

    /**
     * Value 5 does not overlap the five request codes below, which run from 0 to 4.
     */
    public static final int SENSOR_ALERT = 0x05;

    public static final int SCENE_REQ = 0x00;
    public static final int SENSOR_REQ = 0x01;
    public static final int LAMP_REQ = 0x02;
    public static final int SIREN_REQ = 0x03;
    public static final int ROOM_REQ = 0x04;

    /**
     * This address and the block that follows are complete literals, not built from DOMAIN, so
     * changing the domain has no effect on them.
     */
    public static String gateway = "http://www.vendor.example/api/user";

    public static String checkEmail = "https://data.vendor.example/app/index.php/User/register/checkMail";
    public static String checkPhone = "https://data.vendor.example/app/index.php/User/register/checkTel";
    public static String deleteKey = "https://data.vendor.example/app/index.php/User/gateway/delete";
    public static String findbackPsd1 = "https://data.vendor.example/app/index.php/User/forget/sendCheckcodeByMail";
    public static String findbackPsd2 = "https://data.vendor.example/app/index.php/User/forget/passwordModByMail";
    public static String gatewayUpload = "https://data.vendor.example/app/index.php/User/gateway/upload";
    public static String loginEmail = "https://data.vendor.example/app/index.php/User/login/loginMail";
    public static String loginOut = "https://data.vendor.example/app/index.php/User/change/appDevices";
    public static String readKey = "https://data.vendor.example/app/index.php/User/gateway/read";
    public static String regEmail = "https://data.vendor.example/app/index.php/User/register/mailReg";
    public static String regPhone = "https://data.vendor.example/app/index.php/User/register/telReg";
    public static String sensorHistoryKey = "https://data.vendor.example/app/index.php/User/iassensor/readOne";
    public static String shareKey = "https://data.vendor.example/app/index.php/User/gateway/share";
    public static String updateKey = "https://data.vendor.example/app/index.php/User/gateway/update";
    public static String uploadKey = "https://data.vendor.example/app/index.php/User/gateway/upload";

    /**
     * Paths are appended with no leading slash, so this value must end in a slash. With a domain
     * D/, for example, loginMail becomes D/api/Login/loginMail. The field has to be declared above
     * every field that concatenates it, because Java runs static initializers from top to bottom
     * and rejects a forward reference by simple name.
     */
    public static String DOMAIN = "https://cloud-api.vendor.example/";
    /**
     * A full literal with its own host and port, so it is not rebuilt when DOMAIN changes.
     */
    public static String getOTAfile = "https://ota.vendor.example:8969/ota/getotafile";

    /**
     * Joined with DOMAIN once, when the class loads; it is only rebuilt from a new domain when
     * resetApis runs.
     */
    public static String loginMail = DOMAIN + "api/Login/loginMail";
    /**
     * Left empty and not assigned again by resetApis.
     */
    public static String loginPhone = "";
    public static String checkUser = DOMAIN + "api/Register/checkUser";
    public static String regMail = DOMAIN + "api/register/mailReg";
    public static String sendCheckCode = DOMAIN + "api/Forgetpwd/CheckUser";
    public static String submitPsw = DOMAIN + "api/Forgetpwd/change";
    public static String chancePsw = DOMAIN + "api/Changepwd/change";
    public static String logout = DOMAIN + "api/Login/logout";

    /**
     * The gateway, sensor and firmware paths below are joined with DOMAIN in the same way and are
     * reset together with the login paths.
     */
    public static String submitGTWKey = DOMAIN + "api/Gateway/upload";
    public static String getGTWKey = DOMAIN + "api/Gateway/read";
    public static String delGTW = DOMAIN + "api/Gateway/delete";
    public static String authorized = DOMAIN + "api/Gateway/authorized";
    public static String getSensorData = DOMAIN + "api/Sensor/readOne";

    public static String updateCheck = DOMAIN + "api/firmware/getFirmware";
    public static String switchGtw = DOMAIN + "api/Gateway/select";


    public static String updateFinish = DOMAIN + "api/firmware/report";

    public static String optOut = DOMAIN + "api/Usermanage/optout";
    public static String feedback = DOMAIN + "api/Feedback/moblieclient"; //反馈意见

    public static String changepassword = DOMAIN + "api/Changepwd/change"; //修改密码

    public static String confirmreceipt = DOMAIN  + "api/confirmreceipt/confirm"; //确认收货

    public static String thermostatHistory = DOMAIN +"api/Thermostat/readhistory"; //智能恒温器历史记录

    public static String smokesensorHistory = DOMAIN +"api/firesensorv2/readhistory"; //烟感历史记录

    public static String waterleakHistory = DOMAIN +"api/Waterleaksensor/readhistory"; //水浸历史记录

    public static String gassensorHistory = DOMAIN +"api/Gassensor/readhistory"; //燃气探测器历史记录
    public static String doorlockHistory = DOMAIN +"api/Doorlock/readhistory"; //智能门锁历史记录
    public static String redeemActivate = DOMAIN +"api/redeem/activate"; //兑换
    public static String redeemCheck = DOMAIN +"api/redeem/check"; //兑换检查
    public static String thermostatSetunit = DOMAIN + "api/thermostat/setunit";  //设置恒温器温度单位
    public static String thermostatReadunit = DOMAIN + "api/thermostat/readunit"; //读取恒温器温度单位

    //省电费
    public static String getTotalConsumption = DOMAIN+"api/smartsocket/getTotalConsumption";// 实时总功耗
    public static String getTotalConsumptionHour = DOMAIN+"api/smartsocket/getTotalConsumptionHour";//获取当前小时的历史总功耗
    public static String getTotalConsumptionDay = DOMAIN+"api/smartsocket/getTotalConsumptionDay";//获取今天的历史总功耗
    public static String getTotalConsumptionWeek = DOMAIN+"api/smartsocket/getTotalConsumptionWeek";//获取本星期的历史总功耗
    public static String getTotalConsumptionMonth = DOMAIN+"api/smartsocket/getTotalConsumptionMonth";//获取本月的历史总功耗
    public static String setElectricityRate = DOMAIN+"api/smartsocket/set_electricity_rate";//设置电价
    public static String getElectricityRate = DOMAIN+"api/smartsocket/read_electricity_rate";//读取电价

    //推送
    public static String setPnsSettoken = "https://pns.vendor.example:8767/pns/settoken";
    public static String setPnsEdittoken = "https://pns.vendor.example:8767/pns/edittoken";
    public static String setPnsDeltoken = "https://pns.vendor.example:8767/pns/deltoken";
    public static String setPnsGetmsg = "https://pns.vendor.example:8767/pns/getmsg";

    //测试推送
    public static String PsnTest = "https://test-cloud.vendor.example:8970/pns/show";

    //alexa skill
    public static String getAppFallback = "https://cloud-api.vendor.example:8979/aal/app-or-fallback-url";
    public static String getLinkState = "https://cloud-api.vendor.example:8979/aal/getamazonskillstate";
    public static String unLinkState = "https://cloud-api.vendor.example:8979/aal/unlinkamazonskill";

    //占用 感应器获取记录
    public static String getOccupancySensorData = DOMAIN+"api/Occupancysensor/readhistory";
    //环境 感应器获取记录
    public static String getEnvironmentSensorData = DOMAIN+"api/Environmentsensor/readhistory";
    //接触 感应器获取记录
    public static String getContactSensorData = DOMAIN+"api/Contactsensor/readhistory";
    //读取温度单位
    public static String readtemperatureUnit = DOMAIN+"api/Gatewayunits/readtemperatureunit";
    //设置温度单位
    public static String settemperatureUnit = DOMAIN+"api/Gatewayunits/settemperatureunit";

    //创建通知防区;
    public static String createNotification = "https://pns.vendor.example:8767/pns/createnotification";
    //编辑通知防区
    public static String editNotification = "https://pns.vendor.example:8767/pns/editnotification";
    //删除通知防区
    public static String deleteNotification = "https://pns.vendor.example:8767/pns/delnotification";
    //获取通知防区记录
    public static String getNotification = "https://pns.vendor.example:8767/pns/cusnotificationhistory";

    //获取推送
    public static String getPushNotification = "https://cloud-api.vendor.example:8970/pns/show";
    //设置推送
    public static String setDeviceNotification = "https://cloud-api.vendor.example:8970/pns/updateDevices";
    //根据gatewayId获取所有device
    public static String getPushNotificationDevices = "https://cloud-api.vendor.example:8970/pns/getAllDeviceByGateId";

    private final Object objectLock = new Object();

    /**
     * DOMAIN has to be assigned before resetApis runs, because resetApis reads the field rather
     * than taking a parameter. The value follows the same trailing-slash rule as the initial
     * domain.
     */
    public static void setDOMAIN(String domain) {
        DOMAIN = domain;
        resetApis();
    }

    /**
     * Assigns each field listed here again from the current DOMAIN, using the same paths as the
     * field initializers above. A DOMAIN-based field that is not listed keeps the address built
     * when the class loaded, so a new endpoint must be added both to its declaration and to this
     * method.
     */
    private static void resetApis() {
        loginMail = DOMAIN + "api/Login/loginMail";
        checkUser = DOMAIN + "api/Register/checkUser";
        regMail = DOMAIN + "api/register/mailReg";
        sendCheckCode = DOMAIN + "api/Forgetpwd/CheckUser";
        submitPsw = DOMAIN + "api/Forgetpwd/change";
        chancePsw = DOMAIN + "api/Changepwd/change";
        logout = DOMAIN + "api/Login/logout";

        submitGTWKey = DOMAIN + "api/Gateway/upload";
        getGTWKey = DOMAIN + "api/Gateway/read";
        delGTW = DOMAIN + "api/Gateway/delete";
        authorized = DOMAIN + "api/Gateway/authorized";
        getSensorData = DOMAIN + "api/Sensor/readOne";

        updateCheck = DOMAIN + "api/firmware/getFirmware";
        switchGtw = DOMAIN + "api/Gateway/select";

        // The firmware report, opt-out, feedback, history, unit and consumption paths are rebuilt
        // here too, matching their declarations one for one.
        updateFinish = DOMAIN + "api/firmware/report";
        optOut = DOMAIN + "api/Usermanage/optout";
        feedback = DOMAIN + "api/Feedback/moblieclient";
        changepassword = DOMAIN + "api/Changepwd/change";
        thermostatHistory = DOMAIN +"api/Thermostat/readhistory";
        smokesensorHistory = DOMAIN +"api/firesensorv2/readhistory";
        waterleakHistory = DOMAIN +"api/Waterleaksensor/readhistory";
        gassensorHistory = DOMAIN +"api/Gassensor/readhistory";
        doorlockHistory = DOMAIN +"api/Doorlock/readhistory";
        thermostatSetunit = DOMAIN + "api/thermostat/setunit";
        thermostatReadunit = DOMAIN + "api/thermostat/readunit";
        getTotalConsumption = DOMAIN+"api/smartsocket/getTotalConsumption";
        getTotalConsumptionHour = DOMAIN+"api/smartsocket/getTotalConsumptionHour";
        getTotalConsumptionDay = DOMAIN+"api/smartsocket/getTotalConsumptionDay";
        getTotalConsumptionWeek = DOMAIN+"api/smartsocket/getTotalConsumptionWeek";
        getTotalConsumptionMonth = DOMAIN+"api/smartsocket/getTotalConsumptionMonth";
        setElectricityRate = DOMAIN+"api/smartsocket/set_electricity_rate";
        getElectricityRate = DOMAIN+"api/smartsocket/read_electricity_rate";
        getOccupancySensorData = DOMAIN+"api/Occupancysensor/readhistory";
        getEnvironmentSensorData = DOMAIN+"api/Environmentsensor/readhistory";
        getContactSensorData = DOMAIN+"api/Contactsensor/readhistory";
        readtemperatureUnit = DOMAIN+"api/Gatewayunits/readtemperatureunit";
        settemperatureUnit = DOMAIN+"api/Gatewayunits/settemperatureunit";

    }

}
