/*
 * Hosts a two-page pager whose pages come from the collect and history classes with their layouts,
 * plus two tab texts: wb1 for page 0 and wb2 for page 1. onCreate sets the layout, then the
 * binding step attaches the click and page-change listeners and calls __layoutIsLoaded. That
 * method gets the three views and hands the paired class and layout arrays to hdct1.jm. A tab
 * click calls hdct1.zsjm with the page index and recolours both tabs, and handlePageSelected
 * applies the same colour pair when the pager reports a new page, so one tab gets #ffff4700 and
 * the other #ffcdcdcd.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.wb;

/**
 * 书架页面
 * 原始布局文件：res/layout/shujia.xml
 */
public class shujia extends iActivity {

    // ===== 控件声明 =====
    public hdct hdct1 = null;  // 横向滑动控件ViewPager
    public wb wb1 = null;      // 收藏文本
    public wb wb2 = null;      // 阅读记录文本

    // ===== 事件监听器 =====
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Only this callback does any work; the other two forward to handlers whose bodies are
        // empty.
        @Override
        public void onPageSelected(int position) {
            handlePageSelected(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            handlePageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            handlePageScrollStateChanged(state);
        }
    };

    private View.OnClickListener tab2ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleTab2Click(view);
        }
    };

    private View.OnClickListener tab1ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleTab1Click(view);
        }
    };


    // ===== 页面引用 =====
    public final shujia lei = this;
    /**
     * Holds this same instance, as lei does; both are final, so neither reference can change after
     * construction.
     */
    public final shujia 类 = this;

    // ===== Activity生命周期 =====

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the next call, because that call finds wb1, wb2 and hdct1
        // by id with a null base view and then runs __layoutIsLoaded.
        setContentView(R.layout.shujia);
        _$_viewAutomaticSettingEvent();
    }

    // ===== 初始化方法 =====

    @Override
    public void __layoutIsLoaded(Activity _$_activity, View _$_view_base) {
        // 获取控件引用
        hdct1 = st.hdct(_$_view_base, R.id.hdct1);
        wb1 = st.wb(_$_view_base, R.id.wb1);
        // The class and layout arrays built below are index-paired for hdct1.jm: index 0 is
        // collect with R.layout.collect and index 1 is history with R.layout.history. These are
        // the same indexes the tab handlers pass to zsjm.
        wb2 = st.wb(_$_view_base, R.id.wb2);

        // 初始化实体数组
        Class[] entityClass = new Class[]{collect.class,history.class};

        // 初始化布局ID数组
        int[] layoutIds = new int[]{R.layout.collect, R.layout.history};

        // 设置ViewPager
        hdct1.jm(entityClass, layoutIds);
    }

    // ===== 事件处理方法 =====

    private void handleTab1Click(View view) {
        // Index 0 matches the collect entry given to hdct1.jm; the colours are set here directly
        // as well as in handlePageSelected.
        hdct1.zsjm(0);
        wb1.zfys("#ffff4700");
        wb2.zfys("#ffcdcdcd");

    }

    private void handleTab2Click(View view) {
        hdct1.zsjm(1);
        wb2.zfys("#ffff4700");
        wb1.zfys("#ffcdcdcd");

    }

    /**
     * Position 0 highlights wb1 and position 1 highlights wb2; any other position leaves both
     * colours as they are.
     */
    private void handlePageSelected(int position) {
        // 页面切换时更新选中Tab状态
        if (position == 0) {
            wb1.zfys("#ffff4700");
            wb2.zfys("#ffcdcdcd");
        }
        else if (position == 1) {
            wb2.zfys("#ffff4700");
            wb1.zfys("#ffcdcdcd");
        }
    }

    private void handlePageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 页面滚动中的处理
    }

    private void handlePageScrollStateChanged(int state) {
        // 页面滚动状态变化处理
    }

    // ===== 事件绑定方法 =====

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity _$_activity, View _$_view_base) {
        // 获取控件引用（用于事件绑定）
        TextView tab1ClickEntity = (TextView) findViewById(_$_activity,_$_view_base, R.id.wb1);
        // The casts require the layout to hold TextViews at wb1 and wb2 and a ViewPager at hdct1,
        // or a ClassCastException is thrown.
        tab1ClickEntity.setOnClickListener(tab1ClickListener);
        TextView tab2ClickEntity = (TextView) findViewById(_$_activity,_$_view_base, R.id.wb2);
        tab2ClickEntity.setOnClickListener(tab2ClickListener);
        ViewPager pageChangeEntity = (ViewPager) findViewById(_$_activity,_$_view_base, R.id.hdct1);
        // The listener fields are already set here, because field initializers run at
        // construction, before onCreate; all listeners are attached before __layoutIsLoaded runs.
        pageChangeEntity.setOnPageChangeListener(pageChangeListener);
        
        // 初始化界面
        __layoutIsLoaded(_$_activity, _$_view_base);
    }

}
