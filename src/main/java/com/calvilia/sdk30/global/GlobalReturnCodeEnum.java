/*
 * Enumerates the reply codes the gateway returns for a command, each with a Chinese description
 * and an ACK_ mnemonic. The codes run without gaps from 0x00 to 0x0D. The static
 * getDescription(int) maps a received code back to its text by scanning values().
 */
package com.calvilia.sdk30.global;

/**
 * 定义 命令回复码,错误码以及解析使用到的类
 */
public enum GlobalReturnCodeEnum
{
    /**
     * Success is the only constant with code zero; every other constant names a kind of failure.
     */
    Success(0x00, "成功", "ACK_SUC_RTN")
    , TimeOut(0x01, "超时错误", "ACK_TIM_OUT")
    , CommandError(0x02, "一般错误，并且功能未成功完成", "ACK_GEN_ERR")
    , ParameterMiss(0x03, "参数丢失", "ACK_PAR_MSS")
    , ParameterError(0x04, "参数错误", "ACK_PAR_INV")
    , DatapackageError(0x05, "错误帧", "ACK_FRM_ERR")
    , LengthError(0x06, "长度错误", "ACK_LEN_ERR")
    , CheckCodeError(0x07, "校验错误", "ACK_CHK_ERR")
    , NoSupport(0x08, "不支持的命令", "ACK_CMD_ERR")
    , NoPermission(0x09, "无权限", "ACK_NPR_RTN")
    , NoResult(0x0A, "没有要检索的结果", "ACK_EMP_RTN")
    , MemeryError(0x0B, "内存错误", "ACK_MEM_ERR")
    , ZigbeeCoordinatorError(0x0C, "ZigBee协调器故障", "ACK_ZGB_FAI")
    , ZigbeeDeviceError(0x0D, "ZigBee设备异常", "ACK_ZGB_DVA")
    ;

    //定义对应关系
    private final int code;
    private final String description;
    private final String shortDescription;

    //构造器默认也只能是private, 从而保证构造函数只能在内部使用
    GlobalReturnCodeEnum(int code, String description, String shortDescription)
    {
        this.code = code;
        this.description = description;
        this.shortDescription = shortDescription;
    }

    public final int getCode()
    {
        return code;
    }

    public final String getDescription()
    {
        return description;
    }

    public final String getShortDescription()
    {
        return shortDescription;
    }

    /**
     * 根据code获取对应的描述，如 0 获取 "成功"，找不到时返回 "Not found enum"
     */
    public static String getDescription(int code)
    {
        for (GlobalReturnCodeEnum grce : GlobalReturnCodeEnum.values())
        {
            // Each code appears once in this enum, so the first match is the only match; for
            // example, 0x07 yields CheckCodeError's description.
            if (grce.code == code) return grce.description;
        }
        // Any code outside 0x00–0x0D returns the same text as GlobalVal.NotFound rather than
        // throwing.
        return "Not found enum";
    }
}
