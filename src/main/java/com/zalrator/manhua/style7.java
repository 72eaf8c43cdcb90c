/*
 * Binds one category tile. On layout it passes 0 to yydx and yyzdgd on both kp1 and kp2, gives
 * style7_v half of pm.k, passes #cdcdcd to tx1, and then calls image.tj with tx1 and wb2's text. A
 * click on style7_v sends wb1's text to gj.tz under the key name, with fl_list as the target, so
 * wb1 supplies the name and wb2 the image input.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.xt;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

/**
 * 漫画分类列表项样式7
 * 用于展示漫画分类信息
 * 原始布局文件：res/layout/style7.xml
 */
public class style7 extends iActivity {

    // ===== 事件监听器 =====
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleItemClick(view);
        }
    };


    // ===== 页面引用 =====
    public final style7 lei = this;
    public final style7 类 = this;

    // ===== Activity生命周期 =====

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style7);
        _$_viewAutomaticSettingEvent();
    }

    // ===== 初始化方法 =====

    @Override
    public void __layoutIsLoaded(Activity _$_activity, View _$_view_base) {
        // 获取控件引用
        kp kp1 = st.kp(_$_view_base, R.id.kp1);

        kp kp2 = st.kp(_$_view_base, R.id.kp2);

        // kp1 and kp2 receive identical calls with 0, so the two cards are set up the same way.
        kp1.yydx(0);

        kp1.yyzdgd(0);

        kp2.yydx(0);

        kp2.yyzdgd(0);

        // 获取屏幕信息
        xt.pm pm = xt.pm();
        int screenWidth = pm.k;
        // screenWidth holds pm.k, the field style5 divides by three; width is half of it with
        // integer division, e.g. 1080 gives 540 and 1081 also gives 540.
        int width = screenWidth / 2;
        
        xxbj style7_v = st.xxbj(_$_view_base, R.id.style7_v);
        style7_v.k(width);

        wb wb1 = st.wb(_$_view_base,R.id.wb1);


        wb wb2 = st.wb(_$_view_base,R.id.wb2);
        String wz1 = wb2.zf();


        wb wb3 = st.wb(_$_view_base,R.id.wb3);

        tx tx1 = st.tx(_$_view_base, R.id.tx1);
        // tx1 gets this colour string before image.tj runs with wb2's text, the same order that
        // style5 uses.
        tx1.tx("#cdcdcd");

        image image1 = new image(_APPINFO);
        image1.tj(tx1,wz1);

    }

    // ===== 事件处理方法 =====

    private void handleItemClick(View view) {

        // The value comes from wb1 under the clicked style7_v view; wb2's text is used only as the
        // image.tj argument on layout.
        wb wb_name = st.wb(view,R.id.wb1);
        String name = wb_name.zf();

        String[] keys={"name"};
        String[] values={name};


        //tz对应跳转类名
        gj.tz(fl_list.class,keys,values);
    }

    // ===== 事件绑定方法 =====

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity _$_activity, View _$_view_base) {
        // 获取控件引用（用于事件绑定）
        LinearLayout vvClickEntity = (LinearLayout) findViewById(_$_activity,_$_view_base, R.id.style7_v);
        // The same id is cast to LinearLayout here and obtained through st.xxbj on layout, so one
        // view gets both this listener and the k(width) call.
        vvClickEntity.setOnClickListener(itemClickListener);
        
        // 初始化界面
        __layoutIsLoaded(_$_activity, _$_view_base);
    }

}
