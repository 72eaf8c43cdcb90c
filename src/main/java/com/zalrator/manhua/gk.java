/*
 * Loads one chapter's pages into a shared list adapter, together with the comic title, chapter
 * title and links to the neighbouring chapters. imgjz1 runs its network requests in sequence: it
 * takes the comic code and chapter id from the chapter URL, asks an image API for the page list,
 * fetches the chapter HTML for titles, and queries the previous and next chapter endpoints. When
 * the API does not yet report "true", it opens a helper page in the llq browser and polls the API
 * until the code stops being "false". The rows are built inside a Runnable handed to gj.jmxc, and
 * jz later loads one row's image into its view.
 */
package com.zalrator.manhua;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import java.util.HashMap;

import org.json.JSONObject;

// 漫画下载类
public class gk extends iClass
{
	public static boolean pd_top = false;
	public v7lb.UserAdapter spq1 = null;
	public static float startY = -1;					// 起点的Y坐标	
	public static boolean xyh_pd = false;				// 是否还有下一话
	public static boolean syh_pd = false;				// 是否还有上一话
	public LinearLayoutManager linearLayoutManager = null;
	public String[] imgarr = null;						// 图片数组
	public String rooturl = "http://m.pufei8.com";		// 网站根目录Url
	public String llqurl = null;						// 浏览器加载的地址
	public llq llq = null;
	public String[] data = null;
	public String mhname = "";
	public String zjname = "";
	public String syzurl = "";
	public String xyzurl = "";
	/**
	 * Insert mode copied from imgjz1: -1 appends rows, 0 inserts them at the top in page order,
	 * and any other value adds none.
	 */
	public int fx1 = 0;
	public String url1 = "";
	public static boolean imgjzpd = true;
	public final gk lei = this;
	public final gk 类 = this;

	public gk(AppInfo info)
	{
		super(info);
	}
	
