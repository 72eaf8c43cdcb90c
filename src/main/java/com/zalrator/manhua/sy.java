/*
 * Builds the home screen. __layoutIsLoaded caches the views in fields, matches a fixed string
 * against a four-group pattern to fill qjbl.lb_id_arr and qjbl.lb_img_arr, and gives the hdct1
 * banner one lb_list page per match. It then fetches a page with wl.hq and hands the text, with
 * line breaks removed, to an nr parser together with v7lb1 and v7lb2. Each banner page selection
 * schedules a step to the next page after 3 seconds, and touches on the scroll view set the top
 * bar's alpha from the scroll offset. Blocking steps such as gj.zt and wl.hq sit in Thread objects
 * passed to gj.xc, and view changes are wrapped in Runnables passed to gj.jmxc.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

public class sy extends iActivity{
	
	public final sy lei = this;
	public final sy 类 = this;
	
	/**
	 * Set in __layoutIsLoaded and read by the delayed banner steps, so it stays null until the
	 * layout has loaded.
	 */
	public hdct hdct1 = null;
	/**
	 * Count of banner waits still sleeping; onBannerPageSelected uses it to let only the latest
	 * wait act.
	 */
	public int hdpd = 0;
	public View qjobj = null;//layout root
	public View qthd_vw = null;//nestedscrollview
	/**
	 * Top bar whose background alpha follows the scroll offset.
	 */
	public xxbj xxbj1 = null;
	public v7lb v7lb1 = null;
	public v7lb v7lb2 = null;
	public v7lb v7lb3 = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sy);
		_$_viewAutomaticSettingEvent();
	}
	
	@Override
	public void __layoutIsLoaded(Activity layoutActivity, View layoutView)
	{
		hdct1 = st.hdct(layoutView, R.id.hdct1);
		qjobj = layoutView;
		v7lb1 = st.v7lb(layoutView,R.id.v7lb1);
		v7lb2 = st.v7lb(layoutView,R.id.v7lb2);
		v7lb3 = st.v7lb(layoutView,R.id.v7lb3);
		xxbj1 = st.xxbj(qjobj,R.id.xxbj1);
		xxbj1.bj("#00ff4700");

		//Data Load
		gj.xc(new Thread(){
			@Override
			public void run(){
				gj.jmxc(new Runnable(){
					@Override
					public void run(){
						// Fixed banner source: three anchor entries joined by ';', each shaped the
						// way the pattern below expects.
						String data ="<a href=\"http://m.pufei8.com/manhua/1335/\" target=\"_blank\"><mip-img src=\"@20200614201500Aicy.png\">http://m.pufei8.com/manhua/1335/</mip-img><div class=\"mip-carousle-subtitle\">http://m.pufei8.com/manhua/1335/</div></a>;<a href=\"http://m.pufei8.com/manhua/1418/\" target=\"_blank\"><mip-img src=\"@20200614235833Aicy.png\">http://m.pufei8.com/manhua/1418/</mip-img><div class=\"mip-carousle-subtitle\">http://m.pufei8.com/manhua/1418/</div></a>;<a href=\"http://m.pufei8.com/manhua/3094/\" target=\"_blank\"><mip-img src=\"@20200614235456Aicy.png\">http://m.pufei8.com/manhua/3094/</mip-img><div class=\"mip-carousle-subtitle\">http://m.pufei8.com/manhua/3094/</div></a>";
						// Four groups: href, mip-img src, the image text and the subtitle; only
						// groups 1 and 2 are stored.
						String req = "<a href=\"(.*?)\" target=\"_blank\"><mip-img src=\"(.*?)\">(.*?)</mip-img><div class=\"mip-carousle-subtitle\">(.*?)</div></a>";
						// first pass only counts the matches to size the arrays
						zf.zzbds zt = zf.zzbds(data,req,0);
						int i = 0;
						while(zt.pp()){
							i++;
						}
						// All four arrays get exactly one slot per match, so the second pass
						// cannot overrun them; with no match they are all empty.
						qjbl.lb_id_arr = new String[i];
						qjbl.lb_img_arr = new String[i];
						Object[] data1 = new Object[i];
						Object[] data2 = new Object[i];
						int index = 0;
						// A fresh matcher is needed because the counting pass has used up zt.
						zf.zzbds zt2 = zf.zzbds(data,req,0);
						while(zt2.pp()){
							qjbl.lb_id_arr[index] = zt2.zf(1);
							qjbl.lb_img_arr[index] = zt2.zf(2);
							// The page class and its layout go into the two parallel arrays at the
							// same index.
							data1[index] = lb_list.class;
							data2[index] = R.layout.lb_list;
							index++;
						}
						// lb_list reads the arrays from this counter: every load starts at 0
						qjbl.lb_shu = 0;
						hdct1.jm(data1,data2);
						// After a 3000 ms wait the banner is stepped on by one but never past the
						// end: with hcjmsl() 3 and zsjm() 2, cur is 3 and nothing is set.
						gj.xc(new Thread(){
							@Override
							public void run(){
								gj.zt(3*1000);
								gj.jmxc(new Runnable(){
									@Override
									public void run(){
										int cur = (hdct1.zsjm()+1);
										if(cur != hdct1.hcjmsl()){
											hdct1.zsjm(cur);
										}
									}
								});
							}
						});
					}
				});
			}
		});

		//Data Load
		gj.xc(new Thread(){
			@Override
			public void run(){
				String urlStr = "http://m.pufei8.com/";
				// data is final so the Runnable below can read it.
				final String data = wl.hq(urlStr,"gb2312");
				gj.jmxc(new Runnable(){
					@Override
					public void run(){
						// Two separate managers are needed because a RecyclerView LayoutManager
						// can be attached to only one RecyclerView at a time.
						GridLayoutManager lm = new GridLayoutManager(lei,2);
						GridLayoutManager lm2 = new GridLayoutManager(lei,2);
						nr parser = new nr(_APPINFO);
						String data1 = zf.th(data,"\r","",true);
						parser.ym = zf.th(data1,"\n","",true);
						parser.jxlz(v7lb1,lm);
						parser.zxgx(v7lb2,lm2);
					}
				});
				
			}
		});
	}
	
	private ViewPager.OnPageChangeListener bannerPageChangeListener = new ViewPager.OnPageChangeListener() { 
		@Override
		public void onPageSelected(int p1)
		{
			onBannerPageSelected(p1);
		}
		@Override
		public void onPageScrolled(int p1, float p2, int p3)
		{
			onBannerPageScrolled(p1, p2, p3);
		}
		@Override
		public void onPageScrollStateChanged(int p1)
		{
			onBannerPageScrollStateChanged(p1);
		}
	};
	// moves the banner on 3 seconds after the last page change, unless another change came in meanwhile
	private void onBannerPageSelected(int p1)
	{
		gj.xc(new Thread(){
			@Override
			public void run(){
				// Each selection adds one before its 3000 ms wait, and only a thread that wakes as
				// the last one left advances the banner. With selections 1 s apart, the first
				// thread wakes with hdpd 2, drops it to 1 and does nothing; the second wakes with
				// 1, drops it to 0 and advances.
				hdpd++;
				gj.zt(3000);
				if(hdpd > 1){
					hdpd--;
				}else{
					hdpd--;
					gj.jmxc(new Runnable(){
						@Override
						public void run(){
							int next = (hdct1.zsjm()+1);
							// Wraps round: with hcjmsl() 3 and zsjm() 2, next is 3, so zsjm(0) is
							// set instead.
							if(next == hdct1.hcjmsl()){
								hdct1.zsjm(0);
							}else{
								hdct1.zsjm(next);
							}
						}
					});
				}
			}
		});
	}
	private void onBannerPageScrolled(int p1, float p2, int p3)
	{
		
	}
	private void onBannerPageScrollStateChanged(int p1)
	{
		
	}
	
	
	private RecyclerView.OnItemTouchListener list1TouchListener = new RecyclerView.OnItemTouchListener() { 
		@Override
		public boolean onInterceptTouchEvent(RecyclerView p1, MotionEvent p2)
		{
			return onList1InterceptTouchEvent(p1, p2);
		}
		@Override
		public void onTouchEvent(RecyclerView p1, MotionEvent p2)
		{
			onList1TouchEvent(p1, p2);
		}
		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean p1)
		{
			onList1RequestDisallowInterceptTouchEvent(p1);
		}
	};
	/**
	 * Returning false intercepts nothing and leaves every touch to the list itself; the other two
	 * lists behave the same way.
	 */
	private boolean onList1InterceptTouchEvent(RecyclerView p1, MotionEvent p2)
	{
		return false;
	}
	private void onList1TouchEvent(RecyclerView p1, MotionEvent p2)
	{
		
	}
	private void onList1RequestDisallowInterceptTouchEvent(boolean p1)
	{
		
	}
	
	
	private RecyclerView.OnItemTouchListener list2TouchListener = new RecyclerView.OnItemTouchListener() { 
		@Override
		public boolean onInterceptTouchEvent(RecyclerView p1, MotionEvent p2)
		{
			return onList2InterceptTouchEvent(p1, p2);
		}
		@Override
		public void onTouchEvent(RecyclerView p1, MotionEvent p2)
		{
			onList2TouchEvent(p1, p2);
		}
		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean p1)
		{
			onList2RequestDisallowInterceptTouchEvent(p1);
		}
	};
	private boolean onList2InterceptTouchEvent(RecyclerView p1, MotionEvent p2)
	{
		
		return false;
	}
	private void onList2TouchEvent(RecyclerView p1, MotionEvent p2)
	{
		
	}
	private void onList2RequestDisallowInterceptTouchEvent(boolean p1)
	{
		
	}
	
	private RecyclerView.OnItemTouchListener list3TouchListener = new RecyclerView.OnItemTouchListener() { 
		@Override
		public boolean onInterceptTouchEvent(RecyclerView p1, MotionEvent p2)
		{
			return onList3InterceptTouchEvent(p1, p2);
		}
		@Override
		public void onTouchEvent(RecyclerView p1, MotionEvent p2)
		{
			onList3TouchEvent(p1, p2);
		}
		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean p1)
		{
			onList3RequestDisallowInterceptTouchEvent(p1);
		}
	};
	private boolean onList3InterceptTouchEvent(RecyclerView p1, MotionEvent p2)
	{
		
		return false;
	}
	private void onList3TouchEvent(RecyclerView p1, MotionEvent p2)
	{
		
	}
	private void onList3RequestDisallowInterceptTouchEvent(boolean p1)
	{
		
	}
	
	private View.OnTouchListener scrollTouchListener = new View.OnTouchListener() { 
		@Override
		public boolean onTouch(View nestedScrollView, MotionEvent p2)
		{
			return onScrollTouch(nestedScrollView, p2);
		}
	};
	// fades the top bar in with the scroll position
	private boolean onScrollTouch(final View nestedScrollView, MotionEvent p2)
	{
		st.qtgd(nestedScrollView);
		// Kept in a field because the Runnables queued on ACTION_UP read it after this call has
		// returned.
		qthd_vw = nestedScrollView;
		if(p2.getAction() == MotionEvent.ACTION_DOWN)
		{
			// alpha is the scroll offset divided by 10: scrollY 250 gives 25, scrollY 1000 or more
			// gives 100 and the opaque #ffff4700, and 0 to 9 give 0 and a fully transparent bar.
			int alpha = (nestedScrollView.getScrollY())/10;
			if(alpha == 0){
				xxbj1.bj("#00ff4700");
			}else if(alpha < 10){
				xxbj1.bj("#0"+sj.zh(alpha).zstring()+"ff4700");
			}else if(alpha < 100){
				xxbj1.bj("#"+sj.zh(alpha).zstring()+"ff4700");
			}else if(alpha >= 100){
				xxbj1.bj("#ffff4700");
			}
		}else if(p2.getAction() == MotionEvent.ACTION_UP)
		{
			// keeps updating for a while as the scroll settles
			gj.xc(new Thread(){
					@Override
					public void run(){
						// Ten updates 50 ms apart, so the bar follows the scroll for about half a
						// second after the finger lifts.
						for(int i = 0;i < 10;i++){
							gj.jmxc(new Runnable(){
									@Override
									public void run(){
										int alpha = (qthd_vw.getScrollY())/10;
										if(alpha == 0){
											xxbj1.bj("#00ff4700");
										}else if(alpha < 10){
											xxbj1.bj("#0"+sj.zh(alpha).zstring()+"ff4700");
										}else if(alpha < 100){
											xxbj1.bj("#"+sj.zh(alpha).zstring()+"ff4700");
										}else if(alpha >= 100){
											xxbj1.bj("#ffff4700");
										}
									}
								});
							gj.zt(50);
						}
						
					}
				});
		}else if(p2.getAction() == MotionEvent.ACTION_MOVE){
			// Same mapping as on ACTION_DOWN, applied on every move.
			int alpha = (nestedScrollView.getScrollY())/10;
			if(alpha == 0){
				xxbj1.bj("#00ff4700");
			}else if(alpha < 10){
				xxbj1.bj("#0"+sj.zh(alpha).zstring()+"ff4700");
			}else if(alpha < 100){
				xxbj1.bj("#"+sj.zh(alpha).zstring()+"ff4700");
			}else if(alpha >= 100){
				xxbj1.bj("#ffff4700");
			}
		}
		// Returning false leaves the event unconsumed, so the NestedScrollView still scrolls.
		return false;
	}
	
	private LinearLayout.OnClickListener searchClickListener = new LinearLayout.OnClickListener() { 
		@Override
		public void onClick(View p1)
		{
			onSearchClick(p1);
		}
	};
	private void onSearchClick(View p1)
	{
		gj.tz(search.class);
	}
	
	
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}
	
	@Override
	public void _$_viewAutomaticSettingEvent(Activity lyActivity, View lyView) {
		// These locals shadow the fields of the same names; the fields are only filled by
		// __layoutIsLoaded, which is called last.
		ViewPager hdct1 = (ViewPager)findViewById(lyActivity, lyView, R.id.hdct1);
		hdct1.setOnPageChangeListener(bannerPageChangeListener);
		RecyclerView v7lb1 = (RecyclerView)findViewById(lyActivity, lyView, R.id.v7lb1);
		v7lb1.addOnItemTouchListener(list1TouchListener);
		RecyclerView v7lb2 = (RecyclerView)findViewById(lyActivity, lyView, R.id.v7lb2);
		v7lb2.addOnItemTouchListener(list2TouchListener);
		LinearLayout xxbj3 = (LinearLayout)findViewById(lyActivity, lyView, R.id.xxbj3);
		RecyclerView v7lb3 = (RecyclerView)findViewById(lyActivity, lyView, R.id.v7lb3);
		v7lb3.addOnItemTouchListener(list3TouchListener);
		NestedScrollView qtgd1 = (NestedScrollView)findViewById(lyActivity, lyView, R.id.qtgd1);
		qtgd1.setOnTouchListener(scrollTouchListener);
		LinearLayout xxbj2 = (LinearLayout)findViewById(lyActivity, lyView, R.id.xxbj2);
		xxbj2.setOnClickListener(searchClickListener);
		// Runs after every listener is attached, so the banner pages are added with the page
		// change listener already in place.
		__layoutIsLoaded(lyActivity, lyView);
	}
	
}
