/*
 * Parses a comic search's result pages into rows of a v7lb.UserAdapter. search builds the query
 * URL from an already encoded keyword and gets the page itself, while searchPage takes HTML the
 * caller has already got. Both remove line breaks, read the search id and result total, cut out
 * the result list block, and hand gj.jmxc a Runnable that turns each list item into a row. The
 * calling thread then polls the volatile pppd flag until that Runnable sets it, so the call
 * returns only after the rows are added. Each small extractor pulls one field from one item's HTML
 * with a regex and returns an empty string when nothing matches.
 */
package com.zalrator.manhua;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

import java.util.HashMap;

public class search_class extends iClass {
    public search_class(AppInfo info) {
        super(info);
    }

    /**
     * Adapter from the caller, stored before the Runnable that adds rows to it is handed off.
     */
    public v7lb.UserAdapter spq = null;
    public String searchId = "",//搜索ID
            ulHtml = "";//主标签html
    public int searchCount = 0;//搜索结果总数
    /**
     * volatile so that the polling loop in the calling thread sees the write made inside the
     * handed-off Runnable.
     */
    public volatile boolean pppd = false;//解析完成

    /**
     * Rebuilt for every item. ids and values are parallel arrays, so the seventh id, wb5, pairs
     * with "false" to mark a normal row.
     */
    public int[] ids = null;
    public String[] values = null;
    public final search_class lei = this;
    public final search_class 类 = this;

    //http://m.pufei8.com/e/search/?searchget=1&tbname=mh&show=title,player,playadmin,bieming,pinyin,playadmin&tempid=4&keyboard=

