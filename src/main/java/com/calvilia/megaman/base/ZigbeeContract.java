package com.calvilia.megaman.base;

public class ZigbeeContract {

    public static final String LOG = "dev_oaosj_debug";

    public final static String ACTION_DEVICE_ADD = "action_device_add";           //TODO 当设备先入网络时，接收广播
    public final static String ACTION_DEVICE_STATUS = "action_device_status";     //TODO 给控制设备发送状态时，接收广播
    public final static String ACTION_DEVICE_ONLINE = "action_device_online";     //TODO 设备上线|下线时，接收广播
    public final static String ACTION_GROUP_ADD = "action_group_add";             //TODO 当群组先入网络时，接收广播
    public final static String ACTION_GROUP_ONLINE = "action_group_online";       //TODO 群组上线|下线时，接收广播
    public final static String ACTION_GROUP_IN = "action_group_in";               //TODO 群组加入时，接收广播
    public final static String ACTION_GATEWAY_UPDATE = "action_gateway_update";   //TODO 网关切换时，接收广播
    public final static String UPDATE_FINISH = "updata_finish";                   //TODO coor,gtw更新完成   接收广播

    public final static String ADUROSMART_ACT_CHECK_VERSION = "ADUROSMART_ACTION_CHECK_VERSION";   //TODO 接收coor Aduro版本广播
    public final static String MEGAMAN_ACT_CHECK_VERSION = "MEGAMAN__ACTION_CHECK_VERSION";   //TODO 接收coor MegaMan版本广播


    public static final String ACT_NO_DVC = "act_no_dvc";//TODO 无设备
    public static final String ACT_NO_IFT = "act_no_ift";//TODO 无情景
    public static final String ACT_NO_GRP = "act_no_grp";//TODO 无群组
    public static final String ACT_NO_SCN = "act_no_scn";//TODO 无场景
    public static final String ACT_DVC_LIST_LEN = "act_dvc_list_len";  //TODO 设备列表长度
    public static final String ACT_DVC_FAVORITE = "act_dvc_favorite";  //TODO 收藏设备
    public static final String ACT_DVC_IDT = "act_dvc_idt";            //TODO 修改设备名称
    public static final String ACT_DVC_DEL = "act_dvc_del";            //TODO 删除设备
    public static final String ACT_DVC_ONOFF_LINE = "act_dvc_onoff_line";  //	TODO 设备掉线，添加到情景的设备也掉线，要提示后删除
    public static final String ACT_FAVORITE_DEVICE = "act_favorite_device"; //TODO 是否让voice显示此设备
    public static final String ACT_FAVORITE_SCENE = "act_favorite_scene";   //TODO  是否让voice显示此场景
    public static final String ACT_GROUP_SWITCH = "act_group_switch";    //TODO 群组开关灯
    public static final String ACT_GROUP_CHANGE = "act_group_change";    //TODO 群组当前显示颜色, 圆盘切换
    public static final String ACT_GROUP_BRIGHTNESS = "act_group_brightness";  //TODO 群组亮度
    public static final String ACT_DVC_VERSION = "act_dvc_version";    //TODO 设备版本
    public static final String ACT_CHG_CHN = "act_change_channel";  //TODO  [群组]修改信道
    public static final String ACT_DVC_STA_CHG = "ac_dvc_sta_chg";  //  TODO [灯]状态改变
    public static final String ACT_CENTRALITETRI_MODE = "act_centralitetri_mode";  //TODO模式改变
    public static final String ACT_CENTRALITETRI_TEMP = "act_centralitetri_temp";//TODO温度改变
    public static final String ACT_CENTRALITETRI_FAN = "act_centralitetri_fan";//TODO风速改变
    public static final String ACT_CENTRALITETRI_HEAT = "act_centralitetri_heat";//TODO加热
    public static final String ACT_CENTRALITETRI_COOL = "act_centralitetri_cool";//TODO制冷
    public static final String ACT_DOORLOCK_TRI = "act_doorlock_tri";  //TODO	门锁开锁
    public static final String ACT_DOORLOCK_ALARM = "act_doorlock_alarm";//TODO//门锁警报


