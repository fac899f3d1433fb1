/*
 * Lets the user look up a report by its query code and keeps a saved history of past codes, shown
 * as tappable tags. A code comes either from the text box through the search button or from a
 * tapped tag, and both paths call the presenter's queryReportByCode. The reply comes back through
 * showSearchResult, which opens the detail screen or shows a toast. The history object is loaded
 * once in onReady from PreferenceUtil under searchKey and backs the tag adapter. It is saved again
 * after every add or clear, so the next visit sees the same tags.
 */
package com.zallato.lotusCloud.module.report.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.report.detail.ReportDetailActivity;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;
import com.zallato.lotusCloud.pub.base.BaseActivity;
import com.zallato.lotusCloud.pub.bean.OldSearchBean;
import com.zallato.lotusCloud.pub.status.KeyboardUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReportSearchActivity extends BaseActivity implements View.OnClickListener, ReportSearchView {

    TextView tvSearch;
    EditText editSearch;
    TextView tvTrash;//清空历史记录
    TagFlowLayout tagLayout;
    NestedScrollView scrollView;
    FrameLayout trashLayout;
    private OldSearchBean oldSearch;
    /**
     * Preference key for the saved history; changing it leaves earlier saved history unread.
     */
    private String searchKey = "OLD_SEARCH_REPORT";
    /**
     * Draws the tags from the history list; it must be told to redraw through notifyDataChanged
     * after the list changes.
     */
    private TagAdapter<String> tagAdapter;

    @Override
    protected void onReady() {
        detachView();
        setToolbarTitle("举报查询");
        tvSearch = (TextView) findViewById(R.id.tv_search);
        editSearch = (EditText) findViewById(R.id.edit_search);
        tvTrash = (TextView) findViewById(R.id.tv_trash);
        tagLayout = (TagFlowLayout) findViewById(R.id.tfl_old_search);
        scrollView = (NestedScrollView) findViewById(R.id.sv_old_search_list);
        trashLayout = (FrameLayout) findViewById(R.id.fl_trash);

        tvSearch.setOnClickListener(this);
        tvTrash.setOnClickListener(this);
        // Gaining focus refreshes the trash row and opens the keyboard; losing focus hides the
        // keyboard.
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    updateTrashVisibility();
                    KeyboardUtil.showKeyboard(editSearch);
                } else {
                    KeyboardUtil.hideKeyboard(editSearch);
                }
            }
        });

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // setFocusable(false) drops the box's current focus, and
                // setFocusableInTouchMode(true) lets the next tap focus it again, so picking a tag
                // closes the keyboard without locking the box.
                editSearch.setFocusable(false);
                editSearch.setFocusableInTouchMode(true);
                KeyboardUtil.hideKeyboard(editSearch);

                // The tag position indexes the same history list the adapter draws, so tag n runs
                // the search for entry n.
                String key = oldSearch.getOldSearch().get(position);
                editSearch.setText(key);
                ((ReportSearchPresenter) presenter).queryReportByCode(key);
                return false;
            }
        });
        // Returns null when nothing has been saved yet under searchKey.
        oldSearch = PreferenceUtil.getInstance().getObject(searchKey, OldSearchBean.class);
        // Falls back to a fresh bean, because the adapter and updateTrashVisibility call
        // getOldSearch() later without their own null checks.
        if (oldSearch==null || oldSearch.getOldSearch()==null) {
            oldSearch = new OldSearchBean();
        }
        tagAdapter = new TagAdapter<String>(oldSearch.getOldSearch()) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tvTag = (TextView)LayoutInflater.from(ReportSearchActivity.this).inflate(R.layout.lotus_item_single_text, null);
                tvTag.setText(item);

                return tvTag;
            }
        };
        tagLayout.setAdapter(tagAdapter);
        updateTrashVisibility();

    }

    /**
     * The trash row shows only while the history has at least one entry: with three codes it is
     * VISIBLE, and after clearing (size 0) it is GONE.
     */
    private void updateTrashVisibility() {
        if (oldSearch.getOldSearch().size() > 0) {
            trashLayout.setVisibility(View.VISIBLE);
        } else {
            trashLayout.setVisibility(View.GONE);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ReportSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_search_report;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public ReportSearchPresenter createPresenter() {
        return new ReportSearchPresenter();
    }

    @Override
    public ReportSearchView getPresenterView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_search) {
            // Text is trimmed first, so input of only spaces counts as empty and only prompts for
            // a code.
            if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                showToast("请先输入查询码");
            } else {
                if(oldSearch==null || oldSearch.getOldSearch()==null) {
                    oldSearch = new OldSearchBean();
                }
                // The trimmed code is recorded, queried and then saved; addNewSearch alone decides
                // ordering and how repeats are handled.
                oldSearch.addNewSearch(editSearch.getText().toString().trim());
                ((ReportSearchPresenter) presenter).queryReportByCode(editSearch.getText().toString().trim());
                // After the list changes, the tags are redrawn, the history is saved and the trash
                // row is updated, so the screen and storage stay in step.
                tagAdapter.notifyDataChanged();
                PreferenceUtil.getInstance().saveObject(searchKey, oldSearch);
                updateTrashVisibility();
            }
        } else if (v.getId()==R.id.tv_trash) {
            if(oldSearch==null || oldSearch.getOldSearch()==null) {
                oldSearch = new OldSearchBean();
            }
            // Empties the list in place, then saves the empty history so cleared codes do not come
            // back on the next visit.
            oldSearch.getOldSearch().clear();
            trashLayout.setVisibility(View.GONE);
            tagAdapter.notifyDataChanged();
            PreferenceUtil.getInstance().saveObject(searchKey, oldSearch);
            updateTrashVisibility();

        }

    }

    /**
     * A success with a null object or an empty id counts as an empty result and shows a toast. Any
     * other success opens the detail screen with an empty third argument. A failure shows the
     * server's message.
     */
    @Override
    public void showSearchResult(boolean b, ReportDetailPoJo pojo, String message) {
        detachView();
        if(b) {
            if(pojo==null || TextUtils.isEmpty(pojo.getId())) {
                showToast("查询结果为空！");
            } else {
                ReportDetailActivity.start(this, pojo, "");
            }
        } else {
            showToast(message);
        }
    }
}
