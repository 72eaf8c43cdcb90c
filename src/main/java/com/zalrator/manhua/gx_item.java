/*
 * Handles the download button in one update-list entry. A click reads the entry's xzurl text and
 * gives it, with a local path, to a Downcenter built by wl.xzgl. It then sets the button text to
 * "下载中", and that text is the only state kept between clicks. The listener calls wj.dk on the file
 * path for status 2 and puts "下载" back on the button for any other status.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;

import i.app.Downcenter;
import i.app.iActivity;
import i.runlibrary.app.v.an;

public class gx_item extends iActivity {


@Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.gx_item);
        _$_viewAutomaticSettingEvent();
    }

    private void onDownloadButtonClick(View view) { 
// 按钮所在条目的根布局
ViewParent pview = view.getParent().getParent().getParent();

String xzurl = st.wb(pview,R.id.xzurl).zf();
an btn=st.an(pview,R.id.an1);
// Each click builds a new Downcenter whose listener captures btn, so the callback changes the
// button of the entry that was clicked.
final Downcenter downcenter =wl.xzgl("%.manhua/img_temp", "%.manhua/apk", 3, 25000, false,
                    new  Downcenter.OnFileDownStatusListener() {
                        @Override
                        public void resultStatus(int Status, Downcenter.DownThread thread, Downcenter parent) {
                            String wjlj = thread.wjlj;
// 下载完成才打开；失败时恢复按钮，可以重试
if(Status == 2){
wj.dk(wjlj);
}else{
btn.zf("下载");
}
                        }
                    });

// The file name comes only from xzurl through sj.md5, so clicking twice on the same URL gives the
// same path under %.manhua/apk/.
String localUrl="%.manhua/apk/" + sj.md5(xzurl) ;
// 正在下载时不重复下载
if(!zf.cz(btn.zf(),"下载中")){
downcenter.j(xzurl,localUrl, "更新");
// The next click's guard reads this text, and the listener's non-2 branch resets it so a failed
// entry can be pressed again.
btn.zf("下载中");
gj.ts("下载中");
}

} 

    /**
     * Returning true marks every touch on gx_item_v as handled, so the layout's own touch handling
     * does not run.
     */
    private boolean onRootTouch(View view, MotionEvent event) { 
return true;
} 

    private void _$_viewAutomaticSettingEvent(){
_$_viewAutomaticSettingEvent(this , null);
    }
    /**
     * onCreate calls this with the activity and a null view, and __layoutIsLoaded runs only after
     * both listeners are attached.
     */
    @Override
    public void _$_viewAutomaticSettingEvent(Activity $_Activity , View $_View) {
        ((Button)findViewById($_Activity, $_View , R.id.an1)).setOnClickListener(downloadClickListener);
  ((LinearLayout)findViewById($_Activity, $_View , R.id.gx_item_v)).setOnTouchListener(rootTouchListener);

        __layoutIsLoaded($_Activity, $_View);
    }

    public final gx_item lei=this;    public final gx_item 类=this;

      private View.OnTouchListener rootTouchListener = new View.OnTouchListener(){ @Override 
public boolean onTouch(View view, MotionEvent event ){ return onRootTouch( view, event );}};

      private View.OnClickListener downloadClickListener = new View.OnClickListener(){ @Override 
public void onClick(View view ){ onDownloadButtonClick( view );}};

}
