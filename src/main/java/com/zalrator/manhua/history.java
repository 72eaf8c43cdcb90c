/*
 * Lists the readHistory table of data.db, newest lastTime first, and reloads it on a
 * SwipeRefreshLayout pull. __layoutIsLoaded stores the v7lb and xlsxkj controls in fields and
 * fills the list once. onHistoryRefresh needs those fields: it builds a new adapter, calls sc() on
 * it and re-adds every row. It then calls xlsx.kg(false).
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.xlsxkj;

public class history extends iActivity {


@Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.history);
        _$_viewAutomaticSettingEvent();
    }

    @Override
    public void __layoutIsLoaded(Activity $_Activity , View view) { 
v7lb= st.v7lb(view,R.id.v7lb1);
xlsx = st.xlsxkj(view,R.id.xlsxkj1);
v7lb.UserAdapter userAdapter =v7lb.v7lbspq(style6.class ,R.layout.style6);
sj.cxsj cursor=sj.sjk("data.db").cxsj("select * from readHistory order by lastTime desc");

  while (cursor.xyh()){
// The id and value arrays pair by position and must keep the same length and order. wb3 gets "",
// and cursor.sj(4) is used twice: inside the "上次阅读到" text for wb2 and alone for zjname.
// cursor.sj(0) is not read.
userAdapter.j(new int[] {
 R.id.wb1,
 R.id.wb2,
 R.id.wb3,
R.id.imgurl,
R.id.mhurl,
R.id.zjname,
R.id.zjurl
 },
 new String[] {cursor.sj(1),
"上次阅读到 " + cursor.sj(4),
"",
 cursor.sj(3),
 cursor.sj(2),cursor.sj(4),
 cursor.sj(5)
  });
userAdapter.sx();
                        }

} 

    private void onHistoryRefresh() { 
// The field v7lb has the same name as its type. In v7lb.v7lbspq the name resolves to the field,
// because Java prefers a variable over a type, while v7lb.UserAdapter names the nested type.
v7lb.UserAdapter userAdapter =v7lb.v7lbspq(style6.class ,R.layout.style6);
userAdapter.sc();
sj.cxsj cursor=sj.sjk("data.db").cxsj("select * from readHistory order by lastTime desc");

  // This loop repeats the one in __layoutIsLoaded, so a column change in one copy must be made in
  // the other.
  while (cursor.xyh()){
userAdapter.j(new int[] {
 R.id.wb1,
 R.id.wb2,
 R.id.wb3,
R.id.imgurl,
R.id.mhurl,
R.id.zjname,
R.id.zjurl
 },
 new String[] {cursor.sj(1),
"上次阅读到 " + cursor.sj(4),
"",
 cursor.sj(3),
 cursor.sj(2),cursor.sj(4),
 cursor.sj(5)
  });
userAdapter.sx();
                        }
// xlsx is set in __layoutIsLoaded. The refresh listener is attached just before that call, inside
// the same method on the same thread.
xlsx.kg(false);


} 

    private void _$_viewAutomaticSettingEvent(){
_$_viewAutomaticSettingEvent(this , null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity $_Activity , View $_View) {
 ((SwipeRefreshLayout)findViewById($_Activity, $_View , R.id.xlsxkj1)).setOnRefreshListener(historyRefreshListener);

        __layoutIsLoaded($_Activity, $_View);
    }

    public xlsxkj xlsx = null;
    
    public v7lb v7lb = null;
    
    public final history lei=this;    public final history 类=this;

      private SwipeRefreshLayout.OnRefreshListener historyRefreshListener = new SwipeRefreshLayout.OnRefreshListener(){ @Override 
public void onRefresh(){ onHistoryRefresh();}};

}
