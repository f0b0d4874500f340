/*
 * Maps each gateway command the SDK knows to a numeric code, a Chinese description and a mnemonic
 * tag such as CMD_GTW_INF. The constants are grouped by comments into gateway basics, devices,
 * binding, thermostat, lock, siren, curtain, room, scene, task, upgrade, remote-control and report
 * commands. Most codes fit in one byte, but some use larger values such as 0x1105 or 0x8076. The
 * static getDescription(int) scans values() to turn a code received as an int back into text.
 * Codes are not unique across constants, so any code-to-constant lookup depends on declaration
 * order.
 */
package com.calvilia.sdk30.global;

/**
 * Declaration order matters because getDescription returns the first constant whose code matches.
 * For a shared code the earlier constant wins: 0x1D gives DEVICE_GET_ATTRIBUTE rather than
 * DEVICE_ATTR, and 0x70 gives DEVICE_BINDING rather than CENTRALITE_SET_MODE. Moving constants
 * around changes those results.
 */
public enum GlobalCmdTypeEnum
{
    //**************  基础功能 ***********************************

    //<查询类>
    GET_GATEWAY_INFO(0x01, "获取网关信息", "CMD_GTW_INF")
    , USER_GET_LIST(0x02, "获取用户列表", "CMD_USR_LST")
    //<配置类>
    , USER_ADD(0x03, "添加用户", "CMD_USR_ADD")
    , USER_EDIT(0x04, "修改用户", "CMD_USR_MDF")
    , USER_DELETE(0x05, "删除用户", "CMD_USR_DLT")
    , RESET_GATEWAY(0x06, "恢复出厂", "CMD_FCT_RST")
    , SET_TIME(0x07, "设置时钟", "CMD_SET_TIM")
    , SET_REMOTE_ADDR(0x08, "设置服务器地址", "CMD_SET_SVR")
    , LIST_RES(0x09, "获取资源列表", "CMD_RSR_LST")
    , SET_GTW_NAM(0x0A, "设置网关名称", "CMD_GTW_NAM")
    , SET_CHN(0x0B, "设置ZGB信道", "CMD_SET_CHN")
    , SET_LOCATION(0x0C, "设置网关位置", "CMD_SET_PST")
    , SET_UTC(0x0D, "设置UTC时钟", "CMD_SET_UTC")
    , SET_DST(0x0E, "设置夏令时", "CMD_SET_DST")

    //   ***********************  设备系列     ************************
    //<配置类>
    , PERMIT_JOIN(0x10, "允许添加", "CMD_DVC_ADD")
    , STOP_PERMIT_JOIN(0x11, "停止允许配对", "CMD_DVC_DJN")
    , DEVICE_DELETE(0x12, "删除设备", "CMD_DVC_DLT")
    , DEVICE_GET_INFO(0x13, "获取设备信息", "CMD_DVC_INF")
    , DEVICE_GET_ATTRIBUTE(0x1D, "读属性", "CMD_DVC_ATT")
    , DEVICE_EDIT(0x14, "修改设备信息", "CMD_DVC_MDF")
    , DEVICE_IAS_STATUS(0x90, "修改IAS设备控制位", "CMD_IAS_CTL")
    , DEVICE_IAS_LEVEL(0x1105, "设置PIR灵敏度", "CMD_PIR_SEN")

    //<查询类>
    , DEVICE_GET_LIST(0x15, "读取网关中设备列表", "CMD_DVC_LST")
    , DEVICE_GET_VER(0x53, "获取设备软件版本号", "CMD_DEV_VER")

    //<控制类>
    , DEVICE_SWITCH(0x16, "设置设备开关状态", "CMD_DVC_SWT")
    , DEVICE_SET_LEVEL(0x17, "设置设备亮度", "CMD_DVC_DIM")
    , DEVICE_SET_COLOR_TEMP(0x18, "设置设备色温", "CMD_DVC_TEM")
    , DEVICE_SET_COLOR(0x19, "设置设备颜色", "CMD_DVC_COL")
    , DEVICE_IDENTIFY(0x1A, "设备识别", "CMD_DVC_IDN")
    , DEVICE_DISCO(0x1B, "颜色循环设置", "CMD_DVC_CLS")
    , DEVICE_DISCO_STOP(0x1C, "停止颜色循环", "CMD_DVC_CLT")
    , DEVICE_ATTR(0x1D, "读取设备属性", "CMD_DVC_ATT")

    // ****************************绑定***********************************

