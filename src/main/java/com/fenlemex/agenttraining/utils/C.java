/*
 * Groups app-wide string constants: the default server address and, in the nested SP class, the
 * SharedPreferences file name and the keys stored in it.
 */
package com.fenlemex.agenttraining.utils;

public final class C {
	
	/**
	 * Private constructor, so the class holds constants only and is never instantiated.
	 */
	private C(){}
	public static final String DEFAULT_SERVER_IP = "http://server.example:8077/";

	/**
	 * Keys for values in the SharedPreferences file named by SP_NAME; code that reads and writes a
	 * value must use the same constant.
	 */
	public static final class SP {
		/**
		 * The name of the preferences file that holds every key below.
		 */
		public static final String SP_NAME = "yxfz_sp421124";

		public static final String IS_USER_LOGINED = "is_user_logined";
		public static final String USER_TEL = "user_tel";
		public static final String USER_GID = "user_gid";

		public static final String USER_GNAME = "user_gname";
		public static final String USER_EPVAL = "USER_EPVAL";
		public static final String USER_TOKEN = "user_token";
		public static final String USER_INTRODUCE = "USER_INTRODUCE";

		public static final String USER_EMAIL = "user_email";
		public static final String USER_JOBNAME = "USER_JOBNAME";
		public static final String USER_ROWNUMBER = "USER_ROWNUMBER";// 排名

		public static final String USER_SUMSCORES = "USER_SUMSCORES";// 用户总分数
		/**
		 * The stored key is the literal "EX", unlike the lowercase name-style keys around it.
		 */
		public static final String USER_PRODUCTNUMBER = "EX";
		public static final String USER_PRODUCTNAME = "";

		public static final String UGTYPE = "";
		public static final String IMG = "img";
		public static final String UID = "uid";
		public static final String UNIID = "uniid";
		public static final String PASSWORD = "password";
		public static final String NAME = "name";
		public static final String USN = "usn";
		/**
		 * Has the same string as UNIID, so both constants read and write one and the same
		 * preference entry.
		 */
		public static final String PUC = "uniid";
		public static final String COOKIES = "cookies";

		/**
		 * Key for a server address held in preferences, separate from the DEFAULT_SERVER_IP
		 * constant above.
		 */
		public static final String SERVER_IP = "server_ip";
		public static final String UNIID_DETAILED = "uniid_detailed";

		public static final String UNFINISHEDCOURSECOUNT = "unFinishedCourseCount";//未完成课程的数量
		public static final String UNFINISHEDEXAMCOUNT = "unFinishedExamCount";//未完成考试的数量




		/**
		 * The keys from here down hold device and app details such as version, channel, screen
		 * size and density, OS version and device ID.
		 */
		public static final String APP_VERSION = "app_version";//版本号
		public static final String CHANNEL = "channel";//渠道
		public static final String SCREEN_WIDTH = "screen_w";//屏幕宽度
		public static final String SCREEN_HEIGHT = "screen_h";//屏幕高度
		public static final String SCREEN_DENSITY = "screen_d";//屏幕密度
		public static final String OS_VERSION = "os_version";//系统版本
		public static final String DEVICE_ID = "device_id";//设备号

		/**
		 * These two are placeholder app IDs for the WeChat and QQ SDKs, not preference keys.
		 */
		public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信APP_ID
		public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";//QQAPP_ID

	}




}
