/*
 * Binds one reading-history card backed by the readHistory table in data.db. On layout it passes
 * View.VISIBLE or View.GONE to the row's kjd, depending on whether a readHistory row has this
 * item's mhUrl. It then starts a thread that passes mhurl and the charset name gb2312 to wl.hq and
 * hands the page, after two zf.th calls, to an xq parser. Results return through gj.jmxc: an empty
 * wb3 gets the parser's zxh() value, and an empty imgurl is replaced by imgurl(), written with
 * gxsj and passed to image.tj. Clicks open mhxq or mhgk, and long presses offer to delete the
 * item's readHistory rows.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

/**
 * 阅读历史记录列表项样式
 * 用于展示用户的阅读历史记录卡片
 * 原始布局文件：res/layout/style6.xml
 */
public class style6 extends iActivity {

    // ===== 事件监听器 =====
    private View.OnLongClickListener layoutLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            return handleLayoutLongClick(view);
        }
    };

    private View.OnClickListener layoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleLayoutClick(view);
        }
    };

    private View.OnLongClickListener cardLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            return handleCardLongClick(view);
        }
    };

    private View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleCardClick(view);
        }
    };


    // ===== 页面引用 =====
    public final style6 lei = this;
    public final style6 类 = this;

    // ===== Activity生命周期 =====

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style6);
        _$_viewAutomaticSettingEvent();
    }

    // ===== 初始化方法 =====

    @Override
    public void __layoutIsLoaded(Activity _$_activity, View _$_view_base) {
        // 获取控件引用
        xxbj vv = st.xxbj(_$_view_base, R.id.style6_v);

        tx tx1 = st.tx(_$_view_base, R.id.tx1);

        wb wb1 = st.wb(_$_view_base,R.id.wb1);  //集数
        String wz1 = wb1.zf();

        wb wb2 = st.wb(_$_view_base,R.id.wb2);  //阅读点
        String wz2 = wb2.zf();

        wb wb3 = st.wb(_$_view_base,R.id.wb3);  //最新话

        // Every field value here is read once, on the UI thread, before the thread starts; imgurl
        // and mhurl are later captured by the thread's anonymous classes.
        wb img_url_g = st.wb(_$_view_base,R.id.imgurl);
        String imgurl = img_url_g.zf();


        wb mhurl_g = st.wb(_$_view_base,R.id.mhurl);
        String mhurl = mhurl_g.zf();

        wb zjurl_g = st.wb(_$_view_base,R.id.zjurl);
        String zjurl = zjurl_g.zf();

        wb zjname_g = st.wb(_$_view_base,R.id.zjname);
        String zjname = zjname_g.zf();

        tx1.tx("#ffcdcdcd");

        // 按阅读记录条数决定布局是否可见
        if (sj.sjk("data.db").cxsj("readHistory", "mhName", "mhUrl='" + escapeSql(mhurl) + "'").cxhs() > 0) {
            // Shown when readHistory has at least one row whose mhUrl equals this row's mhurl,
            // hidden when it has none. mhurl is escaped so a quote cannot end the literal.
            vv.kjd(View.VISIBLE);
        } else {
            // The count comes from cxhs() on the cxsj result. The check runs before the thread is
            // started, so a row set GONE still goes through the background work below.
            vv.kjd(View.GONE);
        }



        // There is one parser per item, final so the thread can use it; its ym field is set on the
        // background thread before zxh() or imgurl() is called.
        final xq parser = new xq(_APPINFO);


        gj.xc(new Thread() {
            @Override
            public void run() {


                // The same page string goes through both zf.th calls before it is stored in
                // parser.ym, so the parser sees the result of both.
                String page = wl.hq(mhurl, "gb2312");

                page = zf.th(page, "\r", "", true);
                page = zf.th(page, "\n", "", true);

                parser.ym = page;


                // wb3 is compared with an empty string on the background thread. When it is empty,
                // the label becomes 最新话 followed by parser.zxh(); otherwise wb3 is given back its
                // own current text.
                if (zf.dy(wb3.zf(),"")){
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {

                            wb3.zf("最新话 "+parser.zxh());
                        }
                    });

                }
                else {
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {

                            wb3.zf(wb3.zf());
                        }
                    });
                }


                if (zf.dy(imgurl,"")){


                    // This local shadows the captured imgurl, so the gxsj call and the Runnable
                    // below use the parsed address rather than the empty one read on layout.
                    String imgurl = parser.imgurl();
                    //找到当前图片
                    String condition = "imgUrl='"+escapeSql(imgurl)+"'";
                    String gxtj = "mhUrl='"+escapeSql(mhurl)+"'";
                    // Both strings go through escapeSql. For a parsed address x'y, the second
                    // argument becomes imgUrl='x''y' and the third is mhUrl= followed by this
                    // item's quoted address.
                    sj.sjk("data.db").gxsj("readHistory", condition, gxtj);

                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            image image = new image(_APPINFO);
                            image.tj(tx1,imgurl);

                        }
                    });


                }
                else {
                    // When imgurl was not empty on layout, that stored value goes straight to
                    // image.tj and the parser is not used for it.
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            image image = new image(_APPINFO);
                            image.tj(tx1,imgurl);
                        }
                    });

                }





            }
        });


    }

    // ===== 事件处理方法 =====

    private void handleCardClick(View view) {

        // The grandparent of the card is what st.wb receives with R.id.mhurl, so this relies on
        // the card sitting exactly two levels below that row.
        ViewParent parent = view.getParent().getParent();

        wb mhurl_g = st.wb(parent,R.id.mhurl);
        String mhurl = mhurl_g.zf();


        String[] keys={"mhurl"};
        String[] values={mhurl};


        //tz对应跳转类名
        gj.tz(mhxq.class,keys,values);
    }

    private boolean handleCardLongClick(View view) {
        // The grandparent is cast to LinearLayout, so any other type there throws
        // ClassCastException; row and mhurl are final because the dialog's listener uses them.
        ViewParent parent = view.getParent().getParent();

        final LinearLayout row = (LinearLayout) parent;

        wb mhurl_g = st.wb(row,R.id.mhurl);
        final String mhurl = mhurl_g.zf();




        st.tc("", "", "删除历史记录", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {


                        // The condition covers every readHistory row with this mhUrl. On true,
                        // only this row is set GONE; other items bound to the same mhUrl are not
                        // touched here.
                        if (sj.sjk("data.db").scsj("readHistory","mhUrl='"+escapeSql(mhurl)+"'")){
                            gj.ts("删除成功");

                            row.setVisibility(View.GONE);

                        }
                        else {
                            gj.ts("删除失败");
                        }

                    }
                },
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }

        );


        // Returning true consumes the long press, so no click follows when the touch is released.
        return true;
    }

    private void handleLayoutClick(View view) {

        // Unlike the card, this path sends the chapter pair zjname and zjurl from the row to mhgk,
        // the same keys that style2 uses.
        ViewParent parent = view.getParent().getParent();

        wb zjname_g = st.wb(parent,R.id.zjname);
        String zjname = zjname_g.zf();


        wb zjurl_g = st.wb(parent,R.id.zjurl);
        String zjurl = zjurl_g.zf();


        String[] keys={"zjname","zjurl"};
        String[] values={zjname,zjurl};


        //tz对应跳转类名
        gj.tz(mhgk.class,keys,values);
    }

    private boolean handleLayoutLongClick(View view) {
        ViewParent parent = view.getParent().getParent();

        final LinearLayout row = (LinearLayout) parent;

        wb mhurl_g = st.wb(row,R.id.mhurl);
        final String mhurl = mhurl_g.zf();




        st.tc("", "", "删除历史记录", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {


                        // This is the same delete as the card's; it differs only after a true
                        // result, where the row's LayoutParams are also changed.
                        if (sj.sjk("data.db").scsj("readHistory","mhUrl='"+escapeSql(mhurl)+"'")){
                            gj.ts("删除成功");
                            // 修改高度为0实现隐藏
                            ViewGroup.LayoutParams layoutParams = row.getLayoutParams();
                            layoutParams.height = 0;
                            row.setLayoutParams(layoutParams);
                            row.setVisibility(View.GONE);
                        }
                        else {
                            gj.ts("删除失败");
                        }

                    }
                },
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }

        );


        // As with the card, true consumes the long press, so layoutClickListener does not run on
        // release.
        return true;
    }

    // ===== 业务功能方法 =====

    // 转义SQL字符串字面量中的单引号
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside one SQL literal: a'b becomes a''b,
        // and callers build mhUrl='a''b'. A null argument returns null, which string concatenation
        // in the callers turns into the text null.
        return value == null ? null : value.replace("'", "''");
    }

    // ===== 事件绑定方法 =====

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity _$_activity, View _$_view_base) {
        // 获取控件引用（用于事件绑定）
        CardView kpClickEntity = (CardView) findViewById(_$_activity,_$_view_base, R.id.kp1);
        // kp1 must be a CardView and xdbj1 a RelativeLayout, or the casts fail; each view gets
        // both a click listener and a long-click listener.
        kpClickEntity.setOnClickListener(cardClickListener);
        kpClickEntity.setOnLongClickListener(cardLongClickListener);
        
        RelativeLayout xdbjClickEntity = (RelativeLayout) findViewById(_$_activity,_$_view_base, R.id.xdbj1);
        xdbjClickEntity.setOnClickListener(layoutClickListener);
        xdbjClickEntity.setOnLongClickListener(layoutLongClickListener);
        
        // 初始化界面
        __layoutIsLoaded(_$_activity, _$_view_base);
    }

}
