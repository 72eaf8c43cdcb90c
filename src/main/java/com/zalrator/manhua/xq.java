/*
 * Pulls single fields of a comic's detail page out of the HTML held in ym: title, update date,
 * status, cover image, category, synopsis, chapter list, latest chapter and author. A caller
 * assigns ym first and may then call the getters in any order; each runs its own pattern over ym
 * and shares no other state. When ym fails its null and empty checks, every getter returns an
 * empty string. When ym is set but the pattern finds nothing, each getter returns its own
 * fallback, which is usually an empty string.
 */
package com.zalrator.manhua;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.zf;

public class xq extends iClass {
	
	/**
	 * Page HTML that every getter reads. It stays null until a caller assigns it, and while it is
	 * null each getter takes its else branch.
	 */
	public String ym = null;
	public final xq lei = this;
	public final xq 类 = this;

	public xq(AppInfo _APPINFO) {
		super(_APPINFO);
	}
	
	
	public String mhname() {
		// The match result is not tested here. A null read at index 1 is mapped to an empty string
		// below, so a page without an <h1> yields "".
		if ( ! zf.dy(ym, null) && ! zf.dy(ym, "")) {
			zf.zzbds _zz = zf.zzbds( ym, "<h1>(.*?)</h1>", 0 );
			_zz.pp();
			String nm = _zz.zf( 1 );
			if (zf.dy(nm, null)) {
				return "";
			}
			return nm;
		} else {
			return "";
		}
	}
	public String gxsj() {
		if ( ! zf.dy(ym, null) && ! zf.dy(ym, "")) {
			// The run of spaces between </dt> and <dd> is part of the pattern, so the page's
			// spacing must match exactly. The same holds for every pattern in this class.
			zf.zzbds match = zf.zzbds( ym, "<dt>更新于：</dt>                    <dd>(.*?)</dd>", 0 );
			if( match.pp()) {
				String date = match.zf( 1 );
				// Hyphens become dots and 更新至 is appended, e.g. a capture of 1-2-3 gives 1.2.3更新至.
				String dd = zf.th(date, "-", "." );
				return dd + "更新至";
			}else{
				return "";
			}
			
		} else {
			return "";
		}
	}

	public String mhzt() {
		if ( ! zf.dy(ym, null) && ! zf.dy(ym, "")) {
			zf.zzbds match = zf.zzbds( ym, "<div class=\"thumb\">(.*?)<i>(.*?)</i>                </div>                <dl>                    <dt>更新至", 0 );
			String type = "";
			if( match.pp()) {
				// Index 2 is the second (.*?), the text inside <i>. The thumbnail markup captured
				// first is ignored.
				type = match.zf( 2 );
			}
			return type + "";
		} else {
			return "";
		}
	}

	public String imgurl() {
		if ( ! zf.dy(ym, null) && ! zf.dy(ym, "")) {
			zf.zzbds match = zf.zzbds( ym,
					"<div class=\"thumb\">                    <img src=\"(.*?)\" title=\"(.*?)\" alt=\"(.*?)\" />",
					0 );
			// Fallback when no thumbnail tag matches, unlike the empty string returned when ym
			// itself is absent.
			String image = "#ffcdcdcd";
			if( match.pp()) {
				image = match.zf( 1 );
			}
			return image;
		} else {
			return "";
		}
	}

	public String fl() {
		if ( ! zf.dy(ym, null) && ! zf.dy(ym, "")) {
			zf.zzbds match = zf.zzbds( ym,
					"<dt>类别：</dt>                    <dd><a href=\"(.*?)\">(.*?)</a></dd>",
					0 );
			String category = "";
			if( match.pp()) {
				// Index 2 takes the link text and skips the href captured first.
				category = match.zf( 2 );
			}
			return category;
		} else {
			return "";
		}
	}
	public String jianjie() {
		if ( ! zf.dy(ym, null) && ! zf.dy(ym, "")) {
			zf.zzbds jj = zf.zzbds( ym,
					"<div class=\"book-intro book-intro-more\" id=\"bookIntro\">                <p>(.*?)</p>            </div>",
					0 );
			// Returned without a prefix when the intro block is missing; only a match gets the 简介：
			// prefix.
			String jianjie = "暂无";
			if( jj.pp()) {
				String jjt = jj.zf( 1 );
				// When the capture still holds a nested paragraph, only the first inner <p>…</p>
				// is kept, e.g. <p>a</p><p>b becomes a.
				if( zf.cz( jjt, "<p>" ) && zf.cz( jjt, "</p>" )){
					zf.zzbds jjst = zf.zzbds( jjt, "<p>(.*?)</p>",0);
					if( jjst.pp()){
						jjt = jjst.zf( 1 );
					}
				}
				jianjie = "简介：" + jjt;
			}
			return jianjie;
		} else {
			return "";
		}
	}
	
	public String mhzj() {
		if ( ! zf.dy(ym, null) && ! zf.dy(ym, "")) {
			zf.zzbds listall = zf.zzbds( ym,
					"<div class=\"chapter-list\" id=\"chapterList2\">    <ul>(.*?)</ul>            </div>",
					0 );
			// Stays null when the chapter block is not found, so in that case this getter returns
			// null rather than "".
			String list_html = null;
			if( listall.pp()) {
				String chaptersHtml = listall.zf( 1 );
				// 按 </li> 拆分后倒序拼接章节列表
				String[] pieces = zf.fg( chaptersHtml, "</li>" );
				list_html = "";
				// Each piece gets its </li> back and is placed in front of what was built so far,
				// so pieces A, B, C yield C</li>B</li>A</li>.
				for ( String piece : pieces ) {
					String item = piece + "</li>";
					list_html = item + list_html;
				}
			}
			return list_html;
		} else {
			return "";
		}
	}
	public String zxh() {
		if ( ! zf.dy(ym, null) && ! zf.dy(ym, "")) {
			zf.zzbds match = zf.zzbds( ym,
					"<dt>更新至：</dt>                    <dd>(.*?)</dd>",
					0 );
			String zxz = "";
			if( match.pp()) {
				zxz = match.zf( 1 );
			}
			return zxz;
		} else {
			return "";
		}
	}
	public String zuozhe() {
		if ( ! zf.dy(ym, null) && ! zf.dy(ym, "")) {
			zf.zzbds match = zf.zzbds( ym,
					"<dt>作者：</dt>                    <dd>(.*?)</dd>",
					0 );
			// Default used when the author row is missing, so the result then reads 作者：未知.
			String zz = "未知";
			if( match.pp()) {
				zz = match.zf( 1 );
			}
			return "作者：" + zz;
		} else {
			return "";
		}
	}
}
