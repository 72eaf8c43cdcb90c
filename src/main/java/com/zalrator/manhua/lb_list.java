/*
 * Fills one list entry from the shared arrays in qjbl and opens mhxq when the entry is clicked.
 * __layoutIsLoaded reads both arrays at qjbl.lb_shu, puts the values in mhid and tp, passes the
 * image address to image.tj and then increments lb_shu.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;

public class lb_list extends iActivity {


@Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.lb_list);
        _$_viewAutomaticSettingEvent();
    }

    @Override
    public void __layoutIsLoaded(Activity $_Activity , View view) { 
tx imageView =st.tx(view,R.id.tx1);

wb textView_url =st.wb(view,R.id.tp);
wb textView_id =st.wb(view,R.id.mhid);
// Both arrays must be set and lb_shu must be below their length. Otherwise the access throws
// NullPointerException or ArrayIndexOutOfBoundsException.
textView_id.zf(qjbl.lb_id_arr[qjbl.lb_shu]);

textView_url.zf(qjbl.lb_img_arr[qjbl.lb_shu]);



String imgUrl=qjbl.lb_img_arr[qjbl.lb_shu];

		new image(_APPINFO).tj(imageView,imgUrl);
// Each entry built advances the shared index, so starting from 0 the third entry reads index 2.
qjbl.lb_shu++;

    } 

    /**
     * The clicked view is the lb_list_v root, so mhid is looked up inside it and passed to mhxq
     * under the key mhurl.
     */
    private void onListItemClick(View view) { 
String mhId=st.wb(view,R.id.mhid).zf();
String[] keys = {"mhurl"};
String[] values = {mhId};
gj.tz(mhxq.class,keys,values);
 
    } 

    private void _$_viewAutomaticSettingEvent(){
_$_viewAutomaticSettingEvent(this , null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity $_Activity , View $_View) {
        ((LinearLayout)findViewById($_Activity, $_View , R.id.lb_list_v)).setOnClickListener(itemClickListener);

        __layoutIsLoaded($_Activity, $_View);
    }

    
    public final lb_list lei=this;    public final lb_list 类=this;

      private View.OnClickListener itemClickListener = new View.OnClickListener(){ @Override 
public void onClick(View view ){ onListItemClick( view );}};

}
