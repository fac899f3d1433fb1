/*
 * Turns feedback detail beans into a flat RecyclerView list in which each issue contributes a
 * title row followed by an editable content row. It also collects the typed text back into one
 * report per issue. The constructor builds the interleaved list, and getItemViewType relies on
 * that even/odd layout to pick title or content holders. bindHolder keeps each content row's text
 * mirrored into its DetailsEntity, and getMergedReports re-pairs the rows into one report per
 * issue.
 */
package com.zallato.partner.home.mine.product.screport.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackInfoBean;
import com.zallato.partner.home.mine.product.screport.entity.DetailsEntity;
import com.zallato.partner.home.mine.product.screport.entity.HeaderEntity;
import com.zallato.partner.home.mine.product.screport.entity.RectifyReportEntity;
import com.zallato.partner.home.mine.product.screport.holder.BaseBindHolder;
import com.zallato.partner.home.mine.product.screport.holder.ContentRVHolder;
import com.zallato.partner.home.mine.product.screport.holder.TitleRVHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailAdapter extends RecyclerView.Adapter {

    /**
     * Header and details entries in pairs; it stays null when no beans are given, which
     * getItemCount treats as an empty list.
     */
    private List<RectifyReportEntity> reports;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseBindHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ReportDetailAdapter(List<CFFeedbackInfoBean.DetailsBean> detailsBeans) {
        if (detailsBeans != null && detailsBeans.size() != 0) {
            reports = new ArrayList<>();
            // Two entries per bean, with the bean index being i / 2. Example: two beans give
            // [header 0, details 0, header 1, details 1].
            for (int i = 0; i < detailsBeans.size() * 2; i++) {
                RectifyReportEntity entity = new RectifyReportEntity();
                if (i % 2 == 0) {
                    entity.setDetailId(detailsBeans.get(i / 2).getId());
                    HeaderEntity entity1 = new HeaderEntity();
                    // The displayed serial is a fixed prefix joined to the bean's serial number,
                    // and the title comes from examineFound.
                    entity1.setSerialNo("问题" + detailsBeans.get(i / 2).getSerialNo());
                    entity1.setRectifyTitle(detailsBeans.get(i / 2).getExamineFound());
                    entity.setHeaderEntity(entity1);
                } else {
                    DetailsEntity entity1 = new DetailsEntity();
                    // Content rows start with no measure, so only text typed later fills it in.
                    entity1.setMeasure(null);
                    entity.setDetailsEntity(entity1);
                }
                reports.add(entity);
            }
        }

    }


    @NonNull
    public BaseBindHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseBindHolder holder = null;
        // View type 0 gets the title layout, and any other type gets the content layout.
        if (viewType == 0) {
            View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_title, parent, false);
            holder = new TitleRVHolder(childView);
        } else {
            View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_content, parent, false);
            holder = new ContentRVHolder(childView);
        }
        return holder;
    }

    public void bindHolder(@NonNull BaseBindHolder holder, final int position) {
        final RectifyReportEntity entity = reports.get(position);
        if (holder instanceof TitleRVHolder) {
            holder.bindData(entity.getHeaderEntity());
        }
        if (holder instanceof ContentRVHolder) {

            // The watcher captures this position's entity, so typed text is written to the right
            // issue. An emptied field stores null rather than an empty string.
            TextWatcher normalListener = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        entity.getDetailsEntity().setMeasure(s.toString());

                    } else {
                        entity.getDetailsEntity().setMeasure(null);
                    }
                }
            };
            ContentRVHolder h = (ContentRVHolder) holder;
            EditText etRectifyContent = h.etPlanContent;
            // drop the watcher left over from the recycled binding before adding a new one
            if (etRectifyContent.getTag() instanceof TextWatcher) {
                etRectifyContent.removeTextChangedListener((TextWatcher) etRectifyContent.getTag());
            }
            etRectifyContent.addTextChangedListener(normalListener);
            // The tag keeps this watcher so the next rebind of the same holder can find and remove
            // it.
            etRectifyContent.setTag(normalListener);

            holder.bindData(entity.getDetailsEntity());
            h.etPlanContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Even positions are headers and odd ones are content, matching the order built in the
        // constructor.
        if (position % 2 == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public List<RectifyReportEntity> getMergedReports() {
        List<RectifyReportEntity> totalReports = new ArrayList<>();
        // Steps by two and joins header i with details i + 1, taking the detail id from the header
        // entry. Example: four entries give two reports.
        for (int i = 0; i < reports.size(); i += 2) {
            RectifyReportEntity entity = new RectifyReportEntity();
            entity.setDetailId(reports.get(i).getDetailId());
            entity.setHeaderEntity(reports.get(i).getHeaderEntity());
            entity.setDetailsEntity(reports.get(i + 1).getDetailsEntity());
            totalReports.add(entity);
        }
        return totalReports;
    }
}
