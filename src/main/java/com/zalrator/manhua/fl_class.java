/*
 * Downloads a listing page decoded as gb2312, cuts out its list block and total count with regular
 * expressions, and adds one adapter row per list item. add does the fetch and matching on the
 * calling thread, hands the per-item parsing to gj.jmxc, and then polls the volatile pppd flag
 * until that work sets it. The helper methods each pull one field out of a single li block and
 * return an empty string when their pattern does not match.
 */
package com.zalrator.manhua;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

import java.util.HashMap;

public class fl_class extends iClass {

/**
 * Written by add before the parse is posted, so the Runnable reads the block through this field
 * rather than through a local.
 */
public String ulHtml = "";
    public v7lb.UserAdapter spq = null;
    /**
     * Volatile so that the write made by the posted parse is seen by the polling loop in add; add
     * resets it to false on every call.
     */
    public volatile boolean pppd = false;
    /**
     * add never resets this, so it keeps the previous page's total when the total pattern fails to
     * match.
     */
    public int flCount = 0;
    
    
    public boolean add(v7lb.UserAdapter adapter, String url) {
       
    this.spq = adapter;
        pppd = false;
        
        // 从网络获取HTML源码
        String html = wl.hq(url, "gb2312");

        // 检查HTML源码是否为空
        if (zf.dy(html, null) || zf.dy(html, "null")) {
            // No marker row here: the caller shows one for a failed load.
            return false;
        }

        // 预处理HTML源码
        html = zf.th(html, "\n", "", true);
        // Line breaks are removed so that the single-line patterns below can match text that
        // spanned several lines.
        html = zf.th(html, "\r", "", true);

        // 使用正则表达式找出匹配的内容
        String pattern = "<div class=\"cont-list\">            <ul id=\"detail\">(.*?)</ul>";
        zf.zzbds matcher = zf.zzbds(html, pattern, 0);
        if (matcher.pp()) {
            ulHtml = matcher.zf(1);

            pattern = "</div><a title=\"Total record\">&nbsp;<b>(.*?)</b> </a>";
            matcher = zf.zzbds(html, pattern, 0);
            if (matcher.pp()) {
                String maxTotal = matcher.zf(1);
                flCount = sj.zh(maxTotal).zint();
            }

            // 解析单个<li>块
            gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            zf.zzbds matcher = zf.zzbds(ulHtml, "<li>(.*?)</li>", 0);
                            int i = 0;
                            while (matcher.pp()) {
                                String liHtml = matcher.zf(1);
                                String name = mhname(liHtml);
                                String zz = zuozhe(liHtml);
                                String fl = fenlei(liHtml);
                                String zt = zt(liHtml);
                                String mhlj = mhlj(liHtml);
                                String txlj = imgurl(liHtml);

                                // A link without index.html gets /index.html appended; when mhlj
                                // finds no match it returns an empty string, which becomes just
                                // /index.html.
                                if (!zf.cz(mhlj, "index.html")) {
                                    mhlj += "/index.html";
                                }

                                spq.j(new int[]{R.id.wb1, R.id.wb2, R.id.wb3, R.id.wb4, R.id.txlj, R.id.mhlj, R.id.wb5}, new String[]{name, zz, fl, zt, txlj, mhlj, "false"});
                                spq.sx();
                                i++;
                            }

                            // 如果项目少于25个，则追加一个结束项
                            if (i < 25) {
                                // The marker row goes straight into list_S instead of through j
                                // and sets only wb1 and wb5; wb5 is true here and false on every
                                // parsed row, which tells the two apart.
                                HashMap<Integer, String> item = new HashMap<>();
                                item.put(R.id.wb5, "true");
                                item.put(R.id.wb1, "wb1");
                                spq.list_S.add(item);
                                spq.sx();
                            }

                            pppd = true;
                        }
                    });
        } else {
            // Without a list block, the failure message is posted and add returns false at once,
            // skipping the wait.
            gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            gj.ts("加载失败");
                        }
                    });
            return false;
        }

        // 等待解析完成
        while (!pppd) {
            // Blocks add until the posted parse finishes, so a true result means every row has
            // been added.
            gj.zt(100);
        }
        return true;
    }
    
    
    public String mhname(String liHtml) {
        // 使用正则表达式找出漫画名称
        String pattern = "<h3>(.*?)</h3>";
        zf.zzbds matcher = zf.zzbds(liHtml, pattern, 0);
        // 检查是否找到匹配的内容
        if (matcher.pp()) {
            return matcher.zf(1);
        }
        // 如果没有找到，返回空字符串
        return "";
    }
    
public String zt(String liHtml) {
        // 使用正则表达式找出漫画状态
        String patternStatus = "<img data-src=\"(.*?)\" /><i>(.*?)</i></div>";
        zf.zzbds matcherStatus = zf.zzbds(liHtml, patternStatus, 0);
        if (matcherStatus.pp()) {
            // Group 2 is the text inside the i tag; imgurl uses a similar pattern but returns
            // group 1, the image address.
            return matcherStatus.zf(2);
        }
        return "";
    }

    
    public String zuozhe(String liHtml) {
        // 使用正则表达式找出作者
        String patternAuthor = "作　者：</dt><dd>(.*?)</dd></dl>";
        // 注意“作　者”中有个全角空格，所以实际在代码中可能需要用到全角空格
        zf.zzbds matcherAuthor = zf.zzbds(liHtml, patternAuthor, 0);
        if (matcherAuthor.pp()) {
            return matcherAuthor.zf(1);
        }
        return "";
    }
    public String fenlei(String liHtml) {
        // 使用正则表达式找出分类
        String patternCategory = "<dt>类　别：</dt><dd>(.*?)<a href=/(.*?)/>(.*?)</a>(.*?)</dd>";
        // 注意“类　别”中有个全角空格，所以实际在代码中可能需要用到全角空格
        zf.zzbds matcherCategory = zf.zzbds(liHtml, patternCategory, 0);
        if (matcherCategory.pp()) {
            // Group 3 is the text of the link inside the dd element.
            return matcherCategory.zf(3);
        }
        return "";
    }

    public String mhlj(String liHtml) {
        // 使用正则表达式找出链接
        String patternLink = "<a href=\"(.*?)\"><div class=\"thumb\">";
        zf.zzbds matcherLink = zf.zzbds(liHtml, patternLink, 0);
        if (matcherLink.pp()) {
            // The matched href is appended directly to a fixed host, with no separator added.
            return "http://m.pufei8.com" + matcherLink.zf(1);
        }
        return "";
    }

   
    public String imgurl(String liHtml) {
        // 使用正则表达式找出封面链接
        String patternCoverUrl = "<img data-src=\"(.*?)\" /><i>";
        zf.zzbds matcherCoverUrl = zf.zzbds(liHtml, patternCoverUrl, 0);
        if (matcherCoverUrl.pp()) {
            return matcherCoverUrl.zf(1);
        }
        return "";
    }









  public fl_class(AppInfo p)
{ super(p);
}



public final fl_class lei = this;public final fl_class 类 = this;}
