/*
 * Checks for an app update when xxbj3 is clicked. A Thread passed to gj.xc fetches a reply with
 * wl.hq and reads it as JSON. Only when its "code" field matches "true" does it compare the
 * "version" field, as a double, with gx.bbh. A newer version makes gx.gx visible and adds one
 * gx_item row showing apk_url, time, the version and tips; otherwise only gj.ts is called.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class wd extends iActivity{
	
	public final wd lei = this;
	public final wd 类 = this;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wd);
		_$_viewAutomaticSettingEvent();
	}
	private LinearLayout.OnClickListener updateClickListener = new LinearLayout.OnClickListener() { 
		@Override
		public void onClick(View p1)
		{
			onUpdateClick(p1);
		}
	};
	private void onUpdateClick(View p1)
	{
		// Both values are read on the calling thread before the worker runs, and are final so the
		// inner classes can use them.
		final xxbj container = gx.gx;
		final double version = gx.bbh;
		gj.xc(new Thread(){
				@Override
				public void run(){
					String url = "http://updates.example/app/version.php";
					String data = wl.hq(url,"utf-8");
					zf.json result = zf.json(data);
					JSONObject object = result.json;
					Object code = result.hq(object,"code");
					// When code does not match, nothing is shown at all.
					if(zf.dy(code,"true")){
						//检查更新
						String versionText = String.valueOf(result.hq(object,"version"));
						// Versions are compared as doubles, so 1.1 counts as newer than 1.05.
						final double latest = sj.zh(versionText).zdouble();
						
						final Object tips = result.hq(object,"tips");
						final Object time = result.hq(object,"time");
						final Object apk_url = result.hq(object,"apk_url");
						if(latest > version){
							gj.jmxc(new Runnable(){
									@Override
									public void run(){
										container.kjd(View.VISIBLE);
										// [0] takes the view returned by jm for the single gx_item
										// entry.
										View item = container.jm(new Class[]{gx_item.class}, new int[]{R.layout.gx_item})[0];
										st.wb(item,R.id.xzurl).zf(apk_url);
										st.wb(item,R.id.wb2).zf(time+"发布新版本"+latest+"\n"+tips);
									}
								});
						}else{
							//已是最新版本
							gj.jmxc(new Runnable(){
									@Override
									public void run(){
										gj.ts("已是最新版本");
									}
								});
						}
					}
				}
			});
	}
	
	
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}
	
	@Override
	public void _$_viewAutomaticSettingEvent(Activity lyActivity, View lyView) {
		LinearLayout xxbj3 = (LinearLayout)findViewById(lyActivity, lyView, R.id.xxbj3);
		xxbj3.setOnClickListener(updateClickListener);
		__layoutIsLoaded(lyActivity, lyView);
	}
	
}