    public static final String ACT_GRP_REP = "act_grp_rep";    //TODO  [群组]群组重复
    public static final String ACT_GRP_DEL = "act_grp_del";    //TODO 删除群组
    public static final String ACT_GRP_DEL_ERR = "act_grp_del_err";//TODO 群组删除失败
    public static final String ACT_GRP_ALT = "act_grp_nam";    //TODO 群组改变名字
    public static final String ACT_GRP_ALT_ERR = "act_grp_alt_err"; //TODO 群组修改名字失败
    public static final String ACT_GRP_ADD_ERR = "act_grp_add_err"; //TODO 群组添加失败
    public static final String ACT_GRP_TYPE = "act_grp_type";  //TODO 群组类型
    public static final String ACT_GRP_DVC_DEL = "act_grp_dvc_del";//TODO 群组删除设备
    public static final String ACT_GRP_DVC_DEL_ERR = "act_grp_dvc_del_err";//TODO 群组删除设备失败
    public static final String ACT_GRP_DVC_ADD = "act_grp_dvc_add"; //TODO 群组增加设备
    public static final String ACT_GRP_DVC_ADD_ERR = "act_grp_dvc_add_err"; //TODO 群组增加设备失败
    public final static String ACT_DVC_IN_NET = "AddDeviceCallback";
    public final static String ACT_DVC_CTRL_ADD = "controller_add";//TODO 全局添加遥控器
    public final static String ACT_DVC_CTRL_DEL = "controller_reduce";//TODO 全局删除遥控器
    public static final String ACT_IN_NET_TIM_OUT = "act_in_net_time_out";//TODO入网超时

    public static final String ACT_DVC_INFO = "act_dvc_info";  //TODO 设备信息
    public static final String ACT_DVC_ALT = "act_dvc_alt";    //TODO 设备修改设备
    public static final String DVC_GET_ATT = "get_attr"; //TODO 收到网关上报的灯的属性



    public static final String DVC_CENTRALITE_TEMPMODE = "dvc_centralite_tempmode";
    public static final String DVC_CENTRALITE_SET = "dvc_centralite_set";
    public static final String DVC_CENTRALITE_HEAT = "dvc_centralite_heat";
    public static final String DVC_CENTRALITE_COOL = "dvc_centralite_cool";


    public static final String DVC_DOORLOCK_SET = "dvc_doorlock_set";
    public static final String DVC_DOORLOCK_OPT = "dvc_doorlock_opt";
    public static final String DVC_DOORLOCK_ALU = "dvc_doorlock_alu";
    public static final String DVC_DOORLOCK_DELETE = "dvc_doorlock_delete";
    public static final String DVC_DOORLOCK_CONTROL = "dvc_doorlock_control";

    public static final String DVC_SIRENDEVICE_CONTROL = "dvc_sirendevice_control";



    public static final String ACT_SCN_IN = "act_scn_online";  //TODO 场景入网
    public static final String ACT_REFRESH_SCN = "act_refresh_scn";    //TODO 刷新场景
    public static final String ACT_SCN_ONLINE = "act_scn_online";  //TODO 场景在线 | 不在线
    public static final String ACT_SCN_DVC_DEL = "act_scn_dvc_del";    //TODO 场景删除设备
    public static final String ACT_SCN_DVC_DEL_ERR = "act_scn_dvc_del_err";    //TODO 场景删除设备失败
    public static final String ACT_SCN_DVC_ADD = "act_scn_dvc_add";    //TODO 场景添加设备
    public static final String ACT_SCN_DVC_ADD_ERR = "act_scn_dvc_add_err";    //TODO 场景添加设备失败
    public static final String ACT_SCN_DEL = "act_scn_del";    //TODO 删除场景
    public static final String ACT_SCN_DEL_ERR = "act_scn_del_err";    //TODO 删除场景失败
    public static final String ACT_SCN_CRT = "act_scn_crt";    //TODO 场景创建
    public static final String ACT_SCN_CRT_ERR = "act_scn_crt_err";    //TODO 场景创建失败
    public static final String ACT_SCN_ALERT = "act_scn_alert";    //TODO 场景警报
    public static final String ACT_ENTERTAINMENT = "act_entertainent";//TODO 娱乐房间


