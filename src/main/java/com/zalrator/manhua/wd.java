package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.wb;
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
		gx updater = new gx(_APPINFO);
		final xxbj container = updater.gx;
		final double version = updater.bbh;
		gj.xc(new Thread(){
				@Override
				public void run(){
					String url = "http://updates.example/app/version.php";
					String data = wl.hq(url,"utf-8");
					zf.json result = zf.json(data);
					JSONObject js = result.json;
					Object code = result.hq(js,"code");
					if(zf.dy(code,"true")){
						//检查更新
						String hv = String.valueOf(result.hq(js,"version"));
						final double gv = sj.zh(hv).zdouble();
						
						final Object tips = result.hq(js,"tips");
						final Object time = result.hq(js,"time");
						final Object apk_url = result.hq(js,"apk_url");
						if(gv > version){
							gj.jmxc(new Runnable(){
									@Override
									public void run(){
										int zsid = 0;
										container.kjd(zsid);
										int[] imid = {R.layout.gx_item};
										Class[] cls = {gx_item.class};
										View view_id = container.jm(cls,imid)[0];
										wb data = st.wb(view_id,R.id.wb2);
										st.wb(view_id,R.id.xzurl).zf(apk_url);
										data.zf(time+"发布新版本"+gv+"\n"+tips);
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
