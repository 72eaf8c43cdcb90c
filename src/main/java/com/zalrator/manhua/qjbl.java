/*
 * Static state read by lb_list: both arrays are indexed by lb_shu, which starts at 0 and goes up
 * by one per entry.
 */
package com.zalrator.manhua;

import i.app.iClass;
import i.runlibrary.app.AppInfo;

public class qjbl extends iClass {
public static String[] lb_id_arr;
public static String[] lb_img_arr;



public static int lb_shu=0;

    public final qjbl lei = this;
    public final qjbl 类 = this;

    public qjbl (AppInfo app) {
        super(app);
    }
}