    public static final String ACT_IFT_IN = "act_ift_in";  //TODO 情景入网
    public static final String ACT_ALT_DVC_ERR = "act_alt_dvc_err";    //TODO 改变设备到情景但是没有设备，提示用户
    public static final String ACT_IFT_DEL = "act_ift_del";    //TODO 情景删除设备
    public static final String ACT_IFT_CRT = "act_ift_crt";    //TODO 情景创建
    public static final String ACT_IFT_TEM_DIS = "ift_tem_dis";    //TODO 临时情景删除
    public static final String ACT_IFT_NUM = "iftNum";    //TODO 创建情景时 根据情景数初始化名字
    public static final String ACT_IFT_ALERT = "act_ift_alert";    //TODO 临时情景警报,当设备加入到临时情景时，会设置为当前显示场景
    public static final String ACT_IFT_ALERT_TASK = "act_ift_alert_task";    //TODO 情景定时警报
    public static final String ACT_IFT_ALERT_ERR = "act_ift_alert_err";    //TODO 当灯不在线，删除情景，包括临时情景
    public static final String ACT_CONDITION_IFT_CRT = "act_condition_ift_crt";    //TODO 智能条件创建情景
    public static final String ACT_IFT_DEVICE = "device";//TODO 智能情景传递device
    public static final String ACT_IFT_DEVICE_SECOND = "deviceSecond";//TODO 智能情景传递long型数据
    public static final String ACT_IFT_MAP = "mapselect";//TODO 智能情景传递MAP

    public static final String ACT_GAS_SNESOR = "act_gas_sensor";
    public static final String ACT_WATER_SNESOR = "act_water_sensor";
    public static final String ACT_SMOKE_SNESOR = "act_smoke_sensor";
    public static final String ACT_OCCUPANCY_SNESOR = "act_occupancy_sensor";
    public static final String ACT_ENVIRONMENT_SNESOR = "act_environment_sensor";
    public static final String ACT_UPDATE_DONE = "act_update_done";
    public static final String ACT_UPDATE_OTA_DONE = "act_update_ota_done";
    public static final String ACT_UPDATE_ERR = "act_update_err";    //TODO 升级失败
    public static final String ACT_UPDATE_PRO = "act_update_pro";    //TODO 升级进度
    public static final String ACT_NETWORK_CHANGE = "network_change";   //TODO 网络变化

    public static final String ACT_GET_GATEWAY_ERR = "act_get_gateway_err";    //TODO 获取网关错误

    public static final String ACT_GTW_NAM = "act_gtw_nam";    //TODO 网关改变名字
    public static final String ACT_GTW_LOCATION = "act_gtw_location";    //TODO 网关改变所在城市定位
    public static final String ACT_GTW_INFO = "act_gtw_info";  //TODO  收到网关的信息
    public static final String ACT_GTW_IN = "action_gateway_complete";
    public static final String ACT_DVC_IAS_ERR = "act_dvc_ias_err"; //TODO (删除区域时 设备不在线)
    public static final String ACT_DVC_IAS_SUCCESS = "act_dvc_ias_success"; //TODO删除设备区域成功
    public static final String ACT_ERROR = "act_error";    //TODO错误

    public static final String ACT_TRI = "act_tri";    //TODO 灯光改变
    public static final String ACT_BTN_PRESS = "act_btn_press";//TODO遥控器
    public static final String ACT_REFRESH_ROOM = "refreshRoom";
    public static final String ACT_NOTIFICATION = "notification";//TODO登陆异常 到主界面通知

    public static final String ACT_SHORTCUT_CLOSE = "shortcutClose"; //TODO 修改快捷设备删除

    public static final String ACT_WINDOW_COVER_OPEN="act_window_cover_open";
    public static final String ACT_WINDOW_COVER_LEVEL="act_window_cover_level";
    public static final String ACT_WINDOW_COVER="act_window_cover";
}
