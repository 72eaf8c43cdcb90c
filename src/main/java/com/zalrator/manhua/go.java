/*
 * Startup screen that checks data.db for the readHistory, collection and sz tables and calls cjsjb
 * for each one czsjb does not report, logging a message through gj.sc when that fails. A Thread
 * passed to gj.xc then makes the img_down folder with mkdirs if wj.cz does not report it, passes
 * each entry listed there to wj.sc, and after gj.zt(100) calls gj.tz with zy.class and then gj.gb.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.sj;

public class go extends iActivity {

	public final go lei = this;
	public final go 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置屏幕视图
		setContentView(R.layout.go);
		
		// 按钮点击处理 setOnClickListener
		_$_viewAutomaticSettingEvent();
		
		sj.sjk sjk = sj.sjk("data.db");
		if(!sjk.czsjb("readHistory")){
			gj.sc("readHistory start");
			if(!sjk.cjsjb("readHistory","id integer primary key,mhName text,mhUrl text,imgUrl text,huaName text,huaUrl text,lastTime interger")){
				gj.sc("创建浏览历史数据表失败");
			}
		}
		if(!sjk.czsjb("collection")){
			gj.sc("collection start");
			if(!sjk.cjsjb("collection","id integer primary key,mhName text,mhUrl text,imgUrl text,scTime interger")){
				gj.sc("创建收藏数据表失败");
			}
		}
		if(!sjk.czsjb("sz")){
			gj.sc("sz start");
			if(!sjk.cjsjb("sz","id integer primary key,szName text,value text")){
				gj.sc("创建设置数据表失败");
			}
		}
		// 创建文件夹
		gj.xc(new Thread(){
			public void run()
			{
				/** 创建图片下载文件夹 */
				if(!wj.cz("%.manhua/img_down/"))
				{
					wj.wj("%.manhua/img_down/").mkdirs();
				}
				/** 清空里面的文件 */
				wj.wj("%.manhua/img_down/1");
				String[] down_list = wj.lb("%.manhua/img_down");
				// Every listed entry is handed to wj.sc, with no filter on name or type.
				for(String item : down_list)
				{
					wj.sc(item);
				}
				
				// 启动主页面
				gj.zt(100);
				gj.tz(zy.class);
				gj.gb();
			}
		});
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		__layoutIsLoaded(activity, view);
	}
}
