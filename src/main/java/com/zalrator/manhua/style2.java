/*
 * Binds a chapter item whose only behaviour is a click on the style2_v container. The click reads
 * the texts of wb1 and wb2 under the clicked view and passes them to gj.tz, with mhgk as the
 * target, under the keys zjname and zjurl.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.wb;

/**
 * 漫画章节列表项样式2
 * 用于展示章节信息
 * 原始布局文件：res/layout/style2.xml
 */
public class style2 extends iActivity {

    // ===== 事件监听器 =====
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleItemClick(view);
        }
    };


    // ===== 页面引用 =====
    public final style2 lei = this;
    public final style2 类 = this;

    // ===== Activity生命周期 =====

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style2);
        _$_viewAutomaticSettingEvent();
    }

    // ===== 事件处理方法 =====

    private void handleItemClick(View view) {

        // wb1's text becomes zjname and wb2's becomes zjurl. style6 sends the same two keys to
        // mhgk, so the key order here must stay matched to the value order.
        wb wb1 = st.wb(view,R.id.wb1);
        String wz1 = wb1.zf();

        wb wb2 = st.wb(view,R.id.wb2);
        String wz2 = wb2.zf();

        String[] keys={"zjname","zjurl"};
        String[] values={wz1,wz2};

        //tz对应跳转类名
        gj.tz(mhgk.class,keys,values);
    }

    // ===== 事件绑定方法 =====

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity _$_activity, View _$_view_base) {
        // 获取控件引用（用于事件绑定）
        //章节点击
        LinearLayout zjClickEntity = (LinearLayout) findViewById(_$_activity,_$_view_base, R.id.style2_v);
        // This class defines no __layoutIsLoaded, so the call after binding runs the inherited
        // one.
        zjClickEntity.setOnClickListener(itemClickListener);
        
        // 初始化界面
        __layoutIsLoaded(_$_activity, _$_view_base);
    }

}
