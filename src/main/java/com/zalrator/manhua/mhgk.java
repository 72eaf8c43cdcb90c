/*
 * Reader screen for one comic chapter. onCreate sets up the zoomable page list v7lb1 with adapter
 * spq and passes the chapter link from the extras to gk.imgjz1. On success it fetches the comic's
 * index page and builds the three-column catalog grid spq2 from it. Further chapters are requested
 * by scrolling, by tapping the upper or lower half of the list, or by the volume keys: the next
 * link comes from the last item and the previous link from item 0. The flags syzpd and xyzpd,
 * lasturl and linearLayoutManager are shared between the UI callbacks and the worker threads.
 * Scrolling also keeps the comic's row in the readHistory table of data.db current, and a centre
 * tap opens the menu overlay xxbj5.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.portgas.view.ZoomRecyclerView;

import i.app.iActivity;
import i.runlibrary.app.sj.cxsj;
import i.runlibrary.app.sj.sjk;
import i.runlibrary.app.v.jdt;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.xt.pm;
import i.runlibrary.app.zf.zzbds;

public class mhgk extends iActivity
{
		
	/**
	 * By use: xxbj2 and xxbj4 are the loading bars for previous and next chapters, xxbj5 is the
	 * menu overlay, xxbj8 and xxbj10 are the two panels stepped by g when the menu opens and
	 * closes, and xxbj15 is the catalog panel.
	 */
	public xxbj xxbj3 = null;
	public xxbj xxbj2 = null;
	public xxbj xxbj4 = null;
	public xxbj xxbj5 = null;
	public xxbj xxbj8 = null;
	public xxbj xxbj10 = null;
	public xxbj xxbj15 = null;
	/**
	 * llq1 is passed to every gk.imgjz1 call in this class, for the first chapter and for each
	 * neighbour.
	 */
	public llq llq1 = null;
	/**
	 * v7lb wraps the page list v7lb1. v7lb2 and spq2 stay null until the catalog grid is built in
	 * onCreate.
	 */
	public v7lb v7lb = null;
	public v7lb v7lb2 = null;
	public tx tx2 = null;
	/**
	 * This field is reassigned from the list's layout manager in nearly every handler, including
	 * worker threads, and each chapter request reads it just before calling gk.imgjz1.
	 */
	public LinearLayoutManager linearLayoutManager = null;
	public v7lb.UserAdapter spq = null;
	public v7lb.UserAdapter spq2 = null;
	public wb wb3 = null;
	
    /**
     * Holds the chapter link read from the extras key "zjurl", the same key onPreviousChapterClick
     * and onNextChapterClick fill.
     */
    public String zjurl = null;
    public String mhym = null;
    public Object mhid = null; 
    public Object yeid = null;
    public String syzurl = null;
    public String xyzurl = null;
    /**
     * xyzlj and syzlj keep the last next and previous links read from the list; the worker threads
     * started right after read them, so a newer read can replace the link before a worker uses it.
     */
    public String xyzlj = null;
    public String syzlj = null;
    /**
     * Both flags start false and are first set true only when the first chapter succeeds, so no
     * neighbour can be requested before that.
     */
    public boolean syzpd = false;
    public boolean xyzpd = false;
    /**
     * A previous-chapter worker sets startCount and thisFirstItemPosition_v before its request,
     * and its Runnable reads them afterwards to keep the reader on the same page.
     */
    public int startCount = 0;
    public int thisFirstItemPosition_v = 0;
    /**
     * Raw Y of the last ACTION_DOWN on the list; -1 until the first touch.
     */
    public float startY = -1;

    /**
     * Each listener only forwards to a private method of this activity;
     * _$_viewAutomaticSettingEvent attaches them to their views.
     */
    private View.OnClickListener brightnessPanelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mhgk.this.onBrightnessPanelClick(view);
        }
    };
    private SeekBar.OnSeekBarChangeListener brightnessSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            mhgk.this.onBrightnessProgressChanged(bar, progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mhgk.this.onBrightnessStartTrackingTouch(bar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            mhgk.this.onBrightnessStopTrackingTouch(bar);
        }
    };
    private View.OnClickListener catalogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mhgk.this.onCatalogClick(view);
        }
    };
    private View.OnClickListener catalogBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mhgk.this.onCatalogBackClick(view);
        }
    };
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mhgk.this.onImageClick(view);
        }
    };
    private View.OnClickListener brightnessButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mhgk.this.onBrightnessButtonClick(view);
        }
    };
    private View.OnClickListener nextChapterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mhgk.this.onNextChapterClick(view);
        }
    };
    private View.OnClickListener previousChapterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mhgk.this.onPreviousChapterClick(view);
        }
    };
    private View.OnClickListener catalogButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mhgk.this.onCatalogButtonClick(view);
        }
    };
    private View.OnClickListener menuCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mhgk.this.onMenuCloseClick(view);
        }
    };
    private View.OnClickListener backButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mhgk.this.onBackButtonClick(view);
        }
    };
    private View.OnTouchListener listTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return mhgk.this.onListTouch(view, event);
        }
    };
    private RecyclerView.OnScrollListener listScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            mhgk.this.onListScrollStateChanged(view, newState);
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            mhgk.this.onListScrolled(view, dx, dy);
        }
    };
    /**
     * All three clients forward to methods that return false, so each WebView loads every URL
     * itself.
     */
    private WebViewClient llq3Client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mhgk.this.llq3ShouldOverrideUrlLoading(view, url);
        }
    };
    private WebViewClient llq2Client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mhgk.this.llq2ShouldOverrideUrlLoading(view, url);
        }
    };
    private WebViewClient llq1Client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mhgk.this.llq1ShouldOverrideUrlLoading(view, url);
        }
    };
    
    private void onBrightnessPanelClick(View v){
        v.setVisibility(View.GONE);
    }
    
    /**
     * Every progress value goes to pm.ld, whether the change came from the user or not.
     */
    private void onBrightnessProgressChanged(SeekBar seekbar, int i, boolean b){
        pm pm = xt.pm();
        pm.ld(i);
    }

    private void onBrightnessStartTrackingTouch(SeekBar seekbar){}

    private void onBrightnessStopTrackingTouch(SeekBar seekbar){}
    
    /**
     * g1 and g2 pass each step from a loop thread to the Runnable it hands to gj.jmxc. The
     * Runnable reads the field when it runs, not the loop value at posting time, and both menu
     * threads write the same field.
     */
    public int g1 = 0;
    public int g2 = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view has to be set before _$_viewAutomaticSettingEvent, which looks up views
        // in it, and before any st lookup below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mhgk);
        _$_viewAutomaticSettingEvent();
        xxbj3 = st.xxbj(R.id.xxbj3);
        xxbj2 = st.xxbj(R.id.xxbj2);
        xxbj4 = st.xxbj(R.id.xxbj4);
        xxbj5 = st.xxbj(R.id.xxbj5);
        xxbj8 = st.xxbj(R.id.xxbj8);
        xxbj10 = st.xxbj(R.id.xxbj10);
        xxbj15 = st.xxbj(R.id.xxbj15);
        wb3 = st.wb(R.id.wb3);
        llq1 = st.llq(R.id.llq1);
        llq1.csh();
		((ZoomRecyclerView) lei.findViewById(R.id.v7lb1)).setEnableScale(true);
		v7lb = st.v7lb(R.id.v7lb1);
		linearLayoutManager = new LinearLayoutManager(lei);
		v7lb.st.setLayoutManager(linearLayoutManager);
		// A change duration of 0 stops item updates from cross-fading.
		v7lb.st.getItemAnimator().setChangeDuration(0);
		// Each style3 item carries the fields read across this class: dqlj (page link), syzlj and
		// xyzlj (neighbour links), mhname and zjname.
		spq = v7lb.v7lbspq(style3.class, R.layout.style3);
		tx2 = st.tx(R.id.tx2);
		
		final xxbj xxbj12 = st.xxbj(R.id.xxbj12);
		final jdt jdt3 = st.jdt(R.id.jdt3);
		final wb wb6 = st.wb(R.id.wb6);
		
		// Start state: overlay xxbj12 shown with jdt3 at 0, menu hidden, and both menu panels at
		// g(0).
		xxbj12.kjd(View.VISIBLE);
		jdt3.jdz(0);
		xxbj5.kjd(View.GONE);
		xxbj8.g(0);
		xxbj10.g(0);
		xxbj8.yydx(10);
		
		// The title shown in wb3 comes from the extras; a chapter jump passes an empty name, and
		// onListScrolled later replaces the title from the first visible item.
		String zjname = sj.hqtz("zjname");
		wb3.zf(zjname);
		zjurl = sj.hqtz("zjurl");
		
		
		// The bar climbs one step per 50 ms tick until csh turns true: after the catalog is built,
		// or after the first load fails, when xxbj12 stays to show the failure.
		gj.xc(new Thread(){
				@Override
				public void run()
				{
					//进度条效果
					while (!csh)
					{
					gj.jmxc(new Runnable(){
										@Override
										public void run()
										{
											int progress = jdt3.jdz();
											progress = progress+1;
											// The bar stops at 96: a tick that would reach 97 is
											// dropped, so a slow load waits at 96 until csh is
											// set.
											if(progress<97){
												jdt3.jdz(progress);
											}
										}

									});
					gj.zt(50);
					}
					gj.jmxc(new Runnable(){
										@Override
										public void run()
										{
											// xxbj12 is hidden only when spq holds items, so after
											// a failed first load the failure text stays visible.
											if(spq.cd()>0){
												xxbj12.kjd(View.GONE);
											}
										}

									});
				}

			});
		
		gj.xc(new Thread(){
				@Override
				public void run()
				{
					gk gk = new gk(_APPINFO);
					// lasturl names the first chapter before it is requested, so scroll-triggered
					// requests never ask for it again.
					lasturl=zjurl;
					boolean success = gk.imgjz1(zjurl, spq, linearLayoutManager, llq1,-1);
					if(success){
						// Both directions are opened only after a successful first load; a failure
						// leaves syzpd and xyzpd false for the life of the screen.
						syzpd=true;
						xyzpd=true;
						gj.zt(1000);

						// The page link of item v7lb.dykjxm() locates the comic.
						int dykjxm = v7lb.dykjxm();
						Object dqljv = spq.hq(dykjxm, R.id.dqlj);

						String dqlj = String.valueOf(dqljv);
						// The pattern splits a page link into the part before /manhua/, the comic
						// segment and the page name. For a/manhua/b/c.html the index link built
						// below is a/manhua/b/index.html.
						zzbds comicPageMatcher = zf.zzbds(dqlj, "(.*?)/manhua/(.*?)/(.*?).html", 0);
						if(comicPageMatcher.pp()){
							String comicIndexUrl = comicPageMatcher.zf(1) + "/manhua/" + comicPageMatcher.zf(2) + "/index.html";
							xq xq1 = new xq(_APPINFO);
							// The index page is read as gb2312. Carriage returns and line feeds
							// are removed because .*? does not cross line breaks, so the catalog
							// pattern can only match entries that sit on one line.
							xq1.ym = wl.hq(comicIndexUrl, "gb2312");
							xq1.ym = zf.th(xq1.ym, "\r", "", true);
							xq1.ym = zf.th(xq1.ym, "\n", "", true);
							final String mhzj = xq1.mhzj();
							
							gj.jmxc(new Runnable(){
										@Override
										public void run()
										{

											// The lookup key is the same index link that
											// onListScrolled stores in mhUrl.
											cxsj mh = sj.sjk("data.db").cxsj("select * from readHistory where mhUrl='" + sqlText(comicIndexUrl) + "'");
											String lastReadUrl = "";
											if(mh.cxhs()>0){
												mh.dyh();
												// Column 5 of the comic's readHistory row is the chapter
												// last read; lasturl keeps the chapter last requested.
												lastReadUrl=mh.sj(5);
											}
											
											boolean success = zf.dy(mhzj, null);
                                            if (!success)
                                            {
                                                // Each catalog entry gives an href (group 1), a
                                                // title (group 2) and link text (group 3); only
                                                // groups 1 and 3 are used.
                                                zzbds zd = zf.zzbds(mhzj, "<li><a href=\"(.*?)\" title=\"(.*?)\">(.*?)</a></li>", 0);
                                                v7lb2 = st.v7lb(R.id.v7lb2);
                                                spq2 = v7lb2.v7lbspq(style8.class, R.layout.style8);
                                                // The catalog grid shows three chapters per row.
                                                GridLayoutManager g = new GridLayoutManager(lei, 3);
                                                v7lb2.st.setLayoutManager(g);
                                                // wz goes back to 0 so the catalog opens at the top
                                                // until onCatalogButtonClick marks the current
                                                // chapter.
                                                wz = 0;
                                                for (int zdi = 0; zd.pp(); zdi++)
                                                {
                                                    String zjnrurl = zd.zf(1);
                                                    // Each href is prefixed with a fixed host.
                                                    // onCatalogButtonClick compares this full link with
                                                    // the current page's dqlj value.
                                                    zjnrurl = "http://m.pufei8.com" + zjnrurl;
                                                    String zjname = zd.zf(3);

                                                    int[] id = new int[]{R.id.wb1, R.id.wb2};
                                                    String[] v = new String[]{zjname, zjnrurl};
                                                    // wb1 gets the chapter name and wb2 the full link.
                                                    spq2.j(id, v);
													spq2.sx();
													if(zf.dy(zjnrurl,lastReadUrl)){
														zf.dy(lastReadUrl,"");
													}
                                                }
                                            }
											// Setting csh ends the progress loop, here once the chapter
											// list has been filled.
											csh=true;
										}

									});
						}else{
							// No comic page to look up: the pages still end the progress loop.
							csh=true;
						}
					}else{
						gj.jmxc(new Runnable(){
										@Override
										public void run()
										{
											wb6.zf("加载失败!");
										}

									});
						csh=true;


					}
				}

			});
    }
	
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
	
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys return true, which consumes them. Every other key returns false and passes
		// on, the back key after gj.gb().
		boolean res = false;
      
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) { 
			linearLayoutManager = (LinearLayoutManager) v7lb.st.getLayoutManager();
			//判断当前是第几个列表项
			int thisFirstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
			// At item 0 the previous chapter is requested; anywhere else the list steps back one
			// item.
			if(thisFirstItemPosition==0){
				//加载新章
				Object syzljv = spq.hq(0, R.id.syzlj);
				syzlj = String.valueOf(syzljv);
				// While syzpd is false the press does nothing, but the key is still consumed.
				if (syzpd)
				{
					if(!zf.dy(syzlj,"没有上一章了")){
						// syzpd allows only one previous-chapter load at a time. It goes back to
						// true when the load ends, whether or not it succeeded.
						syzpd = false;
						xxbj2.kjd(View.VISIBLE);

						linearLayoutManager = (LinearLayoutManager) v7lb.st.getLayoutManager();
						gj.xc(new Thread()
							{
								@Override
								public void run()
								{
									thisFirstItemPosition_v = linearLayoutManager.findFirstVisibleItemPosition();
									startCount = spq.cd();
									gk gk = new gk(_APPINFO);
									// Previous-chapter requests pass 0 as the last argument; first
									// and next-chapter requests pass -1.
									boolean success = gk.imgjz1(syzlj, spq, linearLayoutManager, llq1,0);
									if (success)
									{
										syzpd = true;

										gj.jmxc(new Runnable(){
														@Override
														public void run()
														{
															int thisCount = spq.cd();
															int newCount = thisCount - startCount;
															// newCount is how much spq.cd() grew. For example,
															// 20 items before and 32 after with item 0 first
															// visible gives newCount 12 and scrollPos 12 + 0 - 1
															// = 11.
															int scrollPos = newCount + thisFirstItemPosition_v-1;
															linearLayoutManager = (LinearLayoutManager) v7lb.st.getLayoutManager();
															linearLayoutManager.scrollToPositionWithOffset(scrollPos, 0);
															// Every jump in this class is followed by
															// setStackFromEnd(true).
															linearLayoutManager.setStackFromEnd(true);
															xxbj2.kjd(View.GONE);
														}
													});
									}
									else
									{
										chapterLoadFailed(false);
									}
								}
							});
					}else{
						gj.ts(zf.zf(R.string.ts_diyihua));
					}
				}
			}else{
				linearLayoutManager.scrollToPositionWithOffset(thisFirstItemPosition-1,0);
				linearLayoutManager.setStackFromEnd(true);
			}
			res = true;
        }
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) { 
			//判断当前是第几个列表项
			linearLayoutManager = (LinearLayoutManager) v7lb.st.getLayoutManager();
			int thisFirstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
			int thisLastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
			int thisVisibleItemCount = linearLayoutManager.getChildCount();
			// This is true only when the last item is fully on screen and no gap sits between the
			// first and last positions. For example, 10 items with 7 to 9 visible and 3 children
			// gives 9 == 9 and 2 == 2.
			if (thisLastItemPosition == spq.cd() - 1 && thisLastItemPosition - thisFirstItemPosition == thisVisibleItemCount - 1)
			{
				// The list moves on one item before the next chapter is requested, so the press
				// still pages forward.
				linearLayoutManager.scrollToPositionWithOffset(thisFirstItemPosition+1,0);
				linearLayoutManager.setStackFromEnd(true);
				//加载新章
				int futurePosition = spq.cd() - 1;

				// The last item carries the next link of the bottom chapter.
				Object xyzljv = spq.hq(futurePosition, R.id.xyzlj);
				xyzlj = String.valueOf(xyzljv);

				if (xyzpd)
				{
					if(!zf.dy(xyzlj,"没有下一章了")){
						// Same guard for forward loads. xyzpd is restored when the load ends.
						xyzpd = false;
						xxbj4.kjd(View.VISIBLE);

						linearLayoutManager = (LinearLayoutManager) v7lb.st.getLayoutManager();
						gj.xc(new Thread()
							{
								@Override
								public void run()
								{
									gk gk = new gk(_APPINFO);
									boolean success = gk.imgjz1(xyzlj, spq, linearLayoutManager, llq1,-1);
									if (success)
									{
										xyzpd = true;

										gj.jmxc(new Runnable(){
														@Override
														public void run()
														{
															xxbj4.kjd(View.GONE);
														}
													});
									}
									else
									{
										chapterLoadFailed(true);
									}
								}
							});
					}else{
						gj.ts(zf.zf(R.string.ts_zuixinhua));
					}
				}
			}else{
				// Not at the end yet, so the press only moves one item down.
				linearLayoutManager.scrollToPositionWithOffset(thisFirstItemPosition+1,0);
				linearLayoutManager.setStackFromEnd(true);
			}
			res = true;
        }
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			gj.gb();
		}
        return  res; 
    }
	

	/**
	 * csh is written by the loader thread and polled by the progress thread; volatile makes the
	 * write visible to the poll.
	 */
	public volatile boolean csh = false;
	
    /**
     * The three handlers return false, the same result as WebViewClient's own default.
     */
    private boolean llq1ShouldOverrideUrlLoading(WebView view, String url){
        return false;
    }
	
    
    private boolean llq2ShouldOverrideUrlLoading(WebView view, String url){
        return false;
    }
    
    private boolean llq3ShouldOverrideUrlLoading(WebView view, String url){
        return false;
    }
    
    /**
     * Each state change gets its own worker. gk.imgjzpd is true only while the list is idle and
     * false while dragging or settling.
     */
    private void onListScrollStateChanged(final RecyclerView recyclerView, final int newState){
        gj.xc(new Thread(){
			@Override
			public void run()
			{
				if (newState == RecyclerView.SCROLL_STATE_IDLE)
				{
					gk.imgjzpd = true;
					// canScrollVertically(1) is false at the bottom edge; the spq.cd() check keeps
					// an empty list from reading item -1.
					if (!recyclerView.canScrollVertically(1) && spq.cd() > 0)
					{
						int futurePosition = spq.cd() - 1;
						xyzlj = String.valueOf(spq.hq(futurePosition, R.id.xyzlj));
						// A next link equal to lasturl has already been requested.
						if (xyzpd && !zf.dy(xyzlj, lasturl))
						{
							if (!zf.dy(xyzlj, "没有下一章了"))
							{
								xyzpd = false;
								gj.jmxc(new Runnable(){
												@Override
												public void run()
												{
													xxbj4.kjd(View.VISIBLE);
												}

											});
								linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
								gj.xc(new Thread(){

											@Override
											public void run()
											{
												gk gk = new gk(_APPINFO);
												// lasturl is set before the request, so scroll
												// events that arrive meanwhile see the same link and
												// skip it.
												lasturl = xyzlj;
												boolean success = gk.imgjz1(xyzlj, spq, linearLayoutManager, llq1, -1);
												if (success)
												{
													xyzpd = true;
													gj.jmxc(new Runnable(){
																	@Override
																	public void run()
																	{
																		xxbj4.kjd(View.GONE);
																	}
																});
												}
												else
												{
													// lasturl no longer names a chapter on its way, so the same one is asked for again.
													lasturl = null;
													chapterLoadFailed(true);
												}
											}
										});
							}else{
								gj.jmxc(new Runnable(){
												@Override
												public void run()
												{
													gj.ts(zf.zf(R.string.ts_zuixinhua));
												}
											});
							}
						}else{
							// Reached when the next link equals lasturl or a load is already
							// running; a running load hides this bar when it ends.
							gj.jmxc(new Runnable(){
											@Override
											public void run()
											{
												xxbj4.kjd(View.VISIBLE);
											}
										});
						}

					}
					// canScrollVertically(-1) is false at the top edge, where the previous chapter
					// is requested.
					if (!recyclerView.canScrollVertically(-1) && spq.cd() > 0)
					{
						syzlj = String.valueOf(spq.hq(0, R.id.syzlj));
						if (syzpd)
						{
							if (!zf.dy(syzlj, "没有上一章了"))
							{
								syzpd = false;

								gj.jmxc(new Runnable(){
												@Override
												public void run()
												{
													xxbj2.kjd(View.VISIBLE);
												}
											});
								linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
								gj.xc(new Thread(){

											@Override
											public void run()
											{
												thisFirstItemPosition_v = linearLayoutManager.findFirstVisibleItemPosition();
												startCount = spq.cd();
												gk gk = new gk(_APPINFO);
												boolean success = gk.imgjz1(syzlj, spq, linearLayoutManager, llq1, 0);
												if (success)
												{
													syzpd = true;
													gj.jmxc(new Runnable(){
																	@Override
																	public void run()
																	{
																		int thisCount = spq.cd();
																		int newCount = thisCount - startCount;
																		// Unlike the key and tap paths, no 1 is subtracted
																		// here: 20 items growing to 32 with item 0 first
																		// visible gives scrollPos 12.
																		int scrollPos = newCount + thisFirstItemPosition_v;
																		linearLayoutManager = (LinearLayoutManager) v7lb.st.getLayoutManager();
																		linearLayoutManager.scrollToPositionWithOffset(scrollPos, 0);
																		linearLayoutManager.setStackFromEnd(true);
																		xxbj2.kjd(View.GONE);
																	}
																});
												}
												else
												{
													chapterLoadFailed(false);
												}
											}
										});
							}else{
								gj.jmxc(new Runnable(){
												@Override
												public void run()
												{
													gj.ts(zf.zf(R.string.ts_diyihua));
												}
											});
								
							}
						}
					}
				}

				if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
				{
					gk.imgjzpd = false;
				}
				if (newState == RecyclerView.SCROLL_STATE_SETTLING)
				{
					gk.imgjzpd = false;
				}
			}	
		});
        
    }
    
    private void onListScrolled(final RecyclerView recyclerView, int dx, int dy){
        // Counts and positions are read on the calling thread and captured in final locals for the
        // worker threads below.
        LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int allItemCount = l.getItemCount();
        final int thisFirstItemPosition = l.findFirstVisibleItemPosition();
        final int thisLastItemPosition = l.findLastVisibleItemPosition();
        gj.xc(new Thread(){
				@Override
				public void run()
				{
					if (spq.cd() > 0)
					{
						// The reading position saved is always the first visible item's page,
						// comic name and chapter name.
						Object dqljv = spq.hq(thisFirstItemPosition, R.id.dqlj);
						Object mhname = spq.hq(thisFirstItemPosition, R.id.mhname);
						Object zjname = spq.hq(thisFirstItemPosition, R.id.zjname);

						String dqlj = String.valueOf(dqljv);
						zzbds comicPageMatcher = zf.zzbds(dqljv, "(.*?)/manhua/(.*?)/(.*?).html", 0);
						if (comicPageMatcher.pp())
						{
							String comicIndexUrl = comicPageMatcher.zf(1) + "/manhua/" + comicPageMatcher.zf(2) + "/index.html";
							final String mhUrl = comicIndexUrl; 
							final String dqUrl = String.valueOf(dqlj); 
							String mhName = String.valueOf(mhname);
							String timeStr = xt.sj(4);
							String iNames = "mhName,mhUrl,imgUrl,huaName,huaUrl,lastTime";
							// imgUrl is saved empty on insert; a separate thread fills it from the
							// comic index page.
							String iData = "'" + sqlText(mhName) + "','" + sqlText(mhUrl) + "','" + "" + "','" + sqlText(zjname) + "','" + sqlText(dqlj) + "','" + sqlText(timeStr) + "'";
							final sjk data = sj.sjk("data.db");
							// One scroll thread at a time looks the comic up and writes it, so a burst of
							// scroll events adds one row, not one each.
							synchronized (lei)
							{
								cxsj mh = data.cxsj("select * from readHistory where mhUrl='" + sqlText(mhUrl) + "'");
								if (mh.cxhs() > 0)
								{
									//检查是否最后阅读，
									//更新阅读时间和阅读话名称。
									mh.dyh();
									// Column 5 holds the last page link. The three updates run
									// only when the reader has moved to another page, and each is
									// a separate gxsj call with the same mhUrl condition.
									String lastDqlj = mh.sj(5);
									if (!zf.dy(lastDqlj, dqljv))
									{
										String zjnameV = String.valueOf(zjname);
										//更新记录集
										data.gxsj("readHistory", "huaName=" + "'" + sqlText(zjnameV) + "'", "mhUrl=" + "'" + sqlText(mhUrl) + "'");
										data.gxsj("readHistory", "huaUrl=" + "'" + sqlText(dqUrl) + "'", "mhUrl=" + "'" + sqlText(mhUrl) + "'");
										data.gxsj("readHistory", "lastTime=" + "'" + sqlText(timeStr) + "'", "mhUrl=" + "'" + sqlText(mhUrl) + "'");
									}
								}else{
								
										// A new comic gets its row first. Its cover link comes
										// from a second gb2312 fetch of the index page, with line
										// breaks removed as in onCreate.
										data.cjsj("readHistory", iNames, iData);
										gj.xc(new Thread(){
												@Override
												public void run()
												{
													xq xq1 = new xq(_APPINFO);
													xq1.ym = wl.hq(mhUrl, "gb2312");
													xq1.ym = zf.th(xq1.ym, "\r", "", true);
													xq1.ym = zf.th(xq1.ym, "\n", "", true);
													String mhimgurl = xq1.imgurl();
													data.gxsj("readHistory", "imgUrl='" + sqlText(mhimgurl) + "'", "mhUrl=" + "'" + sqlText(mhUrl) + "'");
												}
										});
								}
							}
						}
					}
				}
			});

		// The chapter title in wb3 follows the first visible item on every scroll callback.
		Object dqzjv = spq.hq(thisFirstItemPosition, R.id.zjname);

        wb3.zf(dqzjv);
        //滚动的距离大于0，下滚才自动完成载入
        if (dy > 0)
        {
            gj.xc(new Thread(){
                    @Override
                    public void run()
                    {
                        
						if (allItemCount - 1 - thisLastItemPosition < 5){
						int futurePosition = spq.cd() - 1;
						xyzlj = String.valueOf(spq.hq(futurePosition, R.id.xyzlj));
						if (xyzpd && !zf.dy(xyzlj, lasturl))
						{
							if (!zf.dy(xyzlj, "没有下一章了"))
							{
								xyzpd = false;
								linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
								gj.xc(new Thread(){
											@Override
											public void run()
											{
												gk gk = new gk(_APPINFO);
												lasturl = xyzlj;
												boolean success = gk.imgjz1(xyzlj, spq, linearLayoutManager, llq1, -1);
												if (success)
												{
													xyzpd = true;
													gj.jmxc(new Runnable(){
																	@Override
																	public void run()
																	{
																		xxbj4.kjd(View.GONE);
																	}
																});
												}
												else
												{
													// lasturl no longer names a chapter on its way, so the same one is asked for again.
													lasturl = null;
													chapterLoadFailed(true);
												}
											}
										});
							}else{
								gj.jmxc(new Runnable(){
												@Override
												public void run()
												{
													gj.ts(zf.zf(R.string.ts_zuixinhua));
												}
											});
							}
						}
						}

                    }
                });
        }
    }
	/**
	 * Link of the chapter most recently requested through the scroll paths; set to null after a
	 * failure.
	 */
	public String lasturl;
	
    /**
     * Catalog row of the current chapter, passed to v7lb2.xzwz when the catalog opens.
     */
    public int wz = 0;

    /**
     * Taps are split by where they land. A central box opens the menu, and elsewhere the upper
     * half pages back and the lower half pages forward. Returning false lets the list handle every
     * event, so scrolling and zoom still work.
     */
    private boolean onListTouch(View v, MotionEvent e){
        pm pm = xt.pm();
        // 获取手机的宽高 
        int screenHeight = pm.g;
        int screenWidth = pm.k;
        // Half-widths of the central box. For example, if these values come to 150 and 200 on a
        // 1080 x 1920 screen, the box spans x 390 to 690 and y 760 to 1160.
        int xq缓冲 = sj.zh(150).dpzpx() / 2;
        int ZJ缓冲 = sj.zh(200).dpzpx() / 2;
        int centerX = screenWidth / 2;
        //菜单边缘：
        int centerLeft = centerX - xq缓冲;
        int centerRight = centerX + xq缓冲;
        //详情菜单上下边缘：
        int centerTop = screenHeight / 2 - ZJ缓冲;
        int centerBottom = screenHeight / 2 + ZJ缓冲;

		
        int action = e.getAction();

        if (action == MotionEvent.ACTION_DOWN)
        {
			startY = e.getRawY();
        }
        if (action == MotionEvent.ACTION_UP)
        {
			// A tap is an UP at exactly the same raw Y as the DOWN; any vertical movement counts
			// as a scroll.
			if(e.getRawY()==startY){
            
				//创建详情菜单：
				//中间有菜单：
				if (e.getRawY() > centerTop && e.getRawY() < centerBottom && e.getRawX() > centerLeft && e.getRawX() < centerRight)
				{
					//掐开中央菜单：
					xxbj5.kjd(View.VISIBLE);
					gj.xc(new Thread(){
							@Override
							public void run()
							{
								int maxWidth = sj.zh(50).dpzpx();
								// Both threads step their panel through g values 1 up to maxWidth
								// - 1, calling gj.zt(1) between steps.
								for (int i = 1; i < maxWidth; i++)
								{
									g1 = i;
									gj.jmxc(new Runnable(){
													@Override
													public void run()
													{
														xxbj8.g(g1);
													}

												});
									gj.zt(1);
								}
							}
						});
					gj.xc(new Thread(){
							@Override
							public void run()
							{
								int maxWidth = sj.zh(50).dpzpx();
								for (int i = 1; i < maxWidth; i++)
								{
									g1 = i;
									gj.jmxc(new Runnable(){
													@Override
													public void run()
													{
														xxbj10.g(g1);
													}

												});
									gj.zt(1);
								}
							}
						});
				}else{
					// Above the middle of the screen the tap pages back, below it pages forward,
					// and a tap exactly on the middle does neither.
					if (e.getRawY() < screenHeight / 2 && spq.cd() > 0)
					{
						linearLayoutManager = (LinearLayoutManager) v7lb.st.getLayoutManager();
						//判断当前是第几个列表项
						int thisFirstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
						if(thisFirstItemPosition==0){
							//加载新章
							Object syzljv = spq.hq(0, R.id.syzlj);
							syzlj = String.valueOf(syzljv);
							if (syzpd)
							{
								if(!zf.dy(syzlj,"没有上一章了")){
									syzpd = false;
									xxbj2.kjd(View.VISIBLE);

									linearLayoutManager = (LinearLayoutManager) v7lb.st.getLayoutManager();
									gj.xc(new Thread()
										{
											@Override
											public void run()
											{
												thisFirstItemPosition_v = linearLayoutManager.findFirstVisibleItemPosition();
												startCount = spq.cd();
												gk gk = new gk(_APPINFO);
												boolean success = gk.imgjz1(syzlj, spq, linearLayoutManager, llq1,0);
												if (success)
												{
													syzpd = true;

													gj.jmxc(new Runnable(){
																	@Override
																	public void run()
																	{
																		int thisCount = spq.cd();
																		int newCount = thisCount - startCount;
																		int scrollPos = newCount + thisFirstItemPosition_v-1;
																		linearLayoutManager = (LinearLayoutManager) v7lb.st.getLayoutManager();
																		linearLayoutManager.scrollToPositionWithOffset(scrollPos, 0);
																		linearLayoutManager.setStackFromEnd(true);
																		xxbj2.kjd(View.GONE);
																	}
																});
												}
												else
												{
													chapterLoadFailed(false);
												}
											}
										});
								}else{
									gj.ts(zf.zf(R.string.ts_diyihua));
								}
							}
						}else{
							linearLayoutManager.scrollToPositionWithOffset(thisFirstItemPosition-1,0);
							linearLayoutManager.setStackFromEnd(true);
						}

					}
					if (e.getRawY() > screenHeight / 2 && spq.cd() > 0)
					{
						//判断当前是第几个列表项
						linearLayoutManager = (LinearLayoutManager) v7lb.st.getLayoutManager();
						int thisFirstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
						int thisLastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
						int thisVisibleItemCount = linearLayoutManager.getChildCount();
						// Same end-of-list test as the volume-down key, with the same step forward
						// before the request.
						if (thisLastItemPosition == spq.cd() - 1 && thisLastItemPosition - thisFirstItemPosition == thisVisibleItemCount - 1)
						{
							linearLayoutManager.scrollToPositionWithOffset(thisFirstItemPosition+1,0);
							linearLayoutManager.setStackFromEnd(true);
							//加载新章
							int futurePosition = spq.cd() - 1;

							Object xyzljv = spq.hq(futurePosition, R.id.xyzlj);
							xyzlj = String.valueOf(xyzljv);

							if (xyzpd)
							{
								if(!zf.dy(xyzlj,"没有下一章了")){
									xyzpd = false;
									xxbj4.kjd(View.VISIBLE);

									linearLayoutManager = (LinearLayoutManager) v7lb.st.getLayoutManager();
									gj.xc(new Thread()
										{
											@Override
											public void run()
											{
												gk gk = new gk(_APPINFO);
												boolean success = gk.imgjz1(xyzlj, spq, linearLayoutManager, llq1,-1);
												if (success)
												{
													xyzpd = true;

													gj.jmxc(new Runnable(){
																	@Override
																	public void run()
																	{
																		xxbj4.kjd(View.GONE);
																	}
																});
												}
												else
												{
													chapterLoadFailed(true);
												}
											}
										});
								}else{
									gj.ts(zf.zf(R.string.ts_zuixinhua));
								}
							}
						}else{
							linearLayoutManager.scrollToPositionWithOffset(thisFirstItemPosition+1,0);
							linearLayoutManager.setStackFromEnd(true);
						}

					}
				}
			}
        }

        return false;
    }
    
    
    private void onBackButtonClick(View v){
        gj.gb();
    }
    
    /**
     * Two threads count each panel's current g value down to 0, one step per gj.zt(1). Each thread
     * hides xxbj5 when it finishes, so the overlay goes as soon as the faster one ends.
     */
    private void onMenuCloseClick(View v){
        gj.xc(new Thread(){

                @Override
                public void run()
                {
                    int dqz = xxbj8.g();
                    while (dqz > 0)
                    {
                        dqz--;
                        g2 = dqz;
                        gj.jmxc(new Runnable(){
										@Override
										public void run()
										{
											xxbj8.g(g2);
										}

									});
                        gj.zt(1);
                    }
                    gj.jmxc(new Runnable(){
									@Override
									public void run()
									{
										xxbj5.kjd(View.GONE);
									}

								});
                }
            });
            gj.xc(new Thread(){

					@Override
					public void run()
					{
						int dqz = xxbj10.g();
						while (dqz > 0)
						{
							dqz--;
							g2 = dqz;
							gj.jmxc(new Runnable(){
											@Override
											public void run()
											{
												xxbj10.g(g2);
											}

										});
							gj.zt(1);
						}
						gj.jmxc(new Runnable(){
										@Override
										public void run()
										{
											xxbj5.kjd(View.GONE);
										}

									});
					}
				});
    }
	
	
    private void onCatalogButtonClick(View v){
		// v7lb2 and spq2 are assigned only after the first chapter and its catalog load
		// successfully. Before that, there is no catalog to open.
		if (v7lb2 == null)
		{
			return;
		}

		// The current chapter is the one whose page link matches item v7lb.dykjxm().
		int dykjxm = v7lb.dykjxm();
		Object dqljv = spq.hq(dykjxm, R.id.dqlj);

		String dqljstr = String.valueOf(dqljv);
		int sl = v7lb2.lbxmzs();
		if (sl != 0)
		{
			for (int i = 0;i < sl;i++)
			{

				Object wbv = spq2.hq(i, R.id.wb2);
				if (zf.dy(wbv, dqljstr))
				{
					// Each row's wb3 is set to the string "true" or "false". If several rows
					// match, wz keeps the last one.
					spq2.sz(i, R.id.wb3, "true");
					wz = i;
				}
				else
				{
					spq2.sz(i, R.id.wb3, "false");
				}

			}
			// One sx call after the loop applies all the marks together.
			spq2.sx();
        }


        gj.xc(new Thread(){
				@Override
				public void run()
				{
					final xxbj mulu_v = st.xxbj(R.id.mulu);
					gj.jmxc(new Runnable(){
                                    @Override
                                    public void run()
                                    {

                                        mulu_v.kjd(View.VISIBLE);
                                    }
                                });
					// The panel goes from an offset of sj.zh(400).dpzpx() to 0; the two close
					// handlers call dz.sx1 the other way, from 0 to the panel's height.
					int pos = sj.zh(400).dpzpx();
					dz vs = new dz(_APPINFO);
					vs.sx1(pos, 0, xxbj15);
					v7lb2.xzwz(wz);

				}
			});
    }
	//上一章
    private void onPreviousChapterClick(View v){
		// Uses the neighbour link of the current item, not of item 0, so the jump is relative to
		// the chapter being read.
		int dykjxm = v7lb.dykjxm();
		Object syzljv = spq.hq(dykjxm, R.id.syzlj);
		syzlj = String.valueOf(syzljv);
		// An empty link counts the same as the first-chapter marker.
		if (!zf.dy(syzlj, "没有上一章了") && !zf.dy(syzlj, ""))
		{
			gj.gb();
			// These keys match those onCreate reads. The new screen gets an empty name, and its
			// title comes from scrolling.
			String[] key = new String[]{"zjname", "zjurl"};
			String[] v1 = new String[]{"", syzlj};
			gj.tz(mhgk.class, key, v1);
		}else{
			gj.ts("已经是第一话了");
		}
	}
	//下一章
    private void onNextChapterClick(View v){
		int dykjxm = v7lb.dykjxm();
		Object xyzljv = spq.hq(dykjxm, R.id.xyzlj);

		xyzlj = String.valueOf(xyzljv);
		// Same checks as the previous-chapter jump, against the last-chapter marker.
		if (!zf.dy(xyzlj, "没有下一章了") && !zf.dy(xyzlj, ""))
		{
			gj.gb();
			String[] key = new String[]{"zjname", "zjurl"};
			String[] v1 = new String[]{"", xyzlj};
			gj.tz(mhgk.class, key, v1);

		}else{
			gj.ts(zf.zf(R.string.ts_zuixinhua));
		}
	}
	//弹出亮度菜单：
    private void onBrightnessButtonClick(View v){
		// The panel opened here hides again when it is tapped, through onBrightnessPanelClick.
		xxbj l = st.xxbj(R.id.liangdu);
		l.kjd(View.VISIBLE);
	}
	//图片
    private void onImageClick(View v){
		// The image button calls gj.gb(), the same call as the back button.
		gj.gb();
	}
	
	
	//向下放回
    private void onCatalogBackClick(View v){
        gj.xc(new Thread(){
				@Override
				public void run()
				{
					final xxbj mulu_v = st.xxbj(R.id.mulu);
					// The panel height is read on the worker thread and used as the end position
					// of the slide.
					int pos = xxbj15.st.getHeight();
					dz vs = new dz(_APPINFO);
					vs.sx1(0, pos, xxbj15);
					gj.jmxc(new Runnable(){
									@Override
									public void run()
									{
										mulu_v.kjd(View.GONE);
									}
								});
				}
			});
    }
	
	//向上缩回
    private void onCatalogClick(View v){
        // Same steps as onCatalogBackClick; this handler is attached to the mulu layout itself.
        gj.xc(new Thread(){
				@Override
				public void run()
				{
					final xxbj mulu_v = st.xxbj(R.id.mulu);
					int pos = xxbj15.st.getHeight();
					dz vs = new dz(_APPINFO);
					vs.sx1(0, pos, xxbj15);
					gj.jmxc(new Runnable(){
									@Override
									public void run()
									{
										mulu_v.kjd(View.GONE);
									}
								});
				}
			});
    }

	// A chapter load that failed frees its direction (next or previous) again and hides its
	// loading bar, so the chapter can be tried again.
	private void chapterLoadFailed(boolean next)
	{
		// next selects xyzpd and xxbj4; otherwise syzpd and xxbj2.
		final xxbj bar = next ? xxbj4 : xxbj2;
		if (next)
		{
			xyzpd = true;
		}
		else
		{
			syzpd = true;
		}
		gj.jmxc(new Runnable(){
				@Override
				public void run()
				{
					bar.kjd(View.GONE);
				}
			});
	}

	// 转义 SQL 字符串字面量中的单引号
	private static String sqlText(Object value)
	{
		// Every ' is doubled, so it's becomes it''s; a null value becomes the text null.
		return String.valueOf(value).replace("'", "''");
	}

    private void _$_viewAutomaticSettingEvent() {
        // Passing a null view makes the lookups below resolve against this activity.
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        ((WebView) findViewById(activity, view, R.id.llq1)).setWebViewClient(llq1Client);
        ((WebView) findViewById(activity, view, R.id.llq2)).setWebViewClient(llq2Client);
        ((WebView) findViewById(activity, view, R.id.llq3)).setWebViewClient(llq3Client);
        // The scroll listener and the touch listener are both attached to the page list v7lb1.
        ZoomRecyclerView listView = (ZoomRecyclerView) findViewById(activity, view, R.id.v7lb1);
        listView.addOnScrollListener(listScrollListener);
        listView.setOnTouchListener(listTouchListener);
        ((ImageButton) findViewById(activity, view, R.id.txan1)).setOnClickListener(backButtonClickListener);
        ((LinearLayout) findViewById(activity, view, R.id.xxbj9)).setOnClickListener(menuCloseClickListener);
        ((LinearLayout) findViewById(activity, view, R.id.xxbj18)).setOnClickListener(catalogButtonClickListener);
        ((LinearLayout) findViewById(activity, view, R.id.xxbj19)).setOnClickListener(previousChapterClickListener);
        ((LinearLayout) findViewById(activity, view, R.id.xxbj20)).setOnClickListener(nextChapterClickListener);
        ((LinearLayout) findViewById(activity, view, R.id.xxbj21)).setOnClickListener(brightnessButtonClickListener);
        ((ImageView) findViewById(activity, view, R.id.tx1)).setOnClickListener(imageClickListener);
        ((ImageButton) findViewById(activity, view, R.id.txan2)).setOnClickListener(catalogBackClickListener);
        ((LinearLayout) findViewById(activity, view, R.id.mulu)).setOnClickListener(catalogClickListener);
        ((SeekBar) findViewById(activity, view, R.id.tdt1)).setOnSeekBarChangeListener(brightnessSeekBarListener);
        ((LinearLayout) findViewById(activity, view, R.id.liangdu)).setOnClickListener(brightnessPanelClickListener);
        // __layoutIsLoaded runs only after every listener is attached.
        __layoutIsLoaded(activity, view);
    }
	
	/**
	 * lei and 类 both refer to this activity; the anonymous classes use lei as their context and as
	 * the lock in onListScrolled.
	 */
	public final mhgk lei = this;
    public final mhgk 类 = this;

	
}
