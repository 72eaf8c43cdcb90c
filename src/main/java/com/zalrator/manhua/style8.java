/*
 * Sets up one chapter row: once the layout is loaded it passes a third of xt.pm().k to row.k, and
 * colours the wb1 text #ffff4700 when zf.dy(data,"true") holds for the wb3 text, otherwise
 * #ff000000. A click on xxbj1 takes the wb1 text from the clicked view and the wb2 text from its
 * parent, and hands both to gj.tz with mhgk.class under the keys zjname and zjurl.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

public class style8 extends iActivity{
	
	public final style8 lei = this;
	public final style8 类 = this;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style8);
		_$_viewAutomaticSettingEvent();
	}
	
	@Override
	public void __layoutIsLoaded(Activity layoutActivity, View layoutView) {
		
		
		int width = xt.pm().k;
		// Integer division drops any remainder, so 1080 gives 360 and 1000 gives 333.
		int size = width/3;
		xxbj row = st.xxbj(layoutView, R.id.style8_v);
		row.k(size);
		
		wb current = st.wb(layoutView, R.id.wb3);
		wb name = st.wb(layoutView, R.id.wb1);
		String data = current.zf();
		if(zf.dy(data,"true")){
			name.zfys("#ffff4700");
		}else{
			name.zfys("#ff000000");
		}
	}
	
	private View.OnClickListener chapterClickListener = new View.OnClickListener() { 
		@Override
		public void onClick(View p1)
		{
			onChapterClick(p1);
		}
	};
	private void onChapterClick(View p1)
	{
		ViewParent parent = p1.getParent();
		wb wb1 = st.wb(p1,R.id.wb1);
		String zjname = wb1.zf();
		// wb2 is looked up from the parent rather than from the clicked view, so it must sit
		// beside xxbj1 and not inside it.
		wb wb2 = st.wb(parent,R.id.wb2);
		String zjurl = wb2.zf();
		gj.gb();
		String[] keys = {"zjname","zjurl"};
		String[] values = {zjname,zjurl};
		gj.tz(mhgk.class,keys,values);
	}
	
	
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}
	
	@Override
	public void _$_viewAutomaticSettingEvent(Activity lyActivity, View lyView) {
		// lyView is null when this is reached from onCreate.
		LinearLayout xxbj1 = (LinearLayout)findViewById(lyActivity, lyView, R.id.xxbj1);
		xxbj1.setOnClickListener(chapterClickListener);
		__layoutIsLoaded(lyActivity, lyView);
	}
	
}
