/*
 * Holds app-wide static state: bbh, a double, and gx, an xxbj that starts null; instances add only
 * the self-references lei and 类.
 */
package com.zalrator.manhua;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.xxbj;

	/** 整个app的状态 */
	public class gx extends iClass {
		/** 版本号 */
		public static double bbh;
		public static xxbj gx = null;
		public final gx lei = this;
		public final gx 类 = this;

		public gx(AppInfo _APPINFO) {
			super(_APPINFO);
		}
	}
