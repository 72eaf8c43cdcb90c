/*
 * Shows nine fixed category tiles in a two-column grid of style7 cells, each pairing a label in
 * wb1 with an image path in wb2. The image button txan1 opens the search activity. onCreate sets
 * the layout, attaches the click listener and then runs __layoutIsLoaded.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageButton;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

public class fl extends iActivity {

@Override
public void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fl);
    
    _$_viewAutomaticSettingEvent();
}

@Override
public void __layoutIsLoaded(final Activity activity,final View view) {
    
    
    //当布局加载完后，将会执行这里的内容。
    
    v7lb recyclerView = st.v7lb(view,R.id.v7lb1);
  // The list and adapter are only locals here, so nothing else in this activity can add rows after
  // this method returns.
  v7lb.UserAdapter adapter = recyclerView.v7lbspq(style7.class, R.layout.style7);
    GridLayoutManager layoutManager = new GridLayoutManager(lei, 2); 
    
    
    recyclerView.st.setLayoutManager(layoutManager);
    
    // Every tile uses the same two view ids, and sx follows each add, so nine adds mean nine
    // refresh calls.
    adapter.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{"热血", "@fl/fl_rx.png"});
    adapter.sx();
    
    adapter.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{"青春", "@fl/fl_qc.png"});
    adapter.sx();
    
    adapter.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{"科幻", "@fl/fl_kh.png"});
    adapter.sx();
    
    adapter.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{"仙侠", "@fl/fl_wx.png"});
    adapter.sx();
    
    adapter.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{"耽美", "@fl/fl_dm.png"});
    adapter.sx();
    
    adapter.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{"搞笑", "@fl/fl_gx.png"});
    adapter.sx();
    
    adapter.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{"推理", "@fl/fl_tl.png"});
    adapter.sx();
    
    adapter.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{"恐怖", "@fl/fl_kb.png"});
    adapter.sx();
    
    adapter.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{"竞技", "@fl/fl_jj.png"});
    adapter.sx();

}












/**
 * The clicked view is ignored, so any click reaches the same search screen.
 */
private void handleClick(View view) {
gj.tz(search.class);
}

    private void _$_viewAutomaticSettingEvent() {
    _$_viewAutomaticSettingEvent(this, null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View parent) {
        
        
            ((ImageButton)findViewById(activity, parent,R.id.txan1)).setOnClickListener(clickListener);
            
            __layoutIsLoaded(activity,parent); 
    }
    
    
    
    /**
     * Initialized at construction, so it is already set when the setup method above attaches it.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleClick(view);
                }
            };
    
public final fl lei = this;public final fl 类 = this;}