    , DEVICE_BINDING(0x70, "设备绑定", "CMD_DVC_BND")
    , DEVICE_UNBINDING(0x71, "设备解绑", "CMD_DVC_UBND")
    , DEVICE_BINDING_OnOff(0x72, "绑定控制开关", "CMD_DVC_BSWT")
    , DEVICE_BINDING_CONTROL_LEVEL(0x73, "绑定控制亮度", "CMD_DVC_BDIM")
    , DEVICE_BINDING_ColorTem(0x74, "绑定控制色温", "CMD_DVC_BTEM")
    , DEVICE_BINDING_Color(0x75, "绑定控制颜色", "CMD_DVC_BCOL")

    , DEVICE_CON_CLOUD(0x1F, "远程多设备控制命令", "CMD_CLO_CON")
    , DEVICE_DVC_DIS(0x100, "色盘控制颜色色温", "CMD_DVC_DIS")
    , DEVICE_MDF_FVR(0x102, "修改设备场景喜欢标志位", "CMD_MDF_FVR")
    , DEVICE_CMD_GET_FVR(0x101, "获取设备场景喜欢列表", "CMD_GET_FVR")

    //<温控器>
    , CENTRALITE_SET_MODE(0x70, "恒温器模式设定", "CMD_DVC_CTM")
    , CENTRALITE_SET_HEAT(0x71, "恒温器制热温度设定", "CMD_DVC_CTH")
    , CENTRALITE_SET_COOL(0x72, "恒温器制冷温度设定", "CMD_DVC_CTC")
    , CENTRALITE_SET_TEMPMODE(0x80, "风扇模式设定", "CMD_DVC_CFM")

    //<门锁>
    , DOORLOCK_CONTROL(0x73, "门锁开关", "CMD_DVC_LCK")
    , DOORLOCK_SET(0x75, "锁具设置", "CMD_LCK_SET")
    , DOORLOCK_OPT(0x8076, "锁具设置上报", "CMD_LCK_OPT")
    , DOORLOCK_LRB(0x8077, "锁具结果提示", "CMD_LCK_LRB")
    , DOORLOCK_ALU(0x8088, "所有用户信息上报", "CMD_LCK_ALU")
    , DOORLOCK_LDS(0x8089, "锁具的账户信息同步到网关", "CMD_LCK_LDS")

    //<警报器>
    , SIRENDEVICE_CONTROL(0x74, "声光报警器的触发与停止", "CMD_DVC_AVA")

    //<窗帘>
    , WINDOWCOVER_CONTROL(0x91, "窗帘控制器控制", "CMD_DVC_WIN")

    //**************** 场景_房间 系列 ****************************************

    //<配置类>
    , GROUP_ADD(0x20, "添加房间", "CMD_GRP_ADD")
    , GROUP_DELETE(0x21, "删除房间", "CMD_GRP_DLT")
    , GROUP_GET_INFO(0x22, "获取房间", "CMD_GRP_INF")
    , GROUP_EDIT(0x23, "修改房间", "CMD_GRP_MDF")
    , GROUP_ADD_DEVICE(0x24, "房间中添加设备", "CMD_GRP_ADC")
    , GROUP_DEL_DEVICE(0x25, "房间中删除设备", "CMD_GRP_DDC")

    //<查询类>
    , GROUP_LIST(0x26, "获取房间列表", "CMD_GRP_LST")

    //<控制类>
    , GROUP_SWITCH(0x27, "设置设备开关", "CMD_GRP_SWT")
    , GROUP_SET_LEVEL(0x28, "设置设备亮度", "CMD_GRP_DIM")
    , GROUP_SET_COLOR_TEMP(0x29, "设置设备色温", "CMD_GRP_TEM")
    , GROUP_SET_COLOR(0x2A, "设置设备颜色", "CMD_GRP_COL")
    , GROUP_SET_REPORT(0x2B, "控制房间返回数据", "CMD_GRP_REP")
    , GROUP_ENTERTAINMENT(0x2C, "娱乐模式", "CMD_GRP_ETM")

    //**************** 场景_场景 系列 *********************************************

    //<配置类>
    , SCENE_ADD(0x30, "添加场景", "CMD_SCN_ADD")
    , SCENE_DELETE(0x31, "删除场景", "CMD_SCN_DLT")
    , SCENE_GET_INFO(0x32, "获取场景", "CMD_SCN_INF")
    , SCENE_EDIT(0x33, "修改场景", "CMD_SCN_MDF")
    , SCENE_ADD_DEVICE(0x34, "向场景中添加设备", "CMD_SCN_ADC")
    , SCENE_DELETE_DEVICE(0x35, "场景中删除设备", "CMD_SCN_DDC")

