/*
 * Steps an integer from start toward end, taking bigger steps when far away, and passes each
 * intermediate value to an xxbj callback through gj.jmxc, pausing with gj.zt between steps. sx
 * sends the value itself to wbjsb with a pause of 1, while sx1 sends the negated value to wbjxb
 * with a pause of 2. Both return true after the loop, also when start equals end and no callback
 * is made.
 */
package com.zalrator.manhua;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.xxbj;

public class dz extends iClass {

public boolean sx(int start, int end, final xxbj callback) {
        // The step is 10 while the gap exceeds 100, 5 while it exceeds 10, and 1 otherwise, so the
        // value never passes end: from 0 to 125 it goes 10, 20, 30, then 35 to 115 by fives, then
        // 116 to 125 by ones.
        if (start < end) {
            while (start < end) {
                // 距离越远，步长越大
                if (end - start > 100) {
                    start += 10;
                } else if (end - start > 10) {
                    start += 5;
                } else {
                    start++;
                }
                // Copied to a final local because the Runnable may run after start has already
                // moved on.
                final int step = start;
                gj.jmxc((new Runnable() {
                            @Override
                            public void run() {
                                callback.wbjsb(step);
                            }
                        }));
                gj.zt(1);
            }
        } else if (start > end) {
            while (start > end) {
                if (start - end > 100) {
                    start -= 10;
                } else if (start - end > 10) {
                    start -= 5;
                } else {
                    start--;
                }
                final int step = start;
                gj.jmxc((new Runnable() {
                            @Override
                            public void run() {
                                callback.wbjsb(step);
                            }

                        }));
                gj.zt(1);
            }
        }
        return true;
    }

public boolean sx1(int start, int end, final xxbj callback) {
        if (start < end) {
            while (start < end) {
                if (end - start > 100) {
                    start += 10;
                } else if (end - start > 10) {
                    start += 5;
                } else {
                    start++;
                }
                // Negated before posting: going from 3 down to 0 sends -2, -1 and 0 to wbjxb.
                final int step = -start;
                gj.jmxc((new Runnable() {
                            @Override
                            public void run() {
                                callback.wbjxb(step);
                            }
                        }));
                gj.zt(2);
            }

        } else if (start > end) {
            while (start > end) {
                if (start - end > 100) {
                    start -= 10;
                } else if (start - end > 10) {
                    start -= 5;
                } else {
                    start--;
                }
                final int step = -start;
                gj.jmxc((new Runnable() {
                            @Override
                            public void run() {
                                callback.wbjxb(step);
                            }
                        }));                
                        gj.zt(2);
            }

        }
        return true;
    }







public dz(AppInfo p)
{ super(p);
}


public final dz lei = this;public final dz 类 = this;}
