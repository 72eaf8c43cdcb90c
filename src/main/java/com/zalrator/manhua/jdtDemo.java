/*
 * Shows the jdtDemo layout with no listeners attached. Setup only calls __layoutIsLoaded with this
 * activity and a null view.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class jdtDemo extends iActivity {


@Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.jdtDemo);
        _$_viewAutomaticSettingEvent();
    }

    private void _$_viewAutomaticSettingEvent(){
_$_viewAutomaticSettingEvent(this , null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity $_Activity , View $_View) {

        __layoutIsLoaded($_Activity, $_View);
    }

    
    public final jdtDemo lei=this;    public final jdtDemo 类=this;

}