    //<查询类>
    , SCENE_LIST(0x36, "获取场景列表", "CMD_SCN_LST")

    //<控制类>
    , SCENE_RECALL(0x37, "控制场景", "CMD_GRP_COL")

    //******************** 任务  系列 *************************************************

    //<配置类>
    , IFTTT_ADD(0x40, "添加任务", "CMD_IFT_ADD")
    , IFTTT_DELETE(0x41, "删除任务", "CMD_IFT_DLT")
    , IFTTT_GET_INFO(0x42, "获取任务", "CMD_IFT_INF")
    , IFTTT_EDIT(0x43, "修改任务", "CMD_IFT_MDF")

    //<查询类>
    , IFTTT_LIST(0x44, "获取任务列表", "CMD_IFT_LST")

    //<控制类>
    , IFTTT_ADDCONDITION(0x45, "添加Condition任务", "CMD_CON_ADD")
    , IFTTT_GEOFENCE(0x1102, "触发Geofencing", "CMD_APP_GEO")
    , IFTTT_ALERTSTATUS(0x46, "停止警报状态", "CMD_IFT_SMK")

    //**************** 维护 （升级相关） *********************************************

    , UPGRADE_START(0x50, "启动下载", "CMD_DWN_INF")
    , UPGRADE_TRANS_DATA(0x51, "数据传输", "CMD_DWN_DAT")
    , UPGRADE_DONE(0x52, "传输完成", "CMD_DWN_OVR")
    , OTAUPGRADE_DONE(0x8001, "OTA传输完成", "CMD_GTW_OTA")

    //**************** 控制设备方案形式  *********************************************

    //<配置类>
    , DEVICE_CONTROLLER_ADD(0x60, "添加遥控器按键功能", "CMD_RMT_ADD")
    , DEVICE_CONTROLLER_DEL(0x61, "删除遥控器的按键功能", "CMD_RMT_DLT")

    //******************************* 上报命令 **************************************

    , COMMAND_ERROR(0x8000, "无匹配命令", "CMD_UPD_NLL")
    , SENSOR_STATUS_CHANGE(0x8010, "传感器触发", "CMD_UPD_SNS")
    , CMD_GET_TIM(0x8011, "获取时间", "CMD_GET_TIM")
    , CMD_GTW_RST(0x8012, "网关被重置", "CMD_GTW_RST")
    , CMD_ONOFF_LIN(0x8014, "设备上线与离线上报", "CMD_UPD_LIN")
    , CMD_ALL_SWT(0x1E, "备类型总开关", "CMD_ALL_SWT")
    , CMD_SER_SGD(0x1103, "服务器网关同步数据", "CMD_SER_SGD") //服务器同步数据
    , CMD_TEM_DIS(0x47, "定是色温任务色温显示", "CMD_TEM_DIS")
    ;

    //定义对应关系
    private final int code;
    /**
     * This text is what the static getDescription(int) hands back, and it is also exposed per
     * constant by the instance getter of the same name.
     */
    private final String description;
    /**
     * The tag starts with CMD_ and is stored as given; no lookup in this enum reads it.
     */
    private final String shortDescription;

    //构造器默认也只能是private, 从而保证构造函数只能在内部使用
    GlobalCmdTypeEnum(int code, String description, String shortDescription)
    {
        this.code = code;
        this.description = description;
        this.shortDescription = shortDescription;
    }

    /**
     * Returns the raw int code. Values such as 0x8076 or 0x1105 exceed 0xFF, so narrowing the
     * result to a byte would lose their high bits.
     */
    public final int getCode()
    {
        return code;
    }

    public final String getDescription()
    {
        return description;
    }

    /**
     * Returns the mnemonic tag, not a key: nothing here maps a tag back to its constant.
     */
    public final String getShortDescription()
    {
        return shortDescription;
    }

    /**
     * 根据code获取对应的描述，找不到时返回 "Not found enum"
     */
    public static String getDescription(int code)
    {
        // This is a linear scan in declaration order. values() returns a new array on every call,
        // so each lookup walks every constant until it finds a match.
        for (GlobalCmdTypeEnum gcte : GlobalCmdTypeEnum.values())
        {
            // Compares against the private field, and the first hit returns, so later constants
            // with the same code are never reached. For example, getDescription(0x73) yields
            // DEVICE_BINDING_CONTROL_LEVEL's text and never DOORLOCK_CONTROL's.
            if (gcte.code == code) return gcte.description;
        }
        // Unmatched codes, including negative ones, return this literal instead of null or an
        // exception. It is the same text as GlobalVal.NotFound, so callers can test the result
        // with equals against that constant.
        return "Not found enum";
    }
}
