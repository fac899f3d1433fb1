/*
 * Builds the review-report list from a feedback info bean, alternating an issue header row with a
 * content row that holds the issue's measure and receipt photo URLs. The constructor fills
 * entities, and the even/odd rule in getItemViewType depends on headers and contents being added
 * strictly in pairs. bindHolder hands each row its entity and the readOnly flag. It handles photo
 * deletes itself and forwards other photo actions, with the row position, to
 * OnSecPhotoActionListener. appendReceipts adds photos to one content row, and getMergedReports
 * and getEntities hand the edited data back to the caller.
 */
package com.zallato.partner.home.mine.product.screport.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSecInfoBean;
import com.zallato.partner.home.mine.product.screport.entity.DetailsEntity;
import com.zallato.partner.home.mine.product.screport.entity.HeaderEntity;
import com.zallato.partner.home.mine.product.screport.entity.RectifyEntity;
import com.zallato.partner.home.mine.product.screport.entity.RectifyReportEntity;
import com.zallato.partner.home.mine.product.screport.holder.ContentSecRVHolder;
import com.zallato.partner.home.mine.product.screport.holder.ContextBindHolder;
import com.zallato.partner.home.mine.product.screport.holder.TitleSecRVHolder;
import com.zallato.partner.pub.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc   : 复查报告列表，标题项与内容项交替排列
 */
public class SecReportDetailAdapter extends RecyclerView.Adapter  {

