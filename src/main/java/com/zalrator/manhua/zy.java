/*
 * Hosts the app's main screen: four stacked panels (sy, fl, sj, wd), each given its own page class
 * and layout through jm, plus a bottom tab bar, the gx update container and an embedded WebView.
 * onCreate first wires the click and WebView callbacks, then shows only the sy panel and loads all
 * four panels. It then starts a version check that fills the gx container and sets it to
 * View.VISIBLE when the server reports a version higher than bbh, and last it configures the
 * WebView. The four tab handlers follow one pattern: show their panel, hide the other three, and
 * recolour the tab icons and labels. The back key relies on the tuichu flag for a
 * press-twice-to-exit rule.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.gj;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class zy extends iActivity {

	// 为 true 时表示两秒内再按一次返回键即退出
	public boolean tuichu = false;
	/**
	 * Version of this build. The server's version must be strictly greater for the update panel to
	 * appear, so 1.1 shows it and 1.0 does not.
	 */
	public double bbh = 1.0d;
	/**
	 * Each tab listener only forwards to its handler. Which tab view gets which listener is set in
	 * _$_viewAutomaticSettingEvent.
	 */
	private View.OnClickListener homeTabListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onHomeTabClick(v);
		}
	};

	private View.OnClickListener shujiaTabListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onShujiaTabClick(v);
		}
	};

	private View.OnClickListener categoryTabListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onCategoryTabClick(v);
		}
	};

	private View.OnClickListener mineTabListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onMineTabClick(v);
		}
	};

	/**
	 * Installed on llq1 during onCreate; both callbacks forward to the private handlers below.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String uri) {
			return handleUrlLoading(view, uri);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			handlePageStarted(view, url, favicon);
		}
	};
	public final zy lei = this;
	public final zy 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zy);
		// Must follow setContentView, because it looks up views of R.layout.zy by id.
		_$_viewAutomaticSettingEvent();
		// 设置状态栏颜色
		xt.pm().ztl("#ffff4700", 0);
		// 查找元素
		xxbj xxbj1 = st.xxbj(R.id.sy);
		xxbj xxbj2 = st.xxbj(R.id.fl);
		xxbj xxbj3 = st.xxbj(R.id.sj);
		xxbj xxbj4 = st.xxbj(R.id.wd);
		xxbj xxbj5 = st.xxbj(R.id.gx);
		// bbh and the gx container are handed to gx before the check below, which also fills
		// xxbj5.
		gx.bbh = bbh;
		gx.gx = xxbj5;
		// The start state matches onHomeTabClick: only sy is visible.
		xxbj1.kjd(View.VISIBLE);
		xxbj2.kjd(View.GONE);
		xxbj3.kjd(View.GONE);
		xxbj4.kjd(View.GONE);
		// 加载界面
		xxbj1.jm(new Class[]{sy.class}, new int[]{R.layout.sy});
		xxbj3.jm(new Class[]{shujia.class}, new int[]{R.layout.shujia});
		xxbj2.jm(new Class[]{fl.class}, new int[]{R.layout.fl});
		xxbj4.jm(new Class[]{wd.class}, new int[]{R.layout.wd});

		gj.xc(new Thread() {
			@Override
			public void run() {
				String data = wl.hq("http://update-server.example/app/version.php","utf-8");
				// The response is read as JSON by key: code, then version, tips, time and apk_url.
				zf.json result = zf.json(data);
				JSONObject object = result.json;
				Object code = result.hq(object,"code");
				// Nothing is shown unless code equals "true"; the other four keys are read only in
				// that case.
				if(zf.dy(code ,"true")){
					Object versionValue = result.hq(object,"version");
					// String.valueOf turns the value into text before sj.zh converts it, so a
					// number 1.1 and a string "1.1" give the same text.
					double version = sj.zh(String.valueOf(versionValue)).zdouble();
					Object tips = result.hq(object,"tips");
					Object time = result.hq(object,"time");
					Object apk_url = result.hq(object,"apk_url");
					if(version > bbh){
						//存在更新
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								xxbj5.kjd(View.VISIBLE);
								// The first view returned by jm is the gx_item layout. Its xzurl
								// field gets apk_url, and wb2 gets a note built from time, version
								// and tips.
								View item = xxbj5.jm(new Class[]{gx_item.class}, new int[]{R.layout.gx_item})[0];
								st.wb(item,R.id.xzurl).zf(apk_url);
								st.wb(item,R.id.wb2).zf(time+"发布新版本"+version + "\n"+tips);
							}
						});
					}
				}
			}
		});

		llq llq = st.llq(R.id.llq1);
		WebView webView = llq.st;
		llq.csh();
		// The user-agent is replaced after csh and before zrwz is called with the fixed start
		// address.
		webView.getSettings().setUserAgentString(
				"Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/81.0.4044.138 Safari/537.36");
		llq.zrwz("https://www.baidu.com/link?url=KdWUJ5WIkDE3Bh3UMbb_W6LWK_MsHSseSO5ZkGrGgTKhdZdJEnfcA73wpKRFcg-l&wd=&eqid=f5a77046001473f2000000065f47e05a");

	}




	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断keyCode等于Keycode.back就可以了
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second press while tuichu is still true ends the process outright through
			// killProcess.
			if (tuichu) {
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				// Otherwise this thread sets tuichu, shows the 再按一次退出应用 tip through gj.jmxc, calls
				// gj.zt(2000) and then clears the flag, so the window closes on its own.
				gj.xc(new Thread() {
					@Override
					public void run() {
						tuichu = true;
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								gj.ts("再按一次退出应用");
							}
						});
						gj.zt(2000);
						tuichu = false;
					}
				});
			}

		}
		// false is returned for every key, and super.onKeyDown is not called.
		return false;
	}

	// 返回 false：不拦截，交给 WebView 正常加载
	private boolean handleUrlLoading(WebView view, String uri) {
		return false;
	}

	// 非 http 开头的地址直接后退
	private void handlePageStarted(WebView view, String url, Bitmap favicon) {
		if (!zf.cz(url, "http")) {
			// goBack leaves the non-http page by stepping back in the history.
			view.goBack();
		}
	}

	/**
	 * Views are resolved from the clicked tab's parent, so the four icons and labels must be its
	 * children. The home slot gets sy_1 and #ff4700; the others get their _2 icon and #cacaca.
	 */
	private void onHomeTabClick(View v) {
		xxbj xxbj1 = st.xxbj(R.id.sy);
		xxbj xxbj2 = st.xxbj(R.id.fl);
		xxbj xxbj3 = st.xxbj(R.id.sj);
		xxbj xxbj4 = st.xxbj(R.id.wd);
		xxbj1.kjd(View.VISIBLE);
		xxbj2.kjd(View.GONE);
		xxbj3.kjd(View.GONE);
		xxbj4.kjd(View.GONE);
		ViewParent tabBar = v.getParent();
		wb wb1 = st.wb(tabBar, R.id.wb1);
		wb wb2 = st.wb(tabBar, R.id.wb2);
		wb wb3 = st.wb(tabBar, R.id.wb3);
		wb wb4 = st.wb(tabBar, R.id.wb4);
		tx tx1 = st.tx(tabBar, R.id.tx1);
		tx tx2 = st.tx(tabBar, R.id.tx2);
		tx tx3 = st.tx(tabBar, R.id.tx3);
		tx tx4 = st.tx(tabBar, R.id.tx4);
		tx1.tx(gj.txcl(R.mipmap.sy_1));
		tx2.tx(gj.txcl(R.mipmap.fl_2));
		tx3.tx(gj.txcl(R.mipmap.sj_2));
		tx4.tx(gj.txcl(R.mipmap.wd_2));
		wb1.zfys("#ff4700");
		wb2.zfys("#cacaca");
		wb3.zfys("#cacaca");
		wb4.zfys("#cacaca");

	}

	/**
	 * Same pattern for the fl panel, reached from the xxbj3 tab; slot 2 (tx2, wb2) is highlighted.
	 */
	private void onCategoryTabClick(View v) {
		xxbj xxbj1 = st.xxbj(R.id.sy);
		xxbj xxbj2 = st.xxbj(R.id.fl);
		xxbj xxbj3 = st.xxbj(R.id.sj);
		xxbj xxbj4 = st.xxbj(R.id.wd);
		xxbj1.kjd(View.GONE);
		xxbj2.kjd(View.VISIBLE);
		xxbj3.kjd(View.GONE);
		xxbj4.kjd(View.GONE);
		ViewParent tabBar = v.getParent();
		wb wb1 = st.wb(tabBar, R.id.wb1);
		wb wb2 = st.wb(tabBar, R.id.wb2);
		wb wb3 = st.wb(tabBar, R.id.wb3);
		wb wb4 = st.wb(tabBar, R.id.wb4);
		tx tx1 = st.tx(tabBar, R.id.tx1);
		tx tx2 = st.tx(tabBar, R.id.tx2);
		tx tx3 = st.tx(tabBar, R.id.tx3);
		tx tx4 = st.tx(tabBar, R.id.tx4);
		tx1.tx(gj.txcl(R.mipmap.sy_2));
		tx2.tx(gj.txcl(R.mipmap.fl_1));
		tx3.tx(gj.txcl(R.mipmap.sj_2));
		tx4.tx(gj.txcl(R.mipmap.wd_2));
		wb1.zfys("#cacaca");
		wb2.zfys("#ff4700");
		wb3.zfys("#cacaca");
		wb4.zfys("#cacaca");

	}

	/**
	 * Same pattern for the sj panel, reached from the xxbj4 tab; slot 3 (tx3, wb3) is highlighted.
	 */
	private void onShujiaTabClick(View v) {
		xxbj xxbj1 = st.xxbj(R.id.sy);
		xxbj xxbj2 = st.xxbj(R.id.fl);
		xxbj xxbj3 = st.xxbj(R.id.sj);
		xxbj xxbj4 = st.xxbj(R.id.wd);
		xxbj1.kjd(View.GONE);
		xxbj2.kjd(View.GONE);
		xxbj3.kjd(View.VISIBLE);
		xxbj4.kjd(View.GONE);
		ViewParent tabBar = v.getParent();
		wb wb1 = st.wb(tabBar, R.id.wb1);
		wb wb2 = st.wb(tabBar, R.id.wb2);
		wb wb3 = st.wb(tabBar, R.id.wb3);
		wb wb4 = st.wb(tabBar, R.id.wb4);
		tx tx1 = st.tx(tabBar, R.id.tx1);
		tx tx2 = st.tx(tabBar, R.id.tx2);
		tx tx3 = st.tx(tabBar, R.id.tx3);
		tx tx4 = st.tx(tabBar, R.id.tx4);
		tx1.tx(gj.txcl(R.mipmap.sy_2));
		tx2.tx(gj.txcl(R.mipmap.fl_2));
		tx3.tx(gj.txcl(R.mipmap.sj_1));
		tx4.tx(gj.txcl(R.mipmap.wd_2));
		wb1.zfys("#cacaca");
		wb2.zfys("#cacaca");
		wb3.zfys("#ff4700");
		wb4.zfys("#cacaca");

	}

	/**
	 * Same pattern for the wd panel, reached from the xxbj5 tab; slot 4 (tx4, wb4) is highlighted.
	 */
	private void onMineTabClick(View v) {
		xxbj xxbj1 = st.xxbj(R.id.sy);
		xxbj xxbj2 = st.xxbj(R.id.fl);
		xxbj xxbj3 = st.xxbj(R.id.sj);
		xxbj xxbj4 = st.xxbj(R.id.wd);
		xxbj1.kjd(View.GONE);
		xxbj2.kjd(View.GONE);
		xxbj3.kjd(View.GONE);
		xxbj4.kjd(View.VISIBLE);
		ViewParent tabBar = v.getParent();
		wb wb1 = st.wb(tabBar, R.id.wb1);
		wb wb2 = st.wb(tabBar, R.id.wb2);
		wb wb3 = st.wb(tabBar, R.id.wb3);
		wb wb4 = st.wb(tabBar, R.id.wb4);
		tx tx1 = st.tx(tabBar, R.id.tx1);
		tx tx2 = st.tx(tabBar, R.id.tx2);
		tx tx3 = st.tx(tabBar, R.id.tx3);
		tx tx4 = st.tx(tabBar, R.id.tx4);
		tx1.tx(gj.txcl(R.mipmap.sy_2));
		tx2.tx(gj.txcl(R.mipmap.fl_2));
		tx3.tx(gj.txcl(R.mipmap.sj_2));
		tx4.tx(gj.txcl(R.mipmap.wd_1));
		wb1.zfys("#cacaca");
		wb2.zfys("#cacaca");
		wb3.zfys("#cacaca");
		wb4.zfys("#ff4700");

	}
			private void _$_viewAutomaticSettingEvent() {
				_$_viewAutomaticSettingEvent(this, null);
			}
			@Override
			public void _$_viewAutomaticSettingEvent(Activity _ACTACTIVITY, View _RETURNVIEW) {
				// Tab views are paired by id: xxbj2 with home, xxbj3 with category, xxbj4 with
				// shujia and xxbj5 with mine. __layoutIsLoaded runs only after all five lookups
				// and bindings.
				WebView $llq1 = (WebView) findViewById(_ACTACTIVITY, _RETURNVIEW, R.id.llq1);
				$llq1.setWebViewClient(webViewClient);
				LinearLayout $_xxbj2 = (LinearLayout) findViewById(_ACTACTIVITY, _RETURNVIEW, R.id.xxbj2);
				$_xxbj2.setOnClickListener(homeTabListener);
				LinearLayout  $_xxbj3 = (LinearLayout) findViewById(_ACTACTIVITY, _RETURNVIEW, R.id.xxbj3);
				$_xxbj3.setOnClickListener(categoryTabListener);
				LinearLayout  $_xxbj4 = (LinearLayout) findViewById(_ACTACTIVITY, _RETURNVIEW, R.id.xxbj4);
				$_xxbj4.setOnClickListener(shujiaTabListener);
				LinearLayout $_xxbj5 = (LinearLayout) findViewById(_ACTACTIVITY, _RETURNVIEW, R.id.xxbj5);
				$_xxbj5.setOnClickListener(mineTabListener);
				__layoutIsLoaded(_ACTACTIVITY, _RETURNVIEW);
			}

}
