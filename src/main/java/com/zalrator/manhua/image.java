package com.zalrator.manhua;

import i.app.Downcenter;
import i.app.iClass;
import i.runlibrary.app.v.tx;

import i.runlibrary.app.AppInfo;

public class image extends iClass {

 
    //此方法返回：本地路径； 
public String tj1 (String 图片地址) {
// localUrl stays "" when the first branch matches. For remote addresses the path is returned even
// while its download is still pending.
String localUrl="";
// 图片加载
if (zf.dy(图片地址,null) || zf.dy(图片地址,"") ) {

} else if (zf.ckt(图片地址,"http://")|| zf.ckt(图片地址,"https://")) {
localUrl="%.manhua/img_down/"+sj.md5(图片地址) ;
// A Downcenter is built on every call, even when the file already exists. Its listener calls
// gj.txcl on the path when thread.zt() is 2.
Downcenter downcenter =wl.xzgl(linshi, baocun, xc, cs, sffg,
                    new  Downcenter.OnFileDownStatusListener() {
                        @Override
                        public void resultStatus(int taskZt, Downcenter.DownThread thread, Downcenter parent) {
                            if(thread.zt()==2){
                           String wjlj = thread.wjlj;
gj.txcl(wjlj);
                              
                            }else if(thread.zt()==1){
                            String wjlj = thread.wjlj;


                            }
                        }
                    });	
// downcenter.j runs only when wj.cz(localUrl) is false.
if (!wj.cz(localUrl)) {
downcenter.j(图片地址,localUrl);
}
} else{
localUrl=图片地址;
}
return localUrl;
}

/**
 * linshi, baocun, xc, cs and sffg feed wl.xzgl in both methods.
 */
public final String linshi = "%.manhua/img_temp";//缓存路径
public final String baocun = "%.manhua/img_down";//保存路径
// 下载线程数
public final int xc = 3;
public final int xcsx = 3;
public final int sbcs = 3;
// 超时（毫秒）
public final int cs = 25000;
public final boolean sffg = false;
// 加载图片
public boolean tj (tx 目标控件,String 图片地址) {
// Returns false before anything else when the control or the address matches null or "" through
// zf.dy.
if (zf.dy(目标控件,null) || zf.dy(目标控件,"") || zf.dy(图片地址,null) || zf.dy(图片地址,"") ) {
return false;
} 
// 图片加载
if (zf.ckt(图片地址,"http://")|| zf.ckt(图片地址,"https://")) {
Downcenter downcenter =wl.xzgl(linshi, baocun, xc, cs, sffg,
                    new  Downcenter.OnFileDownStatusListener() {
                        @Override
                        public void resultStatus(int taskZt, Downcenter.DownThread thread, Downcenter parent) {

                            // target is read back from thread.sj and cast to tx. The downcenter.j
                            // call below passes 目标控件 as its third argument.
                            tx target= (tx) thread.sj;
                            String wjlj = thread.wjlj;
if(wj.cz(wjlj)){
target.tx(gj.txcl(wjlj));
}
                        }
                    });	

// The path is built as in tj1, so both methods use the same files. When the file is found it is
// shown at once and downcenter.j is not called.
String localUrl="%.manhua/img_down/" + sj.md5(图片地址) ;
if (wj.cz(localUrl)) {
目标控件.tx(gj.txcl(localUrl));
} else {
downcenter.j(图片地址,localUrl,目标控件);

}

} else{

// Non-remote addresses go straight to gj.txcl.
目标控件.tx(gj.txcl(图片地址));
}
return true;
}

public image (AppInfo app) {
    super(app);
}
    public final image lei=this;    public final image 类=this;

    
}
