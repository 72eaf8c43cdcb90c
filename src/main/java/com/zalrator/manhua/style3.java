/*
 * Loads one page image into tx1 on a background thread. On layout it reads the image address from
 * wb2 and a marker from pd; unless pd already reads true, it first passes the img_wjz mipmap to
 * tx1. A thread then waits for gk.imgjzpd and hands a Runnable to gj.jmxc that calls image.tj.
 * Only on a true result does it hide xxbj2, let xxbj1 wrap its content and write true into pd.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

/**
 * 漫画阅读页面布局
 * 包含漫画图片显示和加载占位图
 * 原始布局文件：res/layout/style3.xml
 */
public class style3 extends iActivity {

    // ===== 页面引用 =====
    public final style3 lei = this;
    public final style3 类 = this;

    // ===== Activity生命周期 =====

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style3);
        _$_viewAutomaticSettingEvent();
    }

    // ===== 初始化方法 =====

    @Override
    public void __layoutIsLoaded(Activity _$_activity, View _$_view_base) {
        // 获取控件引用
        xxbj xxbj2 = st.xxbj(_$_view_base, R.id.xxbj2);
        xxbj xxbj1 = st.xxbj(_$_view_base, R.id.xxbj1);

        wb wb2 = st.wb(_$_view_base, R.id.wb2);

        tx tx1 = st.tx(_$_view_base, R.id.tx1);

        String wzs2 = wb2.zf();

        wb pd = st.wb(_$_view_base, R.id.pd);
        // pd keeps state on the view itself: it is set to true after a successful tj below, so a
        // later layout call on the same view skips the img_wjz call.
        String flag = pd.zf();

        if (!zf.dy(flag, "true")) {
            tx1.tx(gj.txcl(R.mipmap.img_wjz));//默认图片

        }

        gj.xc(new Thread() {
            public void run() {


                // 等待图片加载标志就绪
                // Checks imgjzpd, calling gj.zt(10) between checks, with no upper limit; if the
                // flag never turns true the thread keeps waiting.
                while (!gk.imgjzpd) {
                    gj.zt(10);
                }

                gj.jmxc(new Runnable() {
                    public void run() {
                        // Code to run on the UI thread


                        image image1 = new image(_APPINFO);

                        // tx1, wzs2, xxbj1, xxbj2 and pd are captured from the enclosing method,
                        // so they must stay effectively final. On a false result nothing is
                        // changed and pd keeps its old text.
                        if (image1.tj(tx1, wzs2)) {
                            xxbj2.kjd(View.GONE);
                            xxbj1.g(ViewGroup.LayoutParams.WRAP_CONTENT);
                            pd.zf("true");
                        }
                    }
                });
            }
        });
    }

    // ===== 事件绑定方法 =====

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity _$_activity, View _$_view_base) {
        // 获取控件引用（用于事件绑定）
        // 初始化界面
        __layoutIsLoaded(_$_activity, _$_view_base);
    }

}
