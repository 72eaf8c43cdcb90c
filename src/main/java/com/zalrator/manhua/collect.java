/*
 * Lists the rows of the collection table in data.db, newest scTime first, as a three-column grid
 * of style5 cells, and rebuilds the list on pull-to-refresh. onCreate sets the layout, then the
 * setup method attaches the scroll and refresh listeners before calling __layoutIsLoaded. That
 * call stores the list and swipe views in the v7lb and xlsx fields, which handleRefresh later
 * depends on.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.xlsxkj;

public class collect extends iActivity {

/**
 * The swipe container found by R.id.xlsxkj1; handleRefresh calls kg(false) on it after the reload
 * loop.
 */
public xlsxkj xlsx = null;

public v7lb v7lb = null;
    
@Override
public void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    setContentView(R.layout.collect);
    
    _$_viewAutomaticSettingEvent();
}

@Override
public void __layoutIsLoaded(final Activity activity,final View view) {
    
    
    //当布局加载完后，将会执行这里的内容。
    
    v7lb = st.v7lb(view,R.id.v7lb1);
  xlsx = st.xlsxkj(view,R.id.xlsxkj1);
  final v7lb.UserAdapter adapter = v7lb.v7lbspq(style5.class, R.layout.style5);
    GridLayoutManager layoutManager = new GridLayoutManager(lei, 3); 
    
    
    v7lb.st.setLayoutManager(layoutManager);
    
    
    // Each row maps column 1 to wb1, column 3 to wb2 and column 2 to wb3, so the cells do not
    // follow the table's column order.
    sj.cxsj dt1= sj.sjk("data.db").cxsj("select * from collection order by scTime desc");
    while (dt1.xyh())
    {
        adapter.j(new int[]{R.id.wb1, R.id.wb2, R.id.wb3}, new String[]{dt1.sj(1), dt1.sj(3), dt1.sj(2)});
    adapter.sx();
    }

}












    /**
     * Both callbacks forward to the handlers below; their RecyclerView parameter is named v7lb, so
     * inside them it shadows the field of the same name.
     */
    private RecyclerView.OnScrollListener scrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView v7lb, int dx, int dy) {
            handleScrolled(v7lb, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView v7lb, int stat) {
            handleScrollStateChanged(v7lb, stat);
        }
    };



    private void handleScrollStateChanged(RecyclerView v7lb, int stat) {
        if(stat==RecyclerView.SCROLL_STATE_IDLE){//停止滚动
            if (!v7lb.canScrollVertically(1)){//到底部
                
            }
            if (!v7lb.canScrollVertically(-1)){//到顶部
                
            }
        }
    }

private void handleScrolled(RecyclerView v7lb, int dx, int dy) {
}













private void handleRefresh() {
// Builds a fresh adapter and layout manager rather than reusing the ones from __layoutIsLoaded,
// and calls sc on it before the same query refills it.
v7lb.UserAdapter adapter = v7lb.v7lbspq(style5.class, R.layout.style5);
    GridLayoutManager layoutManager = new GridLayoutManager(lei, 3); 
    
    
    v7lb.st.setLayoutManager(layoutManager);
    adapter.sc();
    
    sj.cxsj dt1= sj.sjk("data.db").cxsj("select * from collection order by scTime desc");
    while (dt1.xyh())
    {
        adapter.j(new int[]{R.id.wb1, R.id.wb2, R.id.wb3}, new String[]{dt1.sj(1), dt1.sj(3), dt1.sj(2)});
    adapter.sx();
    }
    xlsx.kg(false);
}


        private SwipeRefreshLayout.OnRefreshListener refreshListener=new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handleRefresh();
            }
        };

    private void _$_viewAutomaticSettingEvent() {
    _$_viewAutomaticSettingEvent(this, null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View parent) {
        
        
            ((RecyclerView)findViewById(activity, parent,R.id.v7lb1)).addOnScrollListener(scrollListener);
            ((SwipeRefreshLayout)findViewById(activity, parent,R.id.xlsxkj1)).setOnRefreshListener(refreshListener);
            __layoutIsLoaded(activity,parent); 
    }
    
    
    

/**
 * lei and 类 both hold this activity; lei is the Context passed to GridLayoutManager.
 */
public final collect lei = this;public final collect 类 = this;}
