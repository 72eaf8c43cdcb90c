/*
 * On a thread started through gj.xc, repeatedly checks WRITE_EXTERNAL_STORAGE until it is granted.
 * It then calls gj.zt(1000), opens go through gj.tz and calls gj.gb(). A Throwable from either
 * check counts as granted and ends the wait.
 */
package com.zalrator.manhua;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class main extends iActivity {


@Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.main);
        _$_viewAutomaticSettingEvent();
        gj.xc(new Thread() {
    @Override
    public void run() {
//权限
final iActivity activity = lei;
try {
pd = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
} catch(Throwable e) {
// 无法检查时按已授权处理
pd = PackageManager.PERMISSION_GRANTED;
}
// Each pass checks again at once with no pause in between.
while(pd != PackageManager.PERMISSION_GRANTED) {
try {
pd = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
} catch(Throwable e) {
pd = PackageManager.PERMISSION_GRANTED;
}
}
//权限获得 

gj.zt(1000);

gj.tz(go.class);

    gj.gb();

    }

});
    }

    private void _$_viewAutomaticSettingEvent(){
_$_viewAutomaticSettingEvent(this , null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity $_Activity , View $_View) {

        __layoutIsLoaded($_Activity, $_View);
    }

     public final main lei=this;    public final main 类=this;

    
    /**
     * pd is a field, not a local, because the anonymous Thread assigns it more than once, and
     * captured locals must be effectively final.
     */
    public int pd;
    

}
