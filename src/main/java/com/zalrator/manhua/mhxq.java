/*
 * Shows one comic's detail screen. A thread body fetches the page at mhurl and parses it into
 * title, author, category, status, intro, update time, latest chapter, cover and chapter-list
 * HTML. A Runnable given to gj.jmxc then writes those values into the views, sets the collect and
 * read controls from the collection and readHistory tables in data.db, and builds the chapter
 * rows. onCreate runs this load, and onRestart runs it again after a one-second wait. The chapter
 * panel xxbj18 is swept to 0 by txan2 and xxbj9, and back to xt.pm().g by txan3 and the back key,
 * with zjmlpd recording which way it last went.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.sj.cxsj;
import i.runlibrary.app.sj.sjk;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf;

public class mhxq extends iActivity {

    /**
     * True once an opening sweep of the chapter panel has returned, and false from the moment a
     * closing sweep starts. onKeyDown reads it to decide whether back closes the panel or calls
     * gj.gb().
     */
    public boolean zjmlpd=false;

    /**
     * Row adapter for the chapter list. Each row holds the chapter name under R.id.wb1 and its URL
     * under R.id.wb2, in the order the parse loop adds them. onXxbj16Click reads row 0 from it, so
     * it must already be built when that handler runs.
     */
    public v7lb.UserAdapter v7lbspq=null;
    public v7lb v7lb=null;
    /**
     * mhurl is read once in onCreate. mhname and imgurl are overwritten by every parse and are the
     * values a collection insert stores, so they stay "" until the first parse has run.
     */
    public String mhurl="",mhname="",imgurl="";
    /**
     * lasturl and lastname come from the readHistory row for mhurl. They are never reset when no
     * row exists, and every comparison against lasturl also requires it to be non-empty, so ""
     * never matches a chapter.
     */
    public String lasturl="";
    public String lastname="";

    /**
     * Zero-based position, in the chapter list, of the row whose URL equals lasturl. It is 0 when
     * no row matches, and the open handlers use it to pick a scroll target.
     */
    public int wz=0;

    /**
     * The layout must be set before the binding call, because that call looks up seven controls by
     * id and casts them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mhxq);
        _$_viewAutomaticSettingEvent();

        int screenHeight=0;

        xt.pm pm=xt.pm(); pm.ztl("#ffffff",1); screenHeight=pm.g;

        // The panel starts at screenHeight (pm.g). The close paths sweep back to xt.pm().g and the
        // open paths sweep to 0, so 0 is the open position.
        st.xxbj(R.id.xxbj18).wbjsb(screenHeight);

        mhurl=sj.hqtz("mhurl");
        // The reader stores a comic as ".../manhua/ID/index.html"; home rows pass ".../manhua/ID/".
        if(zf.cjw(mhurl,"/")) mhurl=mhurl+"index.html";

        // Both kp views are passed View.GONE before the load starts. They get View.VISIBLE only
        // from the Runnable: kp4 after the collect control is set, and kp5 just before the chapter
        // list is built.
        final kp loadingView=st.kp(R.id.kp4); loadingView.kjd(View.GONE);
        final kp loadingListView=st.kp(R.id.kp5); loadingListView.kjd(View.GONE);

        // The thread body only computes values. Every view write, database query and adapter
        // change happens in the Runnable passed to gj.jmxc below.
        gj.xc(new Thread(){
                @Override
                public void run()
                {
                    xq parser=new xq(_APPINFO);
                    // The page is requested with the gb2312 charset name. \r and \n then go
                    // through zf.th before any parser method is called, so the steps on ym must
                    // stay ahead of those calls.
                    parser.ym=wl.hq(mhurl,"gb2312");
                    parser.ym=zf.th(parser.ym,"\r","",true);
                    parser.ym=zf.th(parser.ym,"\n","",true);
                    // imgurl and mhname are stored in fields because the collection insert and the
                    // readHistory update use them later. The other parsed values are locals that
                    // only the Runnable reads.
                    imgurl=parser.imgurl();
                    String latest=parser.zxh();
                    String status=parser.mhzt();
                    String author=parser.zuozhe();
                    String updateTime=parser.gxsj();
                    String intro=parser.jianjie();
                    mhname=parser.mhname();
                    String categoryStr=parser.fl();
                    // Declared final so the Runnable can capture it. A null or "" value sends the
                    // Runnable to the no-chapters branch.
                    final String chapterListHtml=parser.mhzj();

                    gj.jmxc(new Runnable(){

                            @Override
                            public void run()
                            {
                                image imager=new image(_APPINFO);
                                imager.tj(st.tx(R.id.tx1),imgurl);

                                // These lookups are at activity level. The row views in getView
                                // use the same ids but are looked up under each row's parentView.
                                wb wb1=st.wb(R.id.wb1);
                                wb wb2=st.wb(R.id.wb2);
                                wb wb3=st.wb(R.id.wb3);
                                wb wb4=st.wb(R.id.wb4);
                                wb wb5=st.wb(R.id.wb5);
                                wb wb6=st.wb(R.id.wb6);
                                wb wb7=st.wb(R.id.wb7);
                                wb wb8=st.wb(R.id.wb8);
                                wb wb9=st.wb(R.id.wb9);
                                wb wb10=st.wb(R.id.wb10);
                                wb wb13=st.wb(R.id.wb13);

                                tx tx2=st.tx(R.id.tx2);

                                wb1.zf(mhname);
                                wb2.zf(mhname);
                                wb3.zf(author);
                                wb4.zf(categoryStr);
                                wb5.zf(status);
                                wb6.zf(intro);
                                wb7.zf(updateTime);
                                wb8.zf(latest);

                                // Both queries below are built by string concatenation. Each
                                // string value passes through escapeSql first, so a quote in a URL
                                // stays inside its '...' literal.
                                sjk stk=sj.sjk("data.db");

                                // If cxhs() of this query is above zero, the control gets icon
                                // sc282 with "取消收藏"; otherwise it gets icon sc281 with "收藏". These
                                // are the same pairs onXxbj15Click sets after a change.
                                cxsj csj=stk.cxsj("select * from collection where mhUrl='"+escapeSql(mhurl)+"'");
                                if(csj.cxhs()>0)
                                {
                                    tx2.tx(gj.txcl(R.mipmap.icon_dialog_sc282));

                                    wb9.zf("取消收藏");
                                }
                                else
                                {
                                    tx2.tx(gj.txcl(R.mipmap.icon_dialog_sc281));

                                    wb9.zf("收藏");

                                }

                                loadingView.kjd(View.VISIBLE);

                                // With a readHistory row, dyh() is called first and then sj(4) and
                                // sj(5) give lastname and lasturl. wb10 switches to "继续阅读" and
                                // wb13 is shown with the last chapter name.
                                cxsj stksj=stk.cxsj("select * from readHistory where mhUrl='"+escapeSql(mhurl)+"'");

                                if(stksj.cxhs()>0)
                                {
                                    stksj.dyh();

                                    lastname=stksj.sj(4);
                                    lasturl=stksj.sj(5);

                                    wb10.zf("继续阅读");

                                    wb13.zf("上次阅读到 "+lastname);
                                    wb13.kjd(View.VISIBLE);

                                    // When sj(3) of that row equals "", the row's imgUrl is
                                    // filled, matched on mhUrl, with the cover URL just parsed.
                                    if(zf.dy(stksj.sj(3),""))
                                    {
                                        stk.gxsj("readHistory","imgUrl='"+escapeSql(imgurl)+"'","mhUrl='"+escapeSql(mhurl)+"'");
                                    }

                                }
                                else
                                {
                                    wb10.zf("开始阅读");

                                }

                                loadingListView.kjd(View.VISIBLE);

                                // v7lb and v7lbspq are assigned only inside this branch. In the
                                // other branch (no chapter list, or "" for a page that could not
                                // be read), the three controls whose own handlers read them
                                // (xxbj9, txan2, xxbj16) get listeners that only show the
                                // no-chapters message.
                                if(!zf.dy(chapterListHtml,null)&&!zf.dy(chapterListHtml,""))
                                {
                                    // Group 1 is the href, group 2 the title attribute and group 3
                                    // the link text; only groups 1 and 3 are used. The pattern
                                    // needs this exact attribute order and quoting, so any list
                                    // item written differently adds no row.
                                    zf.zzbds tbpd=zf.zzbds(chapterListHtml,"<li><a href=\"(.*?)\" title=\"(.*?)\">(.*?)</a></li>",0);

                                    v7lb=st.v7lb(R.id.v7lb1);
                                    v7lbspq=v7lb.v7lbspq(style2.class,R.layout.style2, new v7lb.OnUserAdapterView()
                                        {
                                            @Override
                                            public void getView(v7lb.UserAdapter adapter, int index, View parentView)
                                            {
                                                // Looked up under parentView, so these are the row's
                                                // own name and URL fields, not the header fields
                                                // with the same ids.
                                                wb wb1=st.wb(parentView,R.id.wb1);
                                                wb wb2=st.wb(parentView,R.id.wb2);

                                                xxbj xxbj3=st.xxbj(parentView,R.id.xxbj3);
                                                // Every call first sets black text and hides xxbj3,
                                                // so a row never keeps a highlight from an earlier
                                                // call. Only a row whose wb2 text equals a non-empty
                                                // lasturl is coloured #ffff4700 and shows xxbj3.
                                                xxbj3.kjd(View.GONE);

                                                wb1.zfys("#ff000000");

                                                if(zf.dy(wb2.zf(),lasturl)&&!zf.dy(lasturl,""))
                                                {
                                                    wb1.zfys("#ffff4700");
                                                    xxbj3.kjd(View.VISIBLE);
                                                }
                                            }
                                        });

                                    // Reset before the loop, so a reload whose lasturl no longer
                                    // matches any row leaves 0 rather than an old position.
                                    wz=0;

                                    int i=0;
                                    while(tbpd.pp())
                                    {
                                        // The href is joined to a fixed host prefix. The result
                                        // must equal the stored lasturl character for character,
                                        // or neither the highlight nor wz will match.
                                        String chapterUrl="http://m.pufei8.com"+tbpd.zf(1);
                                        String chapterName=tbpd.zf(3);

                                        String[] chapterData=new String[]{chapterName,chapterUrl};
                                        // The name goes to wb1 and the URL to wb2, in that order,
                                        // which getView and onXxbj16Click both rely on.
                                        v7lbspq.j(new int[]{R.id.wb1,R.id.wb2},chapterData);

                                        v7lbspq.sx();

                                        // If several rows share lasturl, the last one wins,
                                        // because wz is overwritten on each match. For example, a
                                        // single match at the thirteenth row leaves wz = 12.
                                        if(zf.dy(chapterUrl,lasturl)&&!zf.dy(lasturl,""))
                                        {
                                            wz=i;
                                        }

                                        i++;
                                    }
                                }
                                else
                                {
                                    st.xxbj(R.id.xxbj9).sj.dj(new View.OnClickListener(){

                                            @Override
                                            public void onClick(View p1)
                                            {
                                                gj.ts("该漫画没有章节目录");
                                            }


                                        });

                                    st.txan(R.id.txan2).sj.dj(new View.OnClickListener(){

                                            @Override
                                            public void onClick(View p1)
                                            {
                                                gj.ts("该漫画没有章节目录");
                                            }


                                        });

                                    st.xxbj(R.id.xxbj16).sj.dj(new View.OnClickListener(){

                                            @Override
                                            public void onClick(View p1)
                                            {
                                                gj.ts("该漫画没有章节目录");
                                            }


                                        });

                                    gj.ts("该漫画没有章节目录");

                                }


                            }


                        });
                }
            });

    }

    /**
     * For back with the panel open, the close sweep runs in a new thread. For back with it closed,
     * gj.gb() is called, as the txan1 and xxbj2 controls do.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            if(zjmlpd)
            {
                gj.xc(new Thread(){
                        @Override
                        public void run()
                        {
                            xxbj xxbj1=st.xxbj(R.id.xxbj18);

                            int endTranslationValue=xt.pm().g;

                            dz valueSweeper=new dz(_APPINFO);

                            // The flag is cleared before sx is called, so a back press that
                            // arrives before sx returns already takes the gj.gb() branch.
                            zjmlpd=false;

                            // This sweep starts at 0, not at the panel's wbjsb() value as the open
                            // handlers do. It treats the panel as fully open.
                            valueSweeper.sx(0, endTranslationValue,xxbj1);
                        }
                    });
            }
            else
            {
                gj.gb();
            }
        }

        // Returns false for every key and never calls super.onKeyDown, so the back key gets only
        // the handling written above.
        return false;
    }

    /**
     * Repeats the onCreate load. Collection state, the readHistory row, lasturl, wz and the
     * chapter rows are all read again, while mhurl and the panel position set in onCreate are left
     * as they are.
     */
    @Override
    public void onRestart()
    {
        super.onRestart();

        // Both kp views are hidden again before the reload, and shown only once the Runnable
        // reaches them.
        final kp loadingView=st.kp(R.id.kp4); loadingView.kjd(View.GONE);
        final kp loadingListView=st.kp(R.id.kp5); loadingListView.kjd(View.GONE);

        gj.xc(new Thread(){
                @Override
                public void run()
                {
                    xq parser=new xq(_APPINFO);
                    parser.ym=wl.hq(mhurl,"gb2312");
                    parser.ym=zf.th(parser.ym,"\r","",true);
                    parser.ym=zf.th(parser.ym,"\n","",true);
                    imgurl=parser.imgurl();
                    final String latest=parser.zxh();
                    String status=parser.mhzt();
                    String author=parser.zuozhe();
                    String updateTime=parser.gxsj();
                    String intro=parser.jianjie();
                    mhname=parser.mhname();
                    String categoryStr=parser.fl();
                    // As in onCreate, only computed values cross into the Runnable.
                    // chapterListHtml must stay final for the capture.
                    final String chapterListHtml=parser.mhzj();

                    // The one-second wait before the views are filled again runs here, off the UI thread.
                    gj.zt(1000);

                    gj.jmxc(new Runnable(){

                            @Override
                            public void run()
                            {
                                image imager=new image(_APPINFO);
                                imager.tj(st.tx(R.id.tx1),imgurl);

                                wb wb1=st.wb(R.id.wb1);
                                wb wb2=st.wb(R.id.wb2);
                                wb wb3=st.wb(R.id.wb3);
                                wb wb4=st.wb(R.id.wb4);
                                wb wb5=st.wb(R.id.wb5);
                                wb wb6=st.wb(R.id.wb6);
                                wb wb7=st.wb(R.id.wb7);
                                wb wb8=st.wb(R.id.wb8);
                                wb wb9=st.wb(R.id.wb9);
                                wb wb10=st.wb(R.id.wb10);
                                wb wb13=st.wb(R.id.wb13);

                                tx tx2=st.tx(R.id.tx2);

                                wb1.zf(mhname);
                                wb2.zf(mhname);
                                wb3.zf(author);
                                wb4.zf(categoryStr);
                                wb5.zf(status);
                                wb6.zf(intro);
                                wb7.zf(updateTime);
                                wb8.zf(latest);

                                sjk stk=sj.sjk("data.db");

                                cxsj csj=stk.cxsj("select * from collection where mhUrl='"+escapeSql(mhurl)+"'");
                                if(csj.cxhs()>0)
                                {
                                    tx2.tx(gj.txcl(R.mipmap.icon_dialog_sc282));

                                    wb9.zf("取消收藏");
                                }
                                else
                                {
                                    tx2.tx(gj.txcl(R.mipmap.icon_dialog_sc281));

                                    wb9.zf("收藏");

                                }

                                loadingView.kjd(View.VISIBLE);

                                cxsj stksj=stk.cxsj("select * from readHistory where mhUrl='"+escapeSql(mhurl)+"'");

                                if(stksj.cxhs()>0)
                                {
                                    stksj.dyh();

                                    lastname=stksj.sj(4);
                                    lasturl=stksj.sj(5);

                                    wb10.zf("继续阅读");

                                    wb13.zf("上次阅读到 "+lastname);
                                    wb13.kjd(View.VISIBLE);

                                    if(zf.dy(stksj.sj(3),""))
                                    {
                                        stk.gxsj("readHistory","imgUrl='"+escapeSql(imgurl)+"'","mhUrl='"+escapeSql(mhurl)+"'");
                                    }

                                }
                                else
                                {
                                    wb10.zf("开始阅读");

                                }

                                // From here the chapter list is rebuilt as in onCreate. v7lb and
                                // v7lbspq are reassigned to a new adapter, and any earlier one is
                                // replaced.
                                loadingListView.kjd(View.VISIBLE);

                                if(!zf.dy(chapterListHtml,null)&&!zf.dy(chapterListHtml,""))
                                {
                                    zf.zzbds tbpd=zf.zzbds(chapterListHtml,"<li><a href=\"(.*?)\" title=\"(.*?)\">(.*?)</a></li>",0);

                                    v7lb=st.v7lb(R.id.v7lb1);
                                    v7lbspq=v7lb.v7lbspq(style2.class,R.layout.style2, new v7lb.OnUserAdapterView()
                                        {
                                            @Override
                                            public void getView(v7lb.UserAdapter adapter, int index, View parentView)
                                            {
                                                wb wb1=st.wb(parentView,R.id.wb1);
                                                wb wb2=st.wb(parentView,R.id.wb2);

                                                xxbj xxbj3=st.xxbj(parentView,R.id.xxbj3);
                                                xxbj3.kjd(View.GONE);

                                                wb1.zfys("#ff000000");

                                                if(zf.dy(wb2.zf(),lasturl)&&!zf.dy(lasturl,""))
                                                {
                                                    wb1.zfys("#ffff4700");
                                                    xxbj3.kjd(View.VISIBLE);
                                                }
                                            }
                                        });

                                    wz=0;

                                    int i=0;
                                    while(tbpd.pp())
                                    {
                                        String chapterUrl="http://m.pufei8.com"+tbpd.zf(1);
                                        String chapterName=tbpd.zf(3);

                                        String[] chapterData=new String[]{chapterName,chapterUrl};
                                        v7lbspq.j(new int[]{R.id.wb1,R.id.wb2},chapterData);

                                        v7lbspq.sx();

                                        if(zf.dy(chapterUrl,lasturl)&&!zf.dy(lasturl,""))
                                        {
                                            wz=i;
                                        }

                                        i++;
                                    }
                                }
                                else
                                {
                                    st.xxbj(R.id.xxbj9).sj.dj(new View.OnClickListener(){

                                            @Override
                                            public void onClick(View p1)
                                            {
                                                gj.ts("该漫画没有章节目录");
                                            }


                                        });

                                    st.txan(R.id.txan2).sj.dj(new View.OnClickListener(){

                                            @Override
                                            public void onClick(View p1)
                                            {
                                                gj.ts("该漫画没有章节目录");
                                            }


                                        });

                                    st.xxbj(R.id.xxbj16).sj.dj(new View.OnClickListener(){

                                            @Override
                                            public void onClick(View p1)
                                            {
                                                gj.ts("该漫画没有章节目录");
                                            }


                                        });

                                    gj.ts("该漫画没有章节目录");

                                }


                            }


                        });
                }
            });
    }

    /**
     * Both of these controls only call gj.gb(). Unlike the back key, they don't read zjmlpd, so
     * they never close the panel first.
     */
    private void onTxan1Click(View source)
    {
        gj.gb();
    }

    private void onXxbj2Click(View source)
    {
        gj.gb();
    }

    // 展开章节目录面板，并滚动到上次阅读的位置
    private void onTxan2Click(View source)
    {
        gj.xc(new Thread(){
                @Override
                public void run()
                {
                    xxbj xxbj1=st.xxbj(R.id.xxbj18);

                    // The opening sweep runs from the panel's current wbjsb() value down to 0, the
                    // open position.
                    int startTranslationValue=xxbj1.wbjsb();
                    int endTranslationValue=0;

                    dz valueSweeper=new dz(_APPINFO);

                    valueSweeper.sx(startTranslationValue, endTranslationValue,xxbj1);

                    // Set only after sx returns. The close paths do the reverse and clear the flag
                    // before sweeping.
                    zjmlpd=true;

                    // The scroll runs only with a non-empty lasturl, so without reading history
                    // the list keeps its position.
                    if(!zf.dy(lasturl,""))
                    {
                        // Worked case: dqkjsl() = 9 gives a half of 4 by integer division and a
                        // threshold of 13. With lbxmzs() = 40 and wz = 20, the list goes to 24;
                        // with 12 rows, 12 is not above 13, so the list goes to 12.
                        int halfOfVisibleItemCount=v7lb.dqkjsl() / 2;

                        int visibleItemCount=v7lb.dqkjsl();

                        int scrollToPosition=halfOfVisibleItemCount+visibleItemCount;

                        int totalItemCount=v7lb.lbxmzs();

                        if(totalItemCount>scrollToPosition)
                        {
                            v7lb.xzwz(wz+halfOfVisibleItemCount);
                        }
                        else
                        {
                            v7lb.xzwz(totalItemCount);
                        }
                    }
                }
            });
    }

    // 展开章节目录面板，并滚动到上次阅读的位置
    private void onXxbj9Click(View source)
    {
        // The body is the same as onTxan2Click, so a change to the opening sweep or to the scroll
        // target has to be made in both.
        gj.xc(new Thread(){
                @Override
                public void run()
                {
                    xxbj xxbj1=st.xxbj(R.id.xxbj18);

                    int startTranslationValue=xxbj1.wbjsb();
                    int endTranslationValue=0;

                    dz valueSweeper=new dz(_APPINFO);

                    valueSweeper.sx(startTranslationValue, endTranslationValue,xxbj1);

                    zjmlpd=true;

                    if(!zf.dy(lasturl,""))
                    {
                        int halfOfVisibleItemCount=v7lb.dqkjsl() / 2;

                        int visibleItemCount=v7lb.dqkjsl();

                        int scrollToPosition=halfOfVisibleItemCount+visibleItemCount;

                        int totalItemCount=v7lb.lbxmzs();

                        if(totalItemCount>scrollToPosition)
                        {
                            v7lb.xzwz(wz+halfOfVisibleItemCount);
                        }
                        else
                        {
                            v7lb.xzwz(totalItemCount);
                        }
                    }
                }
            });
    }

    private void onXxbj15Click(View source)
    {
        // Whether to add or remove is decided by a fresh collection query, not by the text of wb9,
        // so the action follows the table.
        final wb wb9=st.wb(R.id.wb9);

        final tx tx2=st.tx(R.id.tx2);

        sjk stk=sj.sjk("data.db");

        cxsj csj=stk.cxsj("select * from collection where mhUrl='"+escapeSql(mhurl)+"'");
        if(csj.cxhs()>0)
        {
            // A delete needs a non-empty mhurl and is matched on mhUrl. Its result decides between
            // resetting the control to "收藏" with icon sc281 and showing the failure message.
            if(zf.dy(mhurl,""))
            {
                gj.ts("取消收藏失败");
            }
            else
            {
                if(stk.scsj("collection","mhUrl='"+escapeSql(mhurl)+"'"))
                {
                    wb9.zf("收藏");

                    tx2.tx(gj.txcl(R.mipmap.icon_dialog_sc281));

                    gj.ts("已取消收藏");
                }
                else
                {
                    gj.ts("取消收藏失败");
                }
            }
        }
        else
        {
            // An insert needs both mhname and mhurl. mhname is "" until a parse has filled it, so
            // a tap before the first load finishes ends in gj.sc("收藏失败").
            if(zf.dy(mhname,"")||zf.dy(mhurl,""))
            {
                gj.sc("收藏失败");
            }
            else
            {
                // The time from xt.sj(4) goes into scTime as returned, without quotes or
                // escapeSql. The three text values are quoted and escaped.
                String time=xt.sj(4);

                if(stk.cjsj("collection","mhName,mhUrl,imgUrl,scTime","'"+escapeSql(mhname)+"','"+escapeSql(mhurl)+"','"+escapeSql(imgurl)+"',"+time))
                {
                    wb9.zf("取消收藏");

                    tx2.tx(gj.txcl(R.mipmap.icon_dialog_sc282));

                    gj.ts("已收藏");
                }
                else
                {
                    gj.ts("收藏失败");
                }
            }
        }
    }

    private void onXxbj16Click(View source)
    {
        // Row 0 is read before the branch, even when lasturl is set and these values go unused, so
        // v7lbspq must hold at least one row when this runs.
        Object firstChapterUrl=v7lbspq.hq(0,R.id.wb2);
        Object firstChapterName=v7lbspq.hq(0,R.id.wb1);

        // With no reading history, row 0's name and URL go to mhgk under the keys zjname and
        // zjurl; otherwise lastname and lasturl go under the same keys.
        if(zf.dy(lasturl,""))
        {
            String[] keys=new String[]{"zjname","zjurl"};
            Object[] values=new Object[]{firstChapterName,firstChapterUrl};

            gj.tz(mhgk.class,keys,values);
        }
        else
        {
            String[] keys=new String[]{"zjname","zjurl"};
            String[] values=new String[]{lastname,lasturl};

            gj.tz(mhgk.class,keys,values);
        }
    }

    // 收起章节目录面板
    private void onTxan3Click(View source)
    {
        // Same close as the back-key path: the flag is cleared first, then the sweep runs from 0
        // to xt.pm().g.
        gj.xc(new Thread(){
                @Override
                public void run()
                {
                    xxbj xxbj1=st.xxbj(R.id.xxbj18);

                    int endTranslationValue=xt.pm().g;

                    dz valueSweeper=new dz(_APPINFO);

                    zjmlpd=false;

                    valueSweeper.sx(0,endTranslationValue,xxbj1);
                }
            });
    }

    // 转义 SQL 字符串字面量中的单引号
    private static String escapeSql(String value)
    {
        // Doubles each single quote so the value stays inside a '...' literal; for example, a'b
        // becomes a''b. A null input returns null, and the string concatenation in the callers
        // then writes the text null.
        return value==null?null:value.replace("'","''");
    }

    /**
     * Aliases of this that can be used inside anonymous classes.
     */
    public final mhxq lei=this;
    public final mhxq 类=this;

    /**
     * Binds this activity's own views by passing itself and a null parent view to the overload
     * below.
     */
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    /**
     * The listener fields are set by instance initializers, so they exist before onCreate runs the
     * binding. Each one only forwards the clicked view to its private handler.
     */
    private View.OnClickListener onTxan1ClickListener=new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            onTxan1Click(v);
        }
    };

    private View.OnClickListener onXxbj2ClickListener=new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            onXxbj2Click(v);
        }
    };

    private View.OnClickListener onTxan2ClickListener=new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            onTxan2Click(v);
        }
    };

    private View.OnClickListener onXxbj9ClickListener=new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            onXxbj9Click(v);
        }
    };

    private View.OnClickListener onXxbj15ClickListener=new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            onXxbj15Click(v);
        }
    };

    private View.OnClickListener onXxbj16ClickListener=new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            onXxbj16Click(v);
        }
    };

    private View.OnClickListener onTxan3ClickListener=new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            onTxan3Click(v);
        }
    };


    /**
     * Each control is cast to ImageButton or LinearLayout before its listener is set, so the
     * layout must declare these ids with a compatible type or the cast throws ClassCastException.
     * __layoutIsLoaded runs only after all seven listeners are set.
     */
    @Override
    public void _$_viewAutomaticSettingEvent(Activity parentActivity, View parentView) {
        ((ImageButton) findViewById(parentActivity, parentView, R.id.txan1))
            .setOnClickListener(onTxan1ClickListener);

        ((LinearLayout) findViewById(parentActivity, parentView, R.id.xxbj2))
            .setOnClickListener(onXxbj2ClickListener);

        ((ImageButton) findViewById(parentActivity, parentView, R.id.txan2))
            .setOnClickListener(onTxan2ClickListener);

        ((LinearLayout) findViewById(parentActivity, parentView, R.id.xxbj9))
            .setOnClickListener(onXxbj9ClickListener);

        ((LinearLayout) findViewById(parentActivity, parentView, R.id.xxbj15))
            .setOnClickListener(onXxbj15ClickListener);

        ((LinearLayout) findViewById(parentActivity, parentView, R.id.xxbj16))
            .setOnClickListener(onXxbj16ClickListener);

        ((ImageButton) findViewById(parentActivity, parentView, R.id.txan3))
            .setOnClickListener(onTxan3ClickListener);

        __layoutIsLoaded(parentActivity, parentView);
    }
}
