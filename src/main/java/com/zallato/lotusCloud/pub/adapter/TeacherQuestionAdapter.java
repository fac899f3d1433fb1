/*
 * Shows evaluation questions, each row with its text, an "n / total" counter and a nested answer
 * list driven by its own adapter. Inside one answer list, a tap clears every selected answer and
 * marks the tapped one, making the choice single-select. The selection is stored on the answer
 * objects, so it survives rebinding of the question row.
 */
package com.zallato.lotusCloud.pub.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.exam.entity.TeacherEvaluateEntity;

import java.util.List;

public class TeacherQuestionAdapter extends BaseQuickAdapter<TeacherEvaluateEntity.Question, BaseViewHolder> {

    public TeacherQuestionAdapter(List<TeacherEvaluateEntity.Question> data) {
        super(R.layout.lotus_item_teacher_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherEvaluateEntity.Question item) {
        helper.setText(R.id.tv_question, item.getQuestion());
        // The number comes from the item's index in the data plus one. For example, the third of
        // five questions reads "3 / 5". Items equal by equals would share the first matching
        // index.
        helper.setText(R.id.tv_question_num, getData().indexOf(item) + 1 + " / " + getData().size());
        RecyclerView rvAnswer = helper.getView(R.id.rv_answer);
        // A new layout manager and answer adapter are built on every bind, so the nested list
        // always shows the bound question's current answers.
        rvAnswer.setLayoutManager(new LinearLayoutManager(mContext));
        rvAnswer.setAdapter(new AnswerAdapter(item.getAnswers()));
    }

    class AnswerAdapter extends BaseQuickAdapter<TeacherEvaluateEntity.Answer, BaseViewHolder> {

        AnswerAdapter(List<TeacherEvaluateEntity.Answer> data) {
            super(R.layout.lotus_item_teacher_answer, data);
            // 单选：先清除已选中的答案，再选中当前点击项
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each selected answer is cleared and its row refreshed before the tapped
                    // answer is marked, so at most one answer stays selected. Tapping an already
                    // selected answer clears it and then selects it again.
                    for (TeacherEvaluateEntity.Answer answer : getData()) {
                        if (answer.isSelected()) {
                            answer.setSelected(false);
                            notifyItemChanged(getData().indexOf(answer));
                        }
                    }
                    getData().get(position).setSelected(true);
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, TeacherEvaluateEntity.Answer item) {
            helper.setText(R.id.tv_answer, item.getTitle() + "：" + item.getAnswer());
            // The icon view's selected state follows the answer's flag, so the icon updates when
            // notifyItemChanged rebinds the row.
            helper.<ImageView>getView(R.id.iv_answer).setSelected(item.isSelected());
        }
    }
}
