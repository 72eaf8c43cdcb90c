/*
 * Parses the page HTML held in ym and fills a v7lb control with style1 rows. jxlz and zxgx differ
 * only in the section their first pattern cuts out: main-bar bar-bg1 or bar-bg3. A second pattern
 * walks that section's li entries. Relative links and image addresses get rooturl in front, and
 * each entry is added as name, description, image address and link. Both return false unless the
 * ym check and the section match succeed. They return true once the section matched, even if no li
 * matched.
 */
package com.zalrator.manhua;

import android.support.v7.widget.GridLayoutManager;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

public class nr extends iClass {

    public String ym = null;
    /**
     * rooturl ends in "/", and the join steps check for that with zf.cjw.
     */
    public String rooturl = "http://m.pufei8.com/";

    public boolean jxlz(v7lb 控件1, GridLayoutManager 布局管理器01) {
        if (!zf.dy(ym, null)) {
            // The pattern spells out the page's runs of spaces literally, so only markup with
            // exactly that spacing matches.
            zf.zzbds 正则分部 = zf.zzbds(ym, "<div class=\"main-bar bar-bg1\">(.*?)</ul>                </div>            </div>        </div>", 0);
            if (正则分部.pp()) {
                String 板块html = 正则分部.zf(1);
                // In order, the four (.*?) groups are the href, the data-src, the h3 text and the
                // text after 更至：, read below as zf(1) to zf(4).
                正则分部 = zf.zzbds(板块html, "<li>                            <a href=\"(.*?)\"><img data-src=\"(.*?)\" /><h3>(.*?)</h3><p>更至：(.*?)</p></a>                        </li>", 0);
                v7lb.UserAdapter 自定义Adapter = 控件1.v7lbspq(style1.class, R.layout.style1);
                while (正则分部.pp()) {
                    String id = 正则分部.zf(1);

                    String imgurl = 正则分部.zf(2);
                    String 名称 = 正则分部.zf(3);
                    String 描述 = 正则分部.zf(4);

                    // Addresses that fail the http check get rooturl in front. When the address
                    // passes the "/" check and rooturl passes zf.cjw, zf.qc from index 1 runs
                    // first, so removing rooturl's trailing slash changes which branch runs.
                    if (!zf.ckt(imgurl, "http")) {
                        if (zf.ckt(imgurl, "/") && zf.cjw(rooturl, "/")) {
                            imgurl = zf.qc(imgurl, 1, imgurl.length());
                        }
                        imgurl = rooturl + imgurl;
                    }

                    // The link is joined the same way and is stored under R.id.mhid.
                    if (!zf.ckt(id, "http")) {
                        if (zf.ckt(id, "/") && zf.cjw(rooturl, "/")) {
                            id = zf.qc(id, 1, id.length());
                        }
                        id = rooturl + id;
                    }
                    // Ids and values pair by position: wb1 gets the name, wb2 the description, tp
                    // the image address and mhid the link.
                    自定义Adapter.j(new int[]{

                            R.id.wb1,
                            R.id.wb2,

                            R.id.tp,

                            R.id.mhid

                    }, new String[]{

                            名称,
                            描述,

                            imgurl,

                            id




                    });
                    // These calls run once per matched entry. With no matches the layout manager
                    // is not set by this call, yet the method still returns true.
                    控件1.st.setLayoutManager(布局管理器01);
                    自定义Adapter.sx();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same steps as jxlz on the bar-bg3 section, so edits to one copy must be mirrored in the
     * other.
     */
    public boolean zxgx(v7lb 控件1, GridLayoutManager 布局管理器01) {
        if (!zf.dy(ym, null)) {
            zf.zzbds 正则分部 = zf.zzbds(ym, "<div class=\"main-bar bar-bg3\">(.*?)</ul>                </div>            </div>        </div>", 0);
            if (正则分部.pp()) {
                String 板块html = 正则分部.zf(1);
                正则分部 = zf.zzbds(板块html, "<li>                            <a href=\"(.*?)\"><img data-src=\"(.*?)\" /><h3>(.*?)</h3><p>更至：(.*?)</p></a>                        </li>", 0);
                v7lb.UserAdapter 自定义Adapter = 控件1.v7lbspq(style1.class, R.layout.style1);
                while (正则分部.pp()) {
                    String id = 正则分部.zf(1);
                    String imgurl = 正则分部.zf(2);
                    String 名称 = 正则分部.zf(3);
                    String 描述 = 正则分部.zf(4);

                    if (!zf.ckt(imgurl, "http")) {
                        if (zf.ckt(imgurl, "/") && zf.cjw(rooturl, "/")) {
                            imgurl = zf.qc(imgurl, 1, imgurl.length());
                        }
                        imgurl = rooturl + imgurl;
                    }

                    if (!zf.ckt(id, "http")) {
                        if (zf.ckt(id, "/") && zf.cjw(rooturl, "/")) {
                            id = zf.qc(id, 1, id.length());
                        }
                        id = rooturl + id;
                    }
                    自定义Adapter.j(new int[]{

                            R.id.wb1,
                            R.id.wb2,

                            R.id.tp,

                            R.id.mhid

                    }, new String[]{

                            名称,
                            描述,

                            imgurl,

                            id




                    });
                    控件1.st.setLayoutManager(布局管理器01);
                    自定义Adapter.sx();
                }
                return true;
            }
        }
        return false;
    }

    public final nr lei = this;
    public final nr 类 = this;

    public nr (AppInfo app) {
        super(app);
    }
}
