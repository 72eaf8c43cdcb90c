/*
 * Binds one list item. On layout it reads the text of tp and passes it with tx1 to image.tj. A
 * click on the style1_v container reads mhid from the clicked view and passes it to gj.tz under
 * the key mhurl, with mhxq as the target.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;

/**
 * 漫画项样式布局
 * 用于展示单个漫画的基本信息
 * 原始布局文件：res/layout/style1.xml
 */
public class style1 extends iActivity {

    // ===== 事件监听器 =====
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleItemClick(view);
        }
    };


    // ===== 页面引用 =====
    public final style1 lei = this;
    public final style1 类 = this;

    // ===== Activity生命周期 =====

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style1);
        _$_viewAutomaticSettingEvent();
    }

    // ===== 初始化方法 =====

    @Override
    public void __layoutIsLoaded(Activity _$_activity, View _$_view_base) {
        // 获取控件引用
        tx tx1 = st.tx(_$_view_base, R.id.tx1);
        wb tp = st.wb(_$_view_base, R.id.tp);

        // The string read from tp is the second argument to image.tj, and a new image is built
        // with _APPINFO on each layout call.
        String string = tp.zf();
        image image1 = new image(_APPINFO);
        image1.tj(tx1, string);
    }

    // ===== 事件处理方法 =====

    private void handleItemClick(View view) {

        // view is the style1_v layout this listener was set on; it is what gets passed to st.wb
        // along with R.id.mhid.
        String my_bs = st.wb(view,R.id.mhid).zf();

        // keys and values are parallel arrays, so each value goes with the key at the same index;
        // here mhid's text is sent under mhurl.
        String[] keys={"mhurl"};

        String[] values={my_bs};


        //tz对应跳转类名
        gj.tz(mhxq.class, keys, values);
    }

    // ===== 事件绑定方法 =====

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity _$_activity, View _$_view_base) {
        // 获取控件引用（用于事件绑定）
        //主页点击事件
        LinearLayout homeClickEntity = (LinearLayout) findViewById(_$_activity,_$_view_base, R.id.style1_v);
        // R.id.style1_v must be a LinearLayout in the layout, or the cast just before this line
        // fails.
        homeClickEntity.setOnClickListener(itemClickListener);
        
        // 初始化界面
        __layoutIsLoaded(_$_activity, _$_view_base);
    }

}
