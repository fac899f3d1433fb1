/*
 * Shows one exam question with up to four options, A to D, and records the user's choice on that
 * question. newInstance packs the title, question, position and total into arguments, and onAttach
 * unpacks them and resolves the colors. initViews then fills the texts and wires the option rows.
 * Each tap stores the option number on the question and redraws all four rows, so only the chosen
 * row is highlighted.
 */
package com.zallato.partner.icac.exam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.icac.exam.entity.ExamRst;
import com.zallato.partner.pub.BaseFragment;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;

public class ExamFragment extends BaseFragment {

    @Bind(R.id.tv_exam_title)
    TextView mExamTitleTv;

    @Bind(R.id.tv_question)
    TextView mQuestionTv;

    @Bind(R.id.tv_num)
    TextView mNumTv;

    private String title;

    private ExamRst.Question question;

    private int currentPos;

    private int total;

    /**
     * The three option arrays are indexed 0 to 3 for options A to D, in the same order as the
     * question's answer array.
     */
    private TextView[] optionLogos;

    private TextView[] optionAnswers;

    private View[] optionViews;

    @ColorInt
    private int selectedColor;

    @ColorInt
    private int whiteColor;

    @ColorInt
    private int grayColor;

    /**
     * Values travel as arguments rather than constructor fields so they survive the fragment being
     * recreated by the pager.
     */
    public static ExamFragment newInstance(String title, ExamRst.Question question, int currentPos, int total) {
        ExamFragment fragment = new ExamFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelable("question", question);
        args.putInt("currentPos", currentPos);
        args.putInt("total", total);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (null != args) {
            title = args.getString("title");
            question = args.getParcelable("question");
            currentPos = args.getInt("currentPos");
            total = args.getInt("total");
        }
        // Colors are resolved once here, before initViews and updateOptionStates use them.
        selectedColor = getResources().getColor(R.color.common_theme);
        whiteColor = getResources().getColor(R.color.white);
        grayColor = getResources().getColor(R.color.black_6);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void initViews(View rootView) {

        optionViews = new View[]{
                rootView.findViewById(R.id.ll_A),
                rootView.findViewById(R.id.ll_B),
                rootView.findViewById(R.id.ll_C),
                rootView.findViewById(R.id.ll_D)
        };
        optionLogos = new TextView[]{
                (TextView) rootView.findViewById(R.id.tv_logo_A),
                (TextView) rootView.findViewById(R.id.tv_logo_B),
                (TextView) rootView.findViewById(R.id.tv_logo_C),
                (TextView) rootView.findViewById(R.id.tv_logo_D),
        };
        optionAnswers = new TextView[]{
                (TextView) rootView.findViewById(R.id.tv_answer_A),
                (TextView) rootView.findViewById(R.id.tv_answer_B),
                (TextView) rootView.findViewById(R.id.tv_answer_C),
                (TextView) rootView.findViewById(R.id.tv_answer_D)
        };
        // selected options are numbered from 1
        View.OnClickListener optionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_A:
                        question.setSelected(1);
                        break;
                    case R.id.ll_B:
                        question.setSelected(2);
                        break;
                    case R.id.ll_C:
                        question.setSelected(3);
                        break;
                    case R.id.ll_D:
                        question.setSelected(4);
                        break;
                }
                updateOptionStates();
            }
        };
        for (View optionView : optionViews) {
            optionView.setOnClickListener(optionClickListener);
        }

        mExamTitleTv.setText(title);
        // Positions are shown counting from 1, so page 0 of 10 reads "1.  title" and "(1 / 10)".
        mQuestionTv.setText(String.format("%d.  %s", currentPos + 1, question.getTitle()));
        mNumTv.setText(String.format("(%d / %d)", currentPos + 1, total));
        // The answer array may hold at most four entries, one per option row; with fewer, the
        // remaining rows keep their layout text.
        for (int i = 0; i < question.getAnswerArray().size(); i++) {
            optionAnswers[i].setText(question.getAnswerArray().get(i));
        }

        // Runs once at build time so a question that already has a selection shows it when its
        // page is rebuilt.
        updateOptionStates();
    }

    /**
     * Row i is highlighted when the selection equals i + 1, so a selection of -1 highlights no
     * row.
     */
    private void updateOptionStates() {
        for (int i = 0; i < optionLogos.length; i++) {
            if (i + 1 == question.getSelected()) {
                optionLogos[i].setSelected(true);
                optionLogos[i].setTextColor(whiteColor);
                optionAnswers[i].setTextColor(selectedColor);
            } else {
                optionLogos[i].setSelected(false);
                optionLogos[i].setTextColor(grayColor);
                optionAnswers[i].setTextColor(grayColor);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    public BaseView getViewInstance() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
