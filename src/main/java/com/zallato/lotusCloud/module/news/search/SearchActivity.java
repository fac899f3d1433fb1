/*
 * Runs a news keyword search screen backed by a search history kept in preferences. A term
 * submitted from the search button, the keyboard's search action or a history tag goes through
 * search(), which records the term in the history and asks SearchPresenter for results through
 * loadData. SearchPresenter delivers the results back to this activity, which acts as its
 * ListView. The screen switches between two panes: focusing the input shows the history and
 * empties the results, while a search hides the history and shows the results.
 */
package com.zallato.lotusCloud.module.news.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.news.detail.NewsDetailActivity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.module.news.entity.OldSearchEntity;
import com.zallato.lotusCloud.pub.adapter.NewsAdapter;
import com.zallato.lotusCloud.pub.base.BaseLoadRefreshActivity;
import com.zallato.lotusCloud.pub.status.KeyboardUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity extends BaseLoadRefreshActivity<SearchView, SearchPresenter, NewsRst> implements View.OnClickListener,SearchView {

    EditText searchEdit;
    TextView searchButton;
    TextView cancelButton;
    ImageView clearInputButton;
    ScrollView oldSearchScroll;
    TagFlowLayout oldSearchTagLayout;
    TextView clearOldButton;
    /**
     * Holds the last submitted term. loadData reads this field, so any reload started by the base
     * class repeats this search rather than using the text currently in the input.
     */
    private String keyword;
    
    private TagAdapter<String> oldSearchAdapter;
    private OldSearchEntity oldSearchEntity;
    /**
     * Preference key under which the whole history entity is read and written as one object.
     */
    private final static String OLD_SEARCH_KEY = "OLD_SEARCH";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onReady() {
        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
        cancelButton = findViewById(R.id.tv_cancel);
        clearInputButton = findViewById(R.id.iv_delete);
        oldSearchScroll = findViewById(R.id.sv_old_search_list);
        oldSearchTagLayout = findViewById(R.id.tfl_old_search);
        clearOldButton = findViewById(R.id.tv_old_search_clear);

        searchButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearInputButton.setOnClickListener(this);
        clearOldButton.setOnClickListener(this);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // After each edit exactly one of cancel and search is visible. With empty input, for
            // example after the clear button sets "", cancel shows while search and clear hide;
            // any character reverses all three.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    clearInputButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.GONE);
                } else {
                    clearInputButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE);
                }
            }
        });

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus returns the screen to the history pane, which also drops the
                // current results. Losing focus, as search() and tag clicks cause, only hides the
                // keyboard.
                if (hasFocus) {//(有焦点)
                    showOldSearchList();
                    KeyboardUtil.showKeyboard(searchEdit);
                }else {
                    //关闭键盘
                    KeyboardUtil.hideKeyboard(searchEdit);
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();

                    return true;
                }

                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Rejects a position at or beyond the data size, for example position 3 with 3
                // items, before the item is cast and opened.
                if(baseQuickAdapter.getData().size()>position){
                    NewsRst newsRst = (NewsRst) baseQuickAdapter.getData().get(position);
                    NewsDetailActivity.startNewsDetail(SearchActivity.this,newsRst);
                }
            }
        });

        // A missing stored history, or one whose list is null, is replaced by a fresh
        // OldSearchEntity before the tag adapter is built from its list.
        oldSearchEntity = PreferenceUtil.getInstance().getObject(OLD_SEARCH_KEY,OldSearchEntity.class);
        if (oldSearchEntity == null || oldSearchEntity.getOldSearch() == null) {
            oldSearchEntity = new OldSearchEntity();
        }

        // Each history string is inflated into its own tag TextView. Additions and clears made
        // elsewhere go through oldSearchEntity and are followed by notifyDataChanged to redraw the
        // tags.
        oldSearchAdapter = new TagAdapter<String>(oldSearchEntity.getOldSearch()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.lotus_item_old_search,null);
                tv.setText(s);
                return tv;
            }
        };

        oldSearchTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Turning focusability off clears focus from the input, so the focus listener sees
                // a loss instead of reopening the history. Setting touch-mode focusability back on
                // makes the input focusable again, so a later tap can focus it.
                searchEdit.setFocusable(false);
                searchEdit.setFocusableInTouchMode(true);
                KeyboardUtil.hideKeyboard(searchEdit);
                String str = oldSearchEntity.getOldSearch().get(position);
                // The text must be set first because search() reads the term from the input, not
                // from the tag.
                searchEdit.setText(str);
                search();
                return false;
            }
        });

        oldSearchTagLayout.setAdapter(oldSearchAdapter);
    }

    /**
     * Reads the term from the input and rejects an empty one with a prompt toast and no other
     * change. Otherwise it switches to results, clears focus as the tag handler does, records and
     * persists the term, and requests the first page.
     */
    private void search() {
        keyword = searchEdit.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        showResultList();
        KeyboardUtil.hideKeyboard(searchEdit);
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(true);

        if (oldSearchEntity == null || oldSearchEntity.getOldSearch() == null) {
            oldSearchEntity = new OldSearchEntity();
        }
        // The tags are redrawn and the entity is written back under OLD_SEARCH_KEY as soon as the
        // term is added, whatever the request below returns.
        oldSearchEntity.addNewSearch(keyword);
        oldSearchAdapter.notifyDataChanged();
        PreferenceUtil.getInstance().saveObject(OLD_SEARCH_KEY,oldSearchEntity);

        // Every new search starts from getStartPage() with the "default" direction, whatever page
        // the previous search had reached.
        showLoading("");
        loadData("default",getStartPage());
    }

    /**
     * The history pane appears only when it has at least one entry, so it stays hidden after the
     * history is cleared. Whenever the refresh layout exists, the result data is emptied and its
     * pane hidden, so old results do not show under new input.
     */
    private void showOldSearchList() {
        if (oldSearchScroll != null && oldSearchEntity.getOldSearch().size()>0) {
            oldSearchScroll.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setVisibility(View.GONE);
        }
    }

    private void showResultList() {
        if (oldSearchScroll != null) {
            oldSearchScroll.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_search;
    }

    /**
     * Called by search() and by the base class. It always sends the stored keyword, not the live
     * input, with the base page size.
     */
    @Override
    protected void loadData(String direction, int page) {
        presenter.loadNews(direction,keyword,page,getPageSize());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            search();
        } else if (v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.iv_delete) {
            // Clearing the text lets the text watcher hide this button and show cancel. The input
            // is then made focusable again and the history pane is brought back.
            searchEdit.setText("");
            searchEdit.setFocusable(true);
            searchEdit.setFocusableInTouchMode(true);
            showOldSearchList();
        } else if (v.getId() == R.id.tv_old_search_clear) {
            // Empties the history list in place, hides its pane, redraws the tags and persists the
            // now-empty entity.
            if (oldSearchEntity == null || oldSearchEntity.getOldSearch() == null) {
                oldSearchEntity = new OldSearchEntity();
            }
            oldSearchEntity.getOldSearch().clear();
            oldSearchScroll.setVisibility(View.GONE);
            oldSearchAdapter.notifyDataChanged();
            PreferenceUtil.getInstance().saveObject(OLD_SEARCH_KEY,oldSearchEntity);
        }
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Only the first page is ever requested for a search.
        return false;
    }

    @Override
    protected BaseQuickAdapter<NewsRst, ?> createAdapter() {
        return new NewsAdapter<>(null,this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through finish() so it also gets the fade transition instead of the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestFinished(boolean useCache, boolean finished, String msg) {
        super.onRequestFinished(useCache, finished, msg);
        detachView();
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public SearchView getPresenterView() {
        return this;
    }
}
