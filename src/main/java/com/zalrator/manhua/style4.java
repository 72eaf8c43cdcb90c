/*
 * Binds a list item whose click on the style4_v container reads the text of mhlj under the clicked
 * view and passes it to gj.tz under the key mhurl, with mhxq as the target. style1 and style5 use
 * the same key and target.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.wb;

/**
 * 漫画列表项样式4
 * 点击跳转漫画详情
 * 原始布局文件：res/layout/style4.xml
 */
public class style4 extends iActivity {

    // ===== 事件监听器 =====
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleItemClick(view);
        }
    };


    // ===== 页面引用 =====
    public final style4 lei = this;
    public final style4 类 = this;

    // ===== Activity生命周期 =====

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style4);
        _$_viewAutomaticSettingEvent();
    }

    // ===== 事件处理方法 =====

    private void handleItemClick(View view) {

        // view is the style4_v layout the listener was set on; mhlj supplies the only value sent,
        // so each array below holds one entry.
        wb mhlj = st.wb(view,R.id.mhlj);
        String wz1 = mhlj.zf();


        String[] keys={"mhurl"};
        String[] values={wz1};


        //tz对应跳转类名
        gj.tz(mhxq.class,keys,values);
    }

    // ===== 事件绑定方法 =====

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity _$_activity, View _$_view_base) {
        // 获取控件引用（用于事件绑定）
        LinearLayout vvClickEntity = (LinearLayout) findViewById(_$_activity,_$_view_base, R.id.style4_v);
        // The container must be a LinearLayout, and the listener is attached before
        // __layoutIsLoaded runs.
        vvClickEntity.setOnClickListener(itemClickListener);
        
        // 初始化界面
        __layoutIsLoaded(_$_activity, _$_view_base);
    }

}
