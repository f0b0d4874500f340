/*
 * Integer codes in two independent groups: IXTEVEX_RESULT_ values 0 to 16 for call outcomes and
 * IXTEVEX_HANDLE_STATE_ values 0 to 11 for handle callback states. The groups reuse the same
 * numbers for different meanings, so 3 is USR_OR_PWD_ERR as a result but OFFLINE as a state; a
 * value must be compared only against its own group.
 */
package com.weldevo.activity;

public class IPCameraConstant {
        //----------------IXTEVEX_RESULT_xxxx 操作结果-------------//
        public static final int IXTEVEX_RESULT_OK = 0; /*! 0.函数调用成功**/
        public static final int IXTEVEX_RESULT_FAIL = 1; /*! 1.函数调用失败**/
        public static final int IXTEVEX_RESULT_HANDLE_ERR = 2; /*! 2.句柄无效**/
        public static final int IXTEVEX_RESULT_USR_OR_PWD_ERR = 3; /*! 3.用户名密码错误**/
        public static final int IXTEVEX_RESULT_ARGS_ERR = 4; /*! 4.参数错误**/
        public static final int IXTEVEX_RESULT_APITIME_ERR = 5; /*! 5.调用间隔太短**/
        public static final int IXTEVEX_RESULT_DENY = 6; /*! 6.拒绝此次操作**/
        public static final int IXTEVEX_RESULT_LOCKED = 7; /*! 7.账号已经被锁定**/
        public static final int IXTEVEX_RESULT_MAX_USER = 8; /*! 8.最大用户数**/
        public static final int IXTEVEX_RESULT_TALK_OPENED_BY_OTHERS = 9; /*! 9.对讲已经被其他人打开**/
        public static final int IXTEVEX_RESULT_CANCEL_BY_USER = 10; /*! 10.主动取消操作**/
        public static final int IXTEVEX_RESULT_TIMEOUT = 11; /*! 11.超时**/
        public static final int IXTEVEX_RESULT_UNSUPPORT = 12; /*! 12.设备不支持**/
        /**
         * Codes 13 to 16 carry no description here, so only their names mark them.
         */
        public static final int IXTEVEX_RESULT_UNKNOWN = 13;
        public static final int IXTEVEX_RESULT_OFFLINE = 14;
        /**
         * OK_ON_RESET_STATE is a separate value from OK, so a check for 0 alone does not match it.
         */
        public static final int IXTEVEX_RESULT_OK_ON_RESET_STATE = 15;
        public static final int IXTEVEX_RESULT_NO_PERMITTION = 16;

        //---------------IXTEVEX_HANDLE_STATE_xxxx 回调状态-------------//
        public static final int IXTEVEX_HANDLE_STATE_INIT = 0;
        /**
         * Each value is distinct within its group, so a state can serve directly as a switch
         * label.
         */
        public static final int IXTEVEX_HANDLE_STATE_CONNECTTING = 1;
        public static final int IXTEVEX_HANDLE_STATE_ONLINE = 2;
        public static final int IXTEVEX_HANDLE_STATE_OFFLINE = 3; //与设备连接断开
        public static final int IXTEVEX_HANDLE_STATE_MAX_USERS = 4; //最大用户数
        public static final int IXTEVEX_HANDLE_STATE_LOCKED = 5; //账号被锁定
        public static final int IXTEVEX_HANDLE_STATE_USR_OR_PWD_ERR = 6; //用户名密码错误
        public static final int IXTEVEX_HANDLE_STATE_DENY = 7; //拒绝访问
        public static final int IXTEVEX_HANDLE_STATE_UNKNOWN = 8; //未知错误
        public static final int IXTEVEX_HANDLE_STATE_INVALID_HANDLE= 9; //句柄无效
        public static final int IXTEVEX_HANDLE_STATE_CANCEL_BY_USR = 10;  //用户中断了连接
        public static final int IXTEVEX_HANDLE_STATE_ON_RESET= 11;  //重置中
}
