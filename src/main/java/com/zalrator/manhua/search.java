/*
 * Drives a comic search screen: typing shows or hides kp2, Enter starts a search whose first
 * result page search_class parses into the list, and reaching the bottom of the list loads more
 * result pages for the saved search id. Work on network results runs inside Thread objects handed
 * to gj.xc, and list changes go through Runnables handed to gj.jmxc. Those threads share searchId,
 * searchPage, nowPage and jiazai_pd, which carry the paging state from a search to its page loads,
 * while searchTimes lets an old page load see that a newer search has replaced the list. Rows
 * whose wb5 value is "true" are end-of-results markers and are drawn collapsed.
 */
package com.zalrator.manhua;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.encoder.encode.urlzm;

import i.app.iActivity;
import i.runlibrary.app.gj;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

import java.util.HashMap;

public class search extends iActivity {
    public kp kp2;
    public bjk bjk1;
    public v7lb v7lb1;
    public v7lb.UserAdapter spq;
    public xxbj xxbj6;
    /**
     * Starts true, so the first Enter event after launch starts a search.
     */
    public boolean search_pd = true;
    /**
     * Holds the raw box text first, then its urlzm.toUtf8 form, which search_class adds to the
     * query URL as it stands.
     */
    public String search_nr = "";
    /**
     * Id read from the first result page; each page load puts it in its URL.
     */
    public String searchId = "";
    public int searchCount = 0;
    /**
     * Number of result pages: searchCount divided by 21 and rounded up, then lowered by a failed
     * page load so that no further page is requested.
     */
    public int searchPage = 0;
    /**
     * Index of the last page loaded; a successful search resets it to 0, and each load requests
     * nowPage + 1.
     */
    public int nowPage = 0;
    /**
     * Gate for page loads: false while a search or a page load is running, and left false after a
     * failed search or load, so scrolling loads nothing until the next successful search.
     */
    public boolean jiazai_pd = true;
    /** Counts the searches started; a page load from an earlier search leaves the list alone. */
    public volatile int searchTimes = 0;
    public final search lei = this;
    public final search 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);

        _$_viewAutomaticSettingEvent();

        xxbj6 = st.xxbj(R.id.xxbj6);

        kp2 = st.kp(R.id.kp2);
        bjk1 = st.bjk(R.id.bjk1);

        v7lb1 = st.v7lb(R.id.v7lb1);
        // Each row is bound from the style4 layout; the callback chooses between the marker look
        // and the normal look from the row's stored wb5 value.
        spq = v7lb1.v7lbspq(style4.class, R.layout.style4, new v7lb.OnUserAdapterView() {
            @Override
            public void getView(v7lb.UserAdapter adapter, int position, View v) {

                wb wb5 = st.wb(v, R.id.wb5);

                // The view's wb5 text and the stored row value must both be "true". A reused view
                // that still shows "true" but holds a normal row falls to the else branch, which
                // restores the full layout.
                if ((zf.dy(wb5.zf(), "true"))
                        && (zf.dy(spq.hq(position, R.id.wb5), "true"))) {
                    xxbj row = st.xxbj(v, R.id.style4_v);
                    xxbj content = st.xxbj(v, R.id.xxbj1);
                    xxbj marker = st.xxbj(v, R.id.xxbj3);

                    content.kjd(View.GONE);
                    row.g(sj.zh(40).dpzpx());
                    marker.kjd(View.VISIBLE);
                } else {
                    xxbj row = st.xxbj(v, R.id.style4_v);
                    xxbj content = st.xxbj(v, R.id.xxbj1);
                    xxbj marker = st.xxbj(v, R.id.xxbj3);

                    content.kjd(View.VISIBLE);
                    row.g(sj.zh(140).dpzpx());
                    marker.kjd(View.GONE);

                    tx cover = st.tx(v, R.id.tx1);
                    String url = st.wb(v, R.id.txlj).zf();

                    // A new image object is made for each bind and given the cover view and the
                    // txlj URL; marker rows never reach this point, so they start no cover load.
                    image loader = new image(_APPINFO);
                    loader.tj(cover, url);
                }
            }
        });

        xt.pm().ztl("#ffffff", 1);

        tx spinner = st.tx(R.id.tx2);
        // The rotation runs from 0 to 360 around the view's own centre (0.5, 0.5 relative to
        // itself); 500 and 999999 go to cxsc and cfzx as they stand.
        gj.Animationx rotation = gj.dh().xz(0, 360, Animation.RELATIVE_TO_SELF, 0.5, Animation.RELATIVE_TO_SELF, 0.5);
        rotation.cxsc(500);
        rotation.cfzx(999999);
        spinner.dh(rotation);
    }

    private void onSearchTextChanged(CharSequence s, int start, int before, int count) {
        String text = sj.zh(s).zstring();

        // An empty box hides kp2 and any text shows it; this runs on every edit of bjk1.
        if (zf.dy(text, "")) {
            kp2.kjd(View.GONE);
        } else {
            kp2.kjd(View.VISIBLE);
        }
    }

    private void beforeSearchTextChanged(CharSequence s, int start, int count, int after) {

    }

    private void afterSearchTextChanged(Editable s) {

    }

    /**
     * Returns false in every branch, so this handler never marks the key event as consumed.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        /**
         * 回车键触发搜索，search_pd 使按下与抬起只处理一次
         */

        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (search_pd) {
                // The flag flips before the empty check, so an Enter press on an empty box still
                // keeps the press and release events in step.
                search_pd = false;
                //搜索
                search_nr = bjk1.zf();
                if (zf.dy(search_nr, "")) {
                    gj.ts("搜索关键词不能为空");
                } else {//开始搜索
                    // Order matters: spq.sc() is called and searchTimes is raised before the
                    // thread starts, so a page load still in flight sees a different count and
                    // leaves the new list alone. Setting jiazai_pd to false blocks page loads
                    // until the first page is parsed.
                    spq.sc();
                    searchTimes++;
                    jiazai_pd = false;
                    // The raw text is replaced by its encoded form, so from here on search_nr no
                    // longer equals the box text.
                    search_nr = urlzm.toUtf8(search_nr);

                    gj.xc(new Thread() {
                        @Override
                        public void run() {

                            search_class sc = new search_class(_APPINFO);
                            if (sc.search(search_nr, spq)) {
                                searchCount = sc.searchCount;//搜索总数
                                // Rounds the page count up. For 50 results, 50/21 is about 2.38
                                // and the integer quotient is 2; since 2.38 > 2, searchPage
                                // becomes 3. For 42 results, 2.0 is not above 2, so it stays 2.
                                float page = sj.zh(searchCount).zfloat() / 21;
                                int searchPage_temp = searchCount / 21;
                                if (page > (searchCount / 21)) {
                                    searchPage_temp = searchPage_temp + 1;
                                }
                                searchPage = searchPage_temp;
                                searchId = sc.searchId;//搜索ID
                                // nowPage is reset before jiazai_pd opens page loads again, so the
                                // next load requests page 1.
                                nowPage = 0;//当前页数
                                jiazai_pd = true;
                            } else {
                                // On failure the paging fields from the previous search stay as
                                // they were, but jiazai_pd stays false, and a single marker row
                                // with wb5 "true" is appended.
                                gj.jmxc(new Runnable() {
                                    @Override
                                    public void run() {
                                        HashMap map = new HashMap<>();
                                        map.put(R.id.wb5, "true");

                                        spq.list_S.add(map);
                                        spq.sx();
                                    }
                                });
                            }
                        }
                    });
                }
            } else {
                search_pd = true;
            }
        }
        return false;
    }

    private void onClearClick(View v) {
        st.bjk(R.id.bjk1).zf("");
    }

    private void onCloseClick(View v) {
        gj.gb();
    }

    private void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
        /**
         * 列表滑动监听
         */

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The bottom is checked only once scrolling stops.
            if ((!recyclerView.canScrollVertically(1))) {//已经到达底部
                // Both checks are needed. nowPage + 1 < searchPage stops after the last page: with
                // searchPage 3, pages 1 and 2 load, then 3 < 3 fails. jiazai_pd stops a second
                // load from starting while one is running.
                if (((nowPage + 1) < searchPage) && jiazai_pd) {
                    jiazai_pd = false;

                    xxbj6.kjd(View.VISIBLE);
                    // Snapshot of the search counter, taken before the thread starts and compared
                    // once the page text has arrived.
                    final int searchTimes_temp = searchTimes;
                    gj.xc(new Thread() {
                        @Override
                        public void run() {
                            // The page number is read from the shared nowPage inside the thread;
                            // only a successful parse moves nowPage up to it.
                            int nowPage_temp = nowPage + 1;
                            String urlString = "http://m.pufei8.com/e/search/result/index.php?page=" + nowPage_temp + "&searchid=" + searchId;
                            // The result is treated as the page HTML, requested with the same
                            // gb2312 charset name that search_class uses for the first page.
                            String html = wl.hq(urlString, "gb2312");
                            // The loading box goes whatever the page brings.
                            gj.jmxc(new Runnable() {
                                @Override
                                public void run() {
                                    xxbj6.kjd(View.GONE);
                                }
                            });
                            // A search started since then owns the list, its pages and jiazai_pd.
                            if (searchTimes_temp != searchTimes) {
                                return;
                            }

                            search_class sc = new search_class(_APPINFO);
                            if (sc.searchPage(html, spq)) {
                                nowPage = nowPage_temp;
                                jiazai_pd = true;
                            } else {
                                // A failed page sets searchPage to the old nowPage. For example,
                                // if nowPage is 1 and page 2 fails, searchPage becomes 1 and 2 < 1
                                // is false from then on; jiazai_pd also stays false.
                                searchPage = nowPage_temp - 1;
                            }
                        }
                    });
                }
            }

            if (!recyclerView.canScrollVertically(-1)) {//已经到达顶部

            }
        }
    }

    private void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        /**
         * 列表滑动监听
         */
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(final Activity activity, View v) {
        // 绑定事件监听
        EditText text = (EditText) findViewById(activity, v, R.id.bjk1);
        // Listeners come from the fields declared below; field initialisers run when the object is
        // constructed, before onCreate, so they are already set when this runs.
        text.addTextChangedListener(searchTextWatcher);
        text.setOnKeyListener(searchKeyListener);
        ((TextView) findViewById(activity, v, R.id.wb1)).setOnClickListener(clearClickListener);
        ((Button) findViewById(activity, v, R.id.an1)).setOnClickListener(closeClickListener);
        ((RecyclerView) findViewById(activity, v, R.id.v7lb1)).addOnScrollListener(listScrollListener);
        __layoutIsLoaded(activity, v);
    }

    /**
     * Forwards both scroll callbacks to the private handlers; only the state change does any work.
     */
    private RecyclerView.OnScrollListener listScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            onListScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            onListScrolled(recyclerView, dx, dy);
        }
    };
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onCloseClick(v);
        }
    };
    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override

        public void onClick(View v) {
            onClearClick(v);
        }
    };
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return onSearchKey(v, keyCode, event);
        }
    };
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            onSearchTextChanged(s, start, before, count);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            beforeSearchTextChanged(s, start, count, after);
        }

        @Override
        public void afterTextChanged(Editable s) {

            afterSearchTextChanged(s);
        }
    };
}