    public boolean search(String nameString, v7lb.UserAdapter adapter) {
        /**
         * 扑飞搜索漫画
         * 输出 搜索结果 总条数
         *
         * http://m.pufei8.com/e/search/?searchget=1&tbname=mh&show=title,player,playadmin,bieming,pinyin,playadmin&tempid=4&keyboard=
         */

        this.spq = adapter;
        // nameString is appended with no further encoding; search.java passes in its urlzm.toUtf8
        // form.
        String url = "http://m.pufei8.com/e/search/?searchget=1&tbname=mh&show=title,player,playadmin,bieming,pinyin,playadmin&tempid=4&keyboard=" + nameString;
        boolean re = true;
        pppd = false;

        String html = wl.hq(url, "gb2312");
        // Line breaks are removed first so that the (.*?) patterns can match blocks that spread
        // over several lines. The list pattern then depends on the exact run of spaces left
        // between the div and ul tags.
        html = zf.th(html, "\n", "", true);
        html = zf.th(html, "\r", "", true);
        // A missing search id is what marks an empty or failed search. The total is optional and
        // stays 0 on a new object when it is not found.
        zf.zzbds z = zf.zzbds(html, "searchid=(.*?)&orderby=newstime", 0);
        if (z.pp()) {
            searchId = z.zf(1);

            zf.zzbds z2 = zf.zzbds(html, "text-indent:0;\">共有(.*?)条符合", 0);
            if (z2.pp()) {
                searchCount = sj.zh(z2.zf(1)).zint();
            }

            //取主标签
            zf.zzbds z3 = zf.zzbds(html, "<div class=\"cont-list\">            <ul id=\"detail\">(.*?)</ul>", 0);
            if (z3.pp()) {
                ulHtml = z3.zf(1);

                // searchId and searchCount are already set at this point, but the rows reach the
                // adapter only once this Runnable runs.
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {

                        int a = 0;
                        //取列表
                        zf.zzbds z4 = zf.zzbds(ulHtml, "<li>(.*?)</li>", 0);
                        while (z4.pp()) {
                            String allSplit = z4.zf(1);

                            String name = mhname(allSplit),
                                    author = zuozhe(allSplit),
                                    fenlei = fenlei(allSplit),
                                    stat = zt(allSplit),
                                    link = mhlj(allSplit),
                                    img = imgurl(allSplit);

                            // Links without index.html get "/index.html" appended, so a link
                            // ending in /123 becomes /123/index.html; a link that already holds
                            // that text anywhere is left as it is.
                            if (!zf.cz(link, "index.html")) {
                                link = link + "/" + "index.html";
                            }


                            ids = new int[]{R.id.wb1, R.id.wb2, R.id.wb3, R.id.wb4, R.id.txlj, R.id.mhlj, R.id.wb5};
                            values = new String[]{name, author, fenlei, stat, img, link, "false"};

                            spq.j(ids, values);
                            spq.sx();

                            a = a + 1;
                        }

                        // Fewer than 21 items is read as the last page, so a marker row with wb5
                        // "true" is appended, even when no items were found. A full page of 21
                        // adds no marker, and more pages may follow.
                        if (a < 21) {
                            HashMap map = new HashMap<>();
                            map.put(R.id.wb5, "true");
                            map.put(R.id.wb1, "wb1");
                            spq.list_S.add(map);

                            spq.sx();
                        }

                        // Set last, after every row and the marker, so the waiting loop returns
                        // only when the adapter holds the whole page.
                        pppd = true;
                    }
                });

                //等待主线程解析完成
                while (!pppd) {
                    // Checks pppd again after each gj.zt(100) call until the Runnable sets it.
                    gj.zt(100);
                }
            } else {//未知错误
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        gj.ts("搜索失败：未知错误");
                    }
                });

                // Returns false even though searchId and searchCount may already have been set
                // from this page.
                re = false;
            }


        } else {
            // A page with no search id but with the no-results text gets that text as its message;
            // any other such page gets the unknown-error message. Both cases return false.
            if (zf.cz(html, "没有搜索到相关的内容")) {
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        gj.ts("没有搜索到相关的内容");
                    }
                });
            } else {//未知错误
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        gj.ts("搜索失败：未知错误");
                    }
                });
            }
            re = false;
        }


        return re;
    }

    /**
     * Does the same parse as search on HTML from the caller; it differs in the no-search-id
     * unknown-error branch, which also appends a marker row so the list shows its end.
     */
    public boolean searchPage(String html, v7lb.UserAdapter adapter) {
        /**
         * 扑飞搜索漫画 翻页
         * 输出 搜索结果 总条数
         *
         * http://m.pufei8.com/e/search/result/index.php?page=3&searchid=211
         */

        this.spq = adapter;
        boolean re = true;
        html = zf.th(html, "\n", "", true);
        html = zf.th(html, "\r", "", true);
        pppd = false;

        zf.zzbds z = zf.zzbds(html, "searchid=(.*?)&orderby=newstime", 0);
        if (z.pp()) {
            // Overwrites searchId and searchCount on this object only; after a page load
            // search.java reads only the return value.
            searchId = z.zf(1);

            zf.zzbds z2 = zf.zzbds(html, "text-indent:0;\">共有(.*?)条符合", 0);
            if (z2.pp()) {
                searchCount = sj.zh(z2.zf(1)).zint();
            }

            //取主标签
            zf.zzbds z3 = zf.zzbds(html, "<div class=\"cont-list\">            <ul id=\"detail\">(.*?)</ul>", 0);
            if (z3.pp()) {
                ulHtml = z3.zf(1);

                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {

                        int a = 0;
                        //取列表
                        zf.zzbds z4 = zf.zzbds(ulHtml, "<li>(.*?)</li>", 0);
                        while (z4.pp()) {
                            String allSplit = z4.zf(1);

                            String name = mhname(allSplit),
                                    author = zuozhe(allSplit),
                                    fenlei = fenlei(allSplit),
                                    stat = zt(allSplit),
                                    link = mhlj(allSplit),
                                    img = imgurl(allSplit);

                            if (!zf.cz(link, "index.html")) {
                                link = link + "/" + "index.html";
                            }


                            ids = new int[]{R.id.wb1, R.id.wb2, R.id.wb3, R.id.wb4, R.id.txlj, R.id.mhlj, R.id.wb5};
                            values = new String[]{name, author, fenlei, stat, img, link, "false"};

                            spq.j(ids, values);
                            spq.sx();

                            a = a + 1;
                        }

                        if (a < 21) {
                            HashMap map = new HashMap<>();
                            map.put(R.id.wb5, "true");
                            map.put(R.id.wb1, "wb1");
                            spq.list_S.add(map);

                            spq.sx();
                        }

                        pppd = true;
                    }
                });

                //等待主线程解析完成
                while (!pppd) {
                    gj.zt(100);
                }
            } else {//未知错误
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        gj.ts("搜索失败：未知错误");
                    }
                });

                re = false;
            }


        } else {
            if (zf.cz(html, "没有搜索到相关的内容")) {
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        gj.ts("没有搜索到相关的内容");
                    }
                });
            } else {//未知错误
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        gj.ts("搜索失败：未知错误");

                        // Only this branch appends a marker row for a page with no search id; the
                        // no-results branch above adds none.
                        HashMap map = new HashMap<>();
                        map.put(R.id.wb5, "true");
                        map.put(R.id.wb1, "wb1");
                        spq.list_S.add(map);

                        spq.sx();
                    }
                });
            }
            re = false;
        }


        return re;
    }

    public String mhname(String html) {
        /**
         * 取漫画名称
         */

        String re = "";

        // Takes only the first <h3> in the item; with no match the name stays empty.
        zf.zzbds z = zf.zzbds(html, "<h3>(.*?)</h3>", 0);
        if (z.pp()) {
            re = z.zf(1);
        }

        return re;
    }

    public String zt(String html) {
        /**
         * 取漫画状态
         */

        String re = "";

        // Group 2 is the <i> text after the cover image; imgurl reads group 1 of the same shape.
        zf.zzbds z = zf.zzbds(html, "<img data-src=\"(.*?)\" /><i>(.*?)</i></div>", 0);
        if (z.pp()) {
            re = z.zf(2);
        }

        return re;
    }

    public String zuozhe(String html) {
        /**
         * 取作者
         */

        String re = "";

        // The label holds a full-width space, which must stay as it is for the pattern to match.
        zf.zzbds z = zf.zzbds(html, "作　者：</dt><dd>(.*?)</dd></dl>", 0);
        if (z.pp()) {
            re = z.zf(1);
        }

        return re;
    }

    public String fenlei(String html) {
        /**
         * 取分类
         */

        String re = "";

        // Group 3 is the text of the first link after the label; the other groups only skip the
        // text around it.
        zf.zzbds z = zf.zzbds(html, "<dt>类　别：</dt><dd>(.*?)<a href=/(.*?)/>(.*?)</a>(.*?)</dd>", 0);
        if (z.pp()) {
            re = z.zf(3);
        }

        return re;
    }

    public String mhlj(String html) {
        /**
         * 取地址
         */

        String re = "";

        // The href is read as a path on the site and prefixed with the fixed host; with no match
        // re stays empty.
        zf.zzbds z = zf.zzbds(html, "<a href=\"(.*?)\"><div class=\"thumb\">", 0);
        if (z.pp()) {
            re = "http://m.pufei8.com" + z.zf(1);
        }

        return re;
    }

    public String imgurl(String html) {
        /**
         * 取图片
         */

        String re = "";

        // Matches only as far as <i>, so it also reads covers whose status text zt's longer
        // pattern does not match.
        zf.zzbds z = zf.zzbds(html, "<img data-src=\"(.*?)\" /><i>", 0);
        if (z.pp()) {
            re = z.zf(1);
        }

        return re;
    }

}
