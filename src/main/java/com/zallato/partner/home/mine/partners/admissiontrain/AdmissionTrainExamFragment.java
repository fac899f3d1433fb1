/*
 * Shows one exam question with its options in a list, built from arguments that newInstance sets
 * and onAttach reads. Tapping an option stores its index with setSelected on the Question the
 * fragment was given and redraws the list. The exam activity later reads getSelected() from its
 * own question list when scoring, so the answer reaches it through that Question object. The
 * fragment has no presenter or view contract.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.partners.entity.AdmissionTrainExamRst;
import com.zallato.core.base.ui.IBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AdmissionTrainExamFragment extends IBaseFragment {

    @Bind(R.id.tv_exam_title)
    TextView mExamTitleTv;
    @Bind(R.id.tv_question)
    TextView mQuestionTv;
    @Bind(R.id.tv_num)
    TextView mNumTv;

    private String title;
    private AdmissionTrainExamRst.Question question;
    private int currentPos;
    private int total;


    private BaseQuickAdapter answerAdapter;
    private List<AdmissionTrainExamRst.Options> options = new ArrayList<>();

    @ColorInt
    private int themeColor;
    @ColorInt
    private int whiteColor;
    @ColorInt
    private int grayColor;

    /**
     * The arguments carry everything the page needs; currentPos is zero-based and total is the
     * question count, and both are used only for the displayed numbers.
     */
    public static AdmissionTrainExamFragment newInstance(AdmissionTrainExamRst.Question question, String title, int currentPos, int total) {
        AdmissionTrainExamFragment fragment = new AdmissionTrainExamFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("question", question);
        args.putInt("currentPos", currentPos);
        args.putInt("total", total);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Arguments and colors are read here so they are ready before initViews; without arguments
        // the fields stay null or 0.
        Bundle args = getArguments();

        if (args != null) {
            title = args.getString("title");
            question = (AdmissionTrainExamRst.Question) args.getSerializable("question");
            currentPos = args.getInt("currentPos");
            total = args.getInt("total");
        }

        themeColor = getResources().getColor(R.color.common_theme);
        whiteColor = getResources().getColor(R.color.white);
        grayColor = getResources().getColor(R.color.black_6);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_admission_train_exam;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void initViews(View rootView) {

        // question must be set by now, so a fragment created without newInstance arguments fails
        // here. The adapter works directly on the question's own options list.
        options = question.getSelectOptions();

        answerAdapter = new BaseQuickAdapter<AdmissionTrainExamRst.Options, BaseViewHolder>(R.layout.item_admission_train_exam, options) {
            @Override
            protected void convert(BaseViewHolder helper, AdmissionTrainExamRst.Options item) {

                TextView optionLogoTv = helper.getView(R.id.tv_logo_option);
                TextView optionTv = helper.getView(R.id.tv_answer_option);
                optionTv.setText(item.getContent());

                // Type "0" shows the option's label as is; any other type is treated as true/false
                // and shows √ for an option equal to "true", X otherwise.
                String questionType = question.getType();
                boolean isTof = false;
                switch (questionType) {
                    case "0" :
                        isTof = false;
                        break;
                    default:
                        isTof = true;
                        break;
                }
                if (!isTof) {
                    optionLogoTv.setText(item.getOption());
                } else {
                    if (item.getOption().equals("true")) {
                        optionLogoTv.setText("√");
                    } else {
                        optionLogoTv.setText("X");
                    }
                }

                // Highlights the row whose index in options equals the stored selection; -1
                // matches no row, so an unanswered question shows every row gray. indexOf returns
                // the index of the first equal element.
                if (options.indexOf(item)== question.getSelected()) {
                    optionLogoTv.setSelected(true);
                    optionLogoTv.setTextColor(whiteColor);
                    optionTv.setTextColor(themeColor);
                } else {
                    optionLogoTv.setSelected(false);
                    optionLogoTv.setTextColor(grayColor);
                    optionTv.setTextColor(grayColor);
                }
            }
        };
        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Redrawing every row, not only the tapped one, clears the previous highlight.
                question.setSelected(position);
                answerAdapter.notifyDataSetChanged();
            }
        });

        commonRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        commonRecyclerView.setAdapter(answerAdapter);

        mExamTitleTv.setText(title);
        // Numbers are shown one-based: currentPos 2 with total 10 gives "3.  text" and "(3 / 10)".
        mQuestionTv.setText(String.format("%d.  %s", currentPos + 1, question.getQuestion()));
        mNumTv.setText(String.format("(%d / %d)", currentPos + 1, total));
    }

    @Override
    public BasePresenter createPresenter() {

        return null;
    }

    @Override
    public LoadView createViewContract() {

        return null;
    }

}