	// 加载一话漫画图片
	public boolean imgjz1(String url, v7lb.UserAdapter adapter, LinearLayoutManager linearLayoutManager, llq webLoader, int insertMode)
	{
		// Returns false when the URL does not match the chapter pattern or either first fetch
		// returns nothing; otherwise returns true after passing the row-building Runnable to
		// gj.jmxc.
		boolean ret = false;
		// The arguments are kept in fields because the Runnables below read them.
		this.url1 = url;
		this.llq = webLoader;
		this.spq1 = adapter;
		this.linearLayoutManager = linearLayoutManager;
		this.fx1 = insertMode;
		this.data = null;
		this.imgarr = null;
		// 解析漫画编号和话编号
		// Group 1 is the comic code and group 2 is the chapter id, and both are used in every
		// request below.
		zf.zzbds match = zf.zzbds(url1, "http://m.pufei8.com/manhua/(.*?)/(.*?).html(.*?)", 0);
		if(match.pp()){
			final String mhCode = match.zf(1);
			final String hua = match.zf(2);
			// 从接口查询图片数据
			String apiUrl = "http://api.comic-reader.example/select.php?yeid=" + hua;
			String apiData = wl.hq(apiUrl,"utf-8");
			String apiCode = "false";
			// A null body or the text "null" aborts before the HTML is fetched.
			if(zf.dy(apiData,null) || zf.dy(apiData, "null")){
				gj.jmxc(new Runnable(){
					public void run(){
						gj.ts("加载失败，请稍后重试");
					}
				});
				return ret;
			}
			zf.json apiJson = zf.json(apiData);
			JSONObject apiObj = apiJson.json;
			// The code is compared as a string: "true" means the page list is ready, and "false"
			// starts the wait below.
			apiCode = String.valueOf(apiJson.hq(apiObj,"code"));
			// 从html中取得相关参数
			String temp = wl.hq(url1,"gb2312");
			if(zf.dy(temp,null) || zf.dy(temp, "null")){
				gj.jmxc(new Runnable(){
					public void run(){
						gj.ts("加载失败，可能得原因有：\n" +
							  "1.没有网络\n" +
							  "2.已经是最新话\n" +
							  "3.该漫画已经被下架\n" +
							  "4.此话已被删除");
					}
				});
				return ret;
			}
			else {
				// Line breaks are removed so the title pattern, which expects the h1 and its link
				// on one line with fixed spacing, can match.
				temp = zf.th(temp, "\r", "", true);
				temp = zf.th(temp, "\n", "", true);
				// 取漫画名称
				this.zjname="";
				zf.zzbds match2 = zf.zzbds(temp,
						"<h1 class=\"manga-title\" id=\"mangaTitle\">                <a href=\"(.*?)\">(.*?)</a>(.*?)</h1>"
				,0);
				// Group 2, the link text, is taken as the comic name and group 3, the text after
				// the link, as the chapter name; without a match both become "null".
				if(match2.pp()){
					this.mhname = match2.zf(2);
					this.zjname = match2.zf(3);
				}
				else {
					this.mhname = "null";
					this.zjname = "null";
				}
				// 取上一话的地址
				String tempUrl = "http://m.pufei8.com/e/extend/ret_page/mindex.php?bid="+mhCode+"&id="+hua+"&u=0";
				String tempData = wl.hq(tempUrl,"gb2312");
				String tempCode = "";
				try{
					zf.json tempJson = zf.json(tempData);
					JSONObject tempObj = tempJson.json;
					tempCode = String.valueOf(tempJson.hq(tempObj,"status"));
					if(zf.dy(tempCode,"1")){
						this.syzurl = String.valueOf(tempJson.hq(tempObj,"url"));
						this.syzurl = this.rooturl + this.syzurl;
					}
					else {
						this.syzurl = "没有上一章了";
					}
				}
				catch (Throwable e) {
					// 解析失败时忽略
				}
				// 取下一话的地址
				tempUrl = "http://m.pufei8.com/e/extend/ret_page/mindex.php?bid="+mhCode+"&id="+hua+"&u=1";
				tempData = wl.hq(tempUrl,"gb2312");
				try{
					zf.json tempJson = zf.json(tempData);
					JSONObject tempObj = tempJson.json;
					tempCode = String.valueOf(tempJson.hq(tempObj,"status"));
					if(zf.dy(tempCode,"1")){
						this.xyzurl = String.valueOf(tempJson.hq(tempObj,"url"));
						this.xyzurl = this.rooturl + this.xyzurl;
					}
					else {
						this.xyzurl = "没有下一章了";
					}
				}
				catch (Throwable e) {
					// Unlike the previous-chapter block, a parse failure here is passed to gj.sc.
					gj.sc(e);
				}
					
					// Entered for any code other than "true"; the polling loop itself runs only
					// while the code is exactly "false".
					if (!zf.dy(apiCode,"true")) {
						// 显示并刷新网页
						this.llqurl = "http://api.comic-reader.example/?mhid="+mhCode+"&yeid="+hua;
						gj.jmxc(new Runnable(){
							public void run(){
								llq.zrwz(llqurl);
							}
						});
						// 等待接口返回数据，期间定时重新加载网页
						int llqtime = 0;
						int timer = 0;
						while(zf.dy(apiCode,"false")){
							// On every seventh pass (timer minus llqtime above 6) the helper page
							// is reloaded; each pass refetches the API and calls gj.zt(500).
							if((timer-llqtime)>3*2){
								gj.jmxc(new Runnable(){
									public void run(){
										llq.zrwz(llqurl);
									}
								});
								llqtime = timer;
							}
							apiUrl = "http://api.comic-reader.example/select.php?yeid=" + hua;
							apiData = wl.hq(apiUrl,"utf-8");
							apiJson = zf.json(apiData);
							apiObj = apiJson.json;
							apiCode = String.valueOf(apiJson.hq(apiObj,"code"));
							timer++;
							gj.zt(500);
						}   
						Object json = apiJson.hq(apiObj,"json");
						// The json value is flattened by removing brackets and quotes, then split
						// on commas, so ["a.jpg","b.jpg"] gives a.jpg and b.jpg.
						temp = zf.th(json,"[","");
						temp = zf.th(temp,"]","");
						temp = zf.th(temp,"\"","");
						this.data = zf.fg(temp,",");
						gj.jmxc(new Runnable(){
								public void run(){
									imgarr = new String[data.length];
									// 生成列表数据
									int zong=0;
									int yeshu=1;
									for (String item : data) {
										String id = sj.zh(yeshu).zstring();
										// Unless zf.cz reports either scheme in item, the image
										// host prefix is added.
										if (!zf.cz(item,"http://") && !zf.cz(item,"https://"))
											item="http://res.img.youzipi.net/"+item;

										// 将图片加入列表
										HashMap map = new HashMap();
										// Every row carries the chapter-level fields, so any row
										// can supply the titles and neighbour links; bcdz starts
										// as "null".
										map.put(R.id.mhname,mhname);
										map.put(R.id.zjname,zjname);
										map.put(R.id.syzlj,syzurl);
										map.put(R.id.xyzlj,xyzurl);
										map.put(R.id.dqlj,url1);
										map.put(R.id.wb1,id);
										map.put(R.id.wb2,item);
										map.put(R.id.bcdz,"null");
										// 根据插入方式添加到列表
										if(fx1 == -1){
											spq1.list_S.add(map);
										}
										else if(fx1 == 0){
											spq1.list_S.add(zong, map);
										}
										spq1.sx();
										zong++;
										yeshu++;
									}
								}
							});
					}		
					else {
						// 解析图片地址
						Object json = apiJson.hq(apiObj,"json");
						temp = zf.th(json,"[","");
						temp = zf.th(temp,"]","");
						temp = zf.th(temp,"\"","");
						this.data = zf.fg(temp,",");
						gj.jmxc(new Runnable(){
								public void run(){
									imgarr = new String[data.length];
									// 生成列表数据
									int zong=0;
									int yeshu=1;
									for (String item : data) {
										String id = sj.zh(yeshu).zstring();
										if (!zf.cz(item,"http://") && !zf.cz(item,"https://"))
											item="http://res.img.youzipi.net/"+item;

										// 将图片加入列表
										HashMap map = new HashMap();
										map.put(R.id.mhname,mhname);
										map.put(R.id.zjname,zjname);
										map.put(R.id.syzlj,syzurl);
										map.put(R.id.xyzlj,xyzurl);
										map.put(R.id.dqlj,url1);
										map.put(R.id.wb1,id);
										map.put(R.id.wb2,item);
										map.put(R.id.bcdz,"null");
										// 根据插入方式添加到列表
										if(fx1 == -1){
											spq1.list_S.add(map);
										}
										else if(fx1 == 0){
											spq1.list_S.add(zong, map);
										}
										spq1.sx();
										zong++;
										yeshu++;
									}
								}
							});
						}

					ret = true;
				}
			}

		return ret;
	}
	
	// 加载图片
	public boolean jz(View v)
	{
		// Always returns true; only hiding the placeholder depends on whether the image loaded.
		// 取出控件
		final xxbj xxbj1 = st.xxbj(v, R.id.style3_v);
		final xxbj xxbj2 = st.xxbj(v, R.id.xxbj2);
		wb wb1 = st.wb(v, R.id.wb2);
		tx tx1 = st.tx(v, R.id.tx1);
		
		// 取出图片链接
		String imgUrl = wb1.zf();
		
		// 下载图片并加载到视图
		image img = new image(_APPINFO);
		// img.tj's result decides whether the placeholder xxbj2 is hidden and the row xxbj1 is
		// switched to WRAP_CONTENT height; on failure the row keeps its placeholder.
		boolean pd = img.tj(tx1, imgUrl);
		
		if(pd)
		{
			// 隐藏占位视图并自适应高度
			gj.jmxc(new Runnable(){
				public void run()
				{
					xxbj2.kjd(View.GONE);
					xxbj1.g(ViewGroup.LayoutParams.WRAP_CONTENT);
				}
			});
		}
		
		return true;
	}
}
