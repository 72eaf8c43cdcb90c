/*
 * Sizes one list item from the k value of xt.pm(), then passes wb2's text with tx1 to image.tj. A
 * click on style5_v sends wb3's text to gj.tz under mhurl, with mhxq as the target.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.xt;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

/**
 * 漫画列表项样式5
 * 用于展示漫画信息
 * 原始布局文件：res/layout/style5.xml
 */
public class style5 extends iActivity {

    // ===== 事件监听器 =====
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleItemClick(view);
        }
    };


    // ===== 页面引用 =====
    public final style5 lei = this;
    public final style5 类 = this;

    // ===== Activity生命周期 =====

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style5);
        _$_viewAutomaticSettingEvent();
    }

    // ===== 初始化方法 =====

    @Override
    public void __layoutIsLoaded(Activity _$_activity, View _$_view_base) {
        // 获取屏幕信息
        xt.pm pm = xt.pm();
        int k = pm.k;
        int margin_left = sj.zh(20).dpzpx();
        // Both sizes use integer division and divide before multiplying. For k = 1003, aboutk =
        // 334 and k2 = (334/3)*4 = 444, whereas 334*4/3 would give 445. xxbj1 gets aboutk and tx1
        // gets k2 minus the converted margin, so if dpzpx returned 60 the value passed would be
        // 384.
        int aboutk = k/3;
        int k2 = (aboutk/3)*4;

        // 获取控件引用
        xxbj xxbj1 = st.xxbj(_$_view_base, R.id.xxbj1);
        tx tx1 = st.tx(_$_view_base, R.id.tx1);
        xxbj1.k(aboutk);
        tx1.g(k2 - margin_left);
        // The colour string is passed to tx1 before image.tj runs with wb2's text.
        tx1.tx("#ffcdcdcd");

        wb wb2 = st.wb(_$_view_base,R.id.wb2);

        String wz2 = wb2.zf();

        image image1 = new image(_APPINFO);
        image1.tj(tx1,wz2);


    }

    // ===== 事件处理方法 =====

    private void handleItemClick(View view) {

        // The value sent comes from wb3, while wb2's text is used only as the image.tj argument on
        // layout.
        wb wb1 = st.wb(view,R.id.wb3);
        String wz1 = wb1.zf();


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
        LinearLayout vvClickEntity = (LinearLayout) findViewById(_$_activity,_$_view_base, R.id.style5_v);
        vvClickEntity.setOnClickListener(itemClickListener);
        
        // 初始化界面
        __layoutIsLoaded(_$_activity, _$_view_base);
    }

}
