/*
 * Shows one category of comics as a paged list. The category name passed in under "name" is mapped
 * to a URL path segment, and page one is fetched on a background thread. Each further page is
 * fetched when the list comes to rest at its bottom. fl_class.add fills the shared adapter spq,
 * and the count it reports caps how far paging goes. The fields flPage, nowPage and jiazaipd are
 * written by these threads and read by the scroll handler, which checks jiazaipd before starting
 * another load. Pull-to-refresh clears the list and repeats the first load.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xlsxkj;
import i.runlibrary.app.v.xxbj;

import java.util.HashMap;

public class fl_list extends iActivity {
	
    /**
     * Total pages derived from flCount at 25 items per page; it stays 0 until the first load
     * succeeds, which blocks any next-page load.
     */
    public int flPage = 0;
    /**
     * Last page loaded; the next request asks for nowPage + 1.
     */
    public int nowPage = 0;
	/**
	 * True when a next-page load may start; it is cleared while a load runs and after a failed
	 * load, so a failure stops paging until refresh.
	 */
	public boolean jiazaipd = true;
	public String flname = "";
	public int flCount = 0;
	public v7lb v7lb = null;
	public v7lb.UserAdapter spq = null;
	public xxbj xxbj5 = null;
	public xlsxkj xlsx = null;

	// 下拉刷新监听
	private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			fl_list.this.onListRefresh();
		}
	};

	// 列表滚动监听
	private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			fl_list.this.onListScrollStateChanged(recyclerView, newState);
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			fl_list.this.onListScrolled(recyclerView, dx, dy);
		}
	};

	// 按钮点击监听
	private View.OnClickListener onCloseClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			fl_list.this.onCloseClick(view);
		}
	};

	/**
	 * Both fields refer to this same activity.
	 */
	public final fl_list lei = this;
	public final fl_list 类 = this;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置屏幕视图
		setContentView(R.layout.fl_list);

		// 按钮点击处理 setOnClickListener
		_$_viewAutomaticSettingEvent();

		// 设置状态栏颜色
		xt.pm().ztl("#ffff4700", 0);
		
		// 取出分类名称
		String type = sj.hqtz("name");
		st.wb(R.id.wb1).zf(type);
		
		// Maps the displayed category to the path segment used in the list URL; a name matching
		// none of these leaves flname at its initial value.
		if(zf.dy(type, "热血"))
			this.flname = "shaonianrexue";
		else if(zf.dy(type, "青春"))
			this.flname = "shaonvaiqing";
		else if(zf.dy(type, "仙侠"))
			this.flname = "wuxiagedou";
		else if(zf.dy(type, "科幻"))
			this.flname = "";
		else if(zf.dy(type, "耽美"))
			this.flname = "danmeirensheng";
		else if(zf.dy(type, "搞笑"))
			this.flname = "gaoxiaoxiju";
		else if(zf.dy(type, "推理"))
			this.flname = "zhentantuili";
		else if(zf.dy(type, "恐怖"))
			this.flname = "kongbulingyi";
		else if(zf.dy(type, "竞技"))
			this.flname = "jingjitiyu";
			
		xxbj5 = st.xxbj(R.id.xxbj5);
		xlsx = st.xlsxkj(R.id.xlsxkj1);
		v7lb = st.v7lb(R.id.v7lb1);
		
		// 设置列表适配器
        spq = v7lb.v7lbspq(style4.class, R.layout.style4, new v7lb.OnUserAdapterView(){
			@Override
			public void getView(final v7lb.UserAdapter adapter, final int index, View v) 
			{
				// 取出标志
				wb wb5 = st.wb(v, R.id.wb5);
				
				// 判断是否为网络失败提示项
				if(zf.dy(wb5.zf(), "true") && zf.dy(spq.hq(index, R.id.wb5), "true"))
				{
					xxbj row = st.xxbj(v, R.id.style4_v);
					xxbj content = st.xxbj(v, R.id.xxbj1);
					xxbj marker = st.xxbj(v, R.id.xxbj3);
					content.kjd(View.GONE);
					// Failure rows collapse to 40dp with only the marker visible, while normal
					// rows below use 140dp and hide the marker.
					row.g(sj.zh(40).dpzpx());	
					marker.kjd(View.VISIBLE);
				}
				else
				{				
					xxbj row = st.xxbj(v, R.id.style4_v);
					xxbj content = st.xxbj(v, R.id.xxbj1);
					xxbj marker = st.xxbj(v, R.id.xxbj3);
					content.kjd(View.VISIBLE);
					row.g(sj.zh(140).dpzpx());	
					marker.kjd(View.GONE);
					
					// 取出图片控件
					tx tx1 = st.tx(v, R.id.tx1);
								
					// 取出图片链接
					String imgUrl = st.wb(v, R.id.txlj).zf();
					
					// 加载图片
					image img = new image(_APPINFO);
					img.tj(tx1, imgUrl);
				}
			}
		});		
		
		// 下载网页加载漫画
		gj.xc(new Thread(){
			public void run()
			{
				String url = "http://m.pufei8.com/"+flname+"/view.html";
				fl_class flclass = new fl_class(_APPINFO);
				boolean pd = flclass.add(spq, url);
				if(pd)
				{
					flCount = flclass.flCount;
					
					// 根据全部话数计算出分页数
					float count = sj.zh(flCount).zfloat();
					// Rounds up: with flCount 51, 51/25f is 2.04 against integer 2, so pages
					// becomes 3; with 50 both are 2 and pages stays 2; with 0, pages is 0 and no
					// next page is ever requested.
					float exactPages = count / 25;
					int pages = flCount / 25;
					if(exactPages > pages)
						pages++;
					
					flPage = pages;
					nowPage = 1;
					jiazaipd = true;
				}
				else
				{	
					// 显示网络失败
					gj.jmxc(new Runnable(){
						public void run()
						{
							// 显示网络已断开
							HashMap map = new HashMap();
							map.put(R.id.wb5,"true");
							spq.list_S.add(map);
							spq.sx();
						}
					});
					// Leaving jiazaipd false after a failed first load keeps the scroll handler
					// from requesting page 2.
					jiazaipd = false;
				}
			}
		});
	}
	
	// 按钮点击处理
	private void onCloseClick(View view) {
		gj.gb();
	}

	// 滚屏监听事件
	private void onListScrollStateChanged(RecyclerView v,
				int newState) {
		if(newState == RecyclerView.SCROLL_STATE_IDLE)
		{		
			// The flag is cleared before the thread starts, so another idle event at the bottom
			// cannot start a second load of the same page; no page past flPage is asked for.
			if(!v.canScrollVertically(1) && jiazaipd && nowPage < flPage)
			{
				// 已滚动到底部，加载下一页
				jiazaipd = false;
				// 显示加载提示
				xxbj5.kjd(View.VISIBLE);
				gj.xc(new Thread(){
					public void run()
					{
						// 下载网页加载漫画
						fl_class flclass = new fl_class(_APPINFO);
						// Pages after the first use view_N.html, so after page 1 the request is
						// view_2.html; nowPage moves only once that load succeeds.
						int flpage = nowPage + 1;
						String url = "http://m.pufei8.com/"+flname+"/view_"+flpage+".html";
						boolean pd = flclass.add(spq, url);		
										
						if(pd)
						{
							// 当前页码加1
							nowPage = flpage;
				
							// 关闭加载提示动画
							gj.jmxc(new Runnable(){
								public void run()
								{
									// 隐藏加载提示框
									xxbj5.kjd(View.GONE);
								}
							});		
							
							jiazaipd = true;
						}
						else
						{
							// A failed page load leaves nowPage unchanged and jiazaipd false, so
							// scrolling no longer retries; only onListRefresh sets it true again.
							jiazaipd = false;
						
							gj.jmxc(new Runnable(){
								public void run()
								{
									// 隐藏加载提示框
									xxbj5.kjd(View.GONE);
								}
							});
						}
					}
				});
			}
			
			v.canScrollVertically(-1);
		}		
	}
	
	private void onListScrolled(RecyclerView v, int dx, int dy) {
	}
	
	// 刷新重新加载数据
	private void onListRefresh() {
		// Resetting first means nowPage < flPage is false, so the scroll handler cannot request a
		// page of the old listing while page one reloads.
		this.flPage = 0;
		this.nowPage = 0;
		this.jiazaipd = true;
		this.flCount = 0;
		spq.sc();
		// 下载网页加载漫画
		gj.xc(new Thread(){
			public void run()
			{
				String url = "http://m.pufei8.com/"+flname+"/view.html";
				fl_class flclass = new fl_class(_APPINFO);
				boolean pd = flclass.add(spq, url);
				if(pd)
				{
					flCount = flclass.flCount;
					
					// 根据全部话数计算出分页数
					float count = sj.zh(flCount).zfloat();
					float exactPages = count / 25;
					int pages = flCount / 25;
					if(exactPages > pages)
						pages++;
					
					flPage = pages;
					nowPage = 1;
					jiazaipd = true;
				}
				else
				{	
					// 显示网络失败
					gj.jmxc(new Runnable(){
						public void run()
						{
							// 显示网络已断开
							HashMap map = new HashMap();
							map.put(R.id.wb5,"true");
							spq.list_S.add(map);
							spq.sx();
						}
					});
					jiazaipd = false;
				}
			}
		});

		// This runs right after the load thread is started, not after the load finishes.
		xlsx.kg(false);
	}

	/**
	 * onCreate calls this before the list and adapter are set up; it binds tx1 clicks, v7lb1
	 * scroll events and the xlsxkj1 refresh gesture to the handlers above.
	 */
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	// 绑定控件事件
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		((ImageView) findViewById(activity, view, R.id.tx1)).setOnClickListener(onCloseClickListener);
		((RecyclerView) findViewById(activity, view, R.id.v7lb1)).addOnScrollListener(onScrollListener);
		((SwipeRefreshLayout) findViewById(activity, view, R.id.xlsxkj1)).setOnRefreshListener(onRefreshListener);
		__layoutIsLoaded(activity, view);
	}
}