    /**
     * Fixed at construction; it decides which issues are kept and whether photo deletes are
     * honoured.
     */
    private boolean readOnly;
    /**
     * Created in the constructor even when there are no beans; the constructor fills it in
     * header/content pairs.
     */
    private List<RectifyEntity> entities;
    /**
     * Set only when there is at least one bean. With none, the list is empty, no row is bound and
     * nothing reads this field.
     */
    private Context context;
    private OnSecPhotoActionListener photoListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindHolder((ContextBindHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SecReportDetailAdapter(Context context, CFFeedbackSecInfoBean infoBean, boolean readOnly) {
        this.readOnly = readOnly;
        entities = new ArrayList<>();
        List<CFFeedbackSecInfoBean.DetailsBean> beanList = infoBean.getDetails();
        if (beanList == null || beanList.size() == 0) {
            return;
        }
        this.context = context;
        // Walks two slots per bean plus two more. Even i handles the header of bean i / 2, and odd
        // i handles the content of bean (i - 1) / 2. Example: two beans give i = 0 to 5, of which
        // 0 to 3 map to the beans.
        for (int i = 0; i < beanList.size() * 2 + 2; i++) {
            RectifyEntity entity = new RectifyEntity();
            if (i % 2 == 0) {
                if (i < beanList.size() * 2 - 1) {
                    // Editable mode keeps only issues that are not closed. An open issue gets a
                    // type 1 header here and a type 3 content row below, while a closed one gets
                    // neither, so the pairs stay aligned. Example: beans [open, closed, open] give
                    // four entities, with headers at 0 and 2.
                    if (!this.readOnly) {
                        if (!beanList.get(i / 2).isCloseFlag()) {
                            entity.setItemType(1);
                            entity.setDetailId(beanList.get(i / 2).getId());
                            HeaderEntity entity1 = new HeaderEntity();
                            // The serial shown is a fixed prefix plus the bean's serial number.
                            // The close flag is copied onto the header as well.
                            entity1.setSerialNo("问题" + beanList.get(i / 2).getSerialNo());
                            entity1.setRectifyTitle(beanList.get(i / 2).getExamineFound());
                            entity1.setCloseFlag(beanList.get(i / 2).isCloseFlag());
                            entity.setHeaderEntity(entity1);
                            entities.add(entity);
                        } else {
                            entity.setItemType(2);
                            entity.setDetailId("");
                            entity.setHeaderEntity(null);
                        }
                    } else {
                        // In read-only mode a closed issue keeps its header too, as type 2, so it
                        // pairs with the content row built for it below.
                        entity.setItemType(beanList.get(i / 2).isCloseFlag() ? 2 : 1);
                        entity.setDetailId(beanList.get(i / 2).getId());
                        HeaderEntity entity1 = new HeaderEntity();
                        entity1.setSerialNo("问题" + beanList.get(i / 2).getSerialNo());
                        entity1.setRectifyTitle(beanList.get(i / 2).getExamineFound());
                        entity1.setCloseFlag(beanList.get(i / 2).isCloseFlag());
                        entity.setHeaderEntity(entity1);
                        entities.add(entity);
                    }

                } else {

                    entity.setItemType(2);
                    entity.setDetailId("");
                    HeaderEntity entity1 = new HeaderEntity();
                    entity1.setSerialNo("");
                    entity1.setRectifyTitle("审厂完整文件");
                    entity1.setCloseFlag(true);
                    entity.setHeaderEntity(entity1);
                }

            } else {
                if (i < beanList.size() * 2 + 1) {
                    if (!this.readOnly) {
                        if (!beanList.get((i - 1) / 2).isCloseFlag()) {
                            entity.setItemType(3);
                            DetailsEntity entity1 = new DetailsEntity();
                            List<String> urls;
                            // The receipt string is trimmed and split on commas into a mutable
                            // list. The same list object is set as both receipt and receiptUrl.
                            // Example: "a.jpg,b.jpg" gives [a.jpg, b.jpg], and an empty or null
                            // string gives an empty list.
                            if (!TextUtils.isEmpty(beanList.get((i - 1) / 2).getReceipt())) {
                                String str = beanList.get((i - 1) / 2).getReceipt().trim();
                                urls = new ArrayList<>(Arrays.asList(str.split(",")));
                            } else {
                                urls = new ArrayList<>();
                            }
                            entity1.setReceipt(urls);
                            entity1.setReceiptUrl(urls);
                            entity1.setCloseFlag(beanList.get((i - 1) / 2).isCloseFlag());
                            entity1.setDetailId(beanList.get((i - 1) / 2).getId());
                            entity1.setMeasure(beanList.get((i - 1) / 2).getMeasure());
                            // upload starts false and is set true when the photos change, either
                            // by a delete in bindHolder or by appendReceipts.
                            entity1.setUpload(false);
                            entity.setDetailsEntity(entity1);
                            entities.add(entity);
                        } else {
                            entity.setItemType(4);
                        }

                    } else {
                        // Read-only mode builds a type 3 content row the same way for every issue,
                        // closed or not.
                        entity.setItemType(3);
                        DetailsEntity entity1 = new DetailsEntity();
                        List<String> urls;
                        if (!TextUtils.isEmpty(beanList.get((i - 1) / 2).getReceipt())) {
                            String str = beanList.get((i - 1) / 2).getReceipt().trim();
                            urls = new ArrayList<>(Arrays.asList(str.split(",")));
                        } else {
                            urls = new ArrayList<>();
                        }
                        entity1.setReceipt(urls);
                        entity1.setReceiptUrl(urls);
                        entity1.setCloseFlag(beanList.get((i - 1) / 2).isCloseFlag());
                        entity1.setDetailId(beanList.get((i - 1) / 2).getId());
                        entity1.setMeasure(beanList.get((i - 1) / 2).getMeasure());
                        entity1.setUpload(false);
                        entity.setDetailsEntity(entity1);
                        entities.add(entity);
                    }

                } else {
                    entity.setItemType(4);
                    entity.setCheckFactoryFileUrl("https://files.example/temp/banner_1.png");
                    entity.setCheckFactoryFileLink("http://www.site.example");
                }
            }
        }
    }

    @NonNull
    public ContextBindHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        ContextBindHolder holder = null;
        // View type 0 gets the title holder and any other type gets the content holder, matching
        // the parity rule in getItemViewType.
        if (viewType == 0) {
            View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_title, parent, false);
            holder = new TitleSecRVHolder(childView);
        } else {
            View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_content_sec, parent, false);
            holder = new ContentSecRVHolder(childView);
        }
        return holder;
    }

    public void bindHolder(@NonNull ContextBindHolder holder, @SuppressLint("RecyclerView") final int position) {
        final RectifyEntity entity = entities.get(position);
        // Both holder kinds bind from the same RectifyEntity and the readOnly flag.
        holder.bindItem(context, entity,readOnly);

        if (holder instanceof ContentSecRVHolder) {
            ((ContentSecRVHolder) holder).setActionListener(new ContentSecRVHolder.OnImageActionListener() {
                @Override
                public void onImageAction(View view, int type, List<String> urls, int position1, boolean delete) {
                    // Deletes are handled here, and only when editable. The photo at position1 is
                    // removed from the list the holder passes, the row's details get upload set to
                    // true, and the whole list is redrawn. A position1 outside the list matches no
                    // index and removes nothing.
                    if(delete && !readOnly){
                        for(int i=0; i<urls.size(); i++){
                            if(position1==i){
                                entities.get(position).getDetailsEntity().setUpload(true);
                                urls.remove(position1);
                            }
                        }
                        notifyDataSetChanged();
                    }else {
                        // Any other tap goes out with the row position, the row entity and the
                        // full list. That row position is the index into entities that
                        // appendReceipts takes.
                        if (photoListener != null) {
                            photoListener.onSecPhotoAction(position, entity, type, urls, position1, entities);
                        }
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return entities.size();
    }


    @Override
    public int getItemViewType(int position) {
        if (position % 2 == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public void appendReceipts(int position, List<String> receipt) {
        // Locked like the activity's upload thread, so an upload does not overwrite the new photos.
        synchronized (entities) {
            // Only the row at position changes, and only when it is a content row (type 3); a
            // header position leaves everything as is. The existing URLs and the new ones go into
            // a fresh list, so [a, b] plus [c] gives [a, b, c]. That list becomes both receipt and
            // receiptUrl, and upload is set true.
            for (int i = 0; i < entities.size(); i++) {
                if (i == position && entities.get(i).getItemType() != 4 ) {
                    if (entities.get(i).getItemType() == 3) {
                        List<String> receipts = new ArrayList<>();
                        if(entities.get(i).getDetailsEntity().getReceiptUrl()!=null && entities.get(i).getDetailsEntity().getReceiptUrl().size()>0){
                            receipts.addAll(entities.get(i).getDetailsEntity().getReceiptUrl());
                            receipts.addAll(receipt);

                        }else {
                            receipts.addAll(receipt);
                        }
                        entities.get(i).getDetailsEntity().setReceipt(receipts);
                        entities.get(i).getDetailsEntity().setUpload(true);
                        entities.get(i).getDetailsEntity().setReceiptUrl( receipts);
                    }
                }
            }
        }
        // Logs the whole list as JSON at error level on every call.
        Log.e("updateData: ", JsonUtils.toJsonPlain(entities));
        notifyDataSetChanged();
    }

    public List<RectifyReportEntity> getMergedReports() {
        List<RectifyReportEntity> totalReports = new ArrayList<>();
        // Steps by two, pairing header i with content i + 1 and taking the detail id from the
        // header row. Example: two kept issues give four entities and two reports.
        for (int i = 0; i < entities.size(); i += 2) {
            RectifyReportEntity entity = new RectifyReportEntity();
            entity.setDetailId(entities.get(i).getDetailId());
            entity.setHeaderEntity(entities.get(i).getHeaderEntity());
            entity.setDetailsEntity(entities.get(i + 1).getDetailsEntity());
            totalReports.add(entity);
        }
        return totalReports;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made to it show after the next
     * redraw.
     */
    public List<RectifyEntity> getEntities() {
        return entities;
    }

    public void setPhotoListener(OnSecPhotoActionListener photoListener) {
        this.photoListener = photoListener;
    }

    public interface OnSecPhotoActionListener {
        /**
         * parentPosition is the row in entities, position is the photo index within urls, and
         * beanList is the whole entity list.
         */
        void onSecPhotoAction(int parentPosition, RectifyEntity entity, int type, List<String> urls, int position, List<RectifyEntity> beanList);
    }
}
