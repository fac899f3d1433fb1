/*
 * Shows one exam question with up to four options, A to D, and records the user's choice on the
 * question object it was given. newInstance3 packs the title, question, position and total into
 * the arguments, onAttach unpacks them and resolves the highlight colors, and initViews binds the
 * views and fills the texts. Tapping an option sets a 1-based selection on the question and
 * repaints all four rows through updateSelection.
 */
package com.zallato.lotusCloud.module.exam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.CommonUtils2;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.exam.entity.ExamRst;
import com.zallato.lotusCloud.pub.base.BaseFragment;

public class ExamFragment extends BaseFragment {

    private String title;
    private ExamRst.Question question;
    private int currentPos;
    private int total;

    @ColorInt
    private int accentColor;
    @ColorInt
    private int whiteColor;
    @ColorInt
    private int unselectedColor;

    /**
     * Indexed 0 to 3 for options A to D, so the order of the ids in initViews must match the
     * selection numbers set by the click listener.
     */
    private View[] optionLayouts;
    private TextView[] optionLogos;
    private TextView[] optionAnswers;

    TextView titleView;
    TextView questionView;
    TextView numView;

    public ExamFragment() {
    }

    public static ExamFragment newInstance3(String title, ExamRst.Question question, int currentPos, int total) {
        ExamFragment examFragment = new ExamFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelable("question", question);
        args.putInt("currentPos", currentPos);
        args.putInt("total", total);

        examFragment.setArguments(args);
        return examFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the fields keep their defaults, leaving question null and position and
        // total at 0.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            question = args.getParcelable("question");
            currentPos = args.getInt("currentPos");
            total = args.getInt("total");
        }

        // accentColor comes from the theme and marks the chosen answer text, whiteColor marks the
        // chosen logo, and unselectedColor is used for everything else.
        accentColor = CommonUtils2.getThemeColor(activity);
        whiteColor = getResources().getColor(R.color.white);
        unselectedColor = getResources().getColor(R.color.black_6);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_fragment_exam;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void initViews(View view) {

        titleView = view.findViewById(R.id.tv_exam_title);
        questionView = view.findViewById(R.id.tv_question);
        numView = view.findViewById(R.id.tv_num);

        optionLayouts = new View[] {view.findViewById(R.id.ll_A), view.findViewById(R.id.ll_B),
                view.findViewById(R.id.ll_C), view.findViewById(R.id.ll_D)};

        optionLogos = new TextView[] {view.findViewById(R.id.tv_logo_A), view.findViewById(R.id.tv_logo_B),
                view.findViewById(R.id.tv_logo_C), view.findViewById(R.id.tv_logo_D)};

        optionAnswers = new TextView[] {view.findViewById(R.id.tv_answer_A), view.findViewById(R.id.tv_answer_B),
                view.findViewById(R.id.tv_answer_C), view.findViewById(R.id.tv_answer_D)};

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps rows A to D to selections 1 to 4, while the activity treats any negative
                // selection as unanswered.
                if (v.getId() == R.id.ll_A) {
                    question.setSelected(1);
                } else if (v.getId() == R.id.ll_B) {
                    question.setSelected(2);
                } else if (v.getId() == R.id.ll_C) {
                    question.setSelected(3);
                } else if (v.getId() == R.id.ll_D) {
                    question.setSelected(4);
                }
                updateSelection();
            }
        };
        for (View layout : optionLayouts) {
            layout.setOnClickListener(clickListener);
        }

        titleView.setText(title);
        // Position is 0-based, so the third question of ten shows as "3.  " before its title, with
        // "(3 / 10)" beside it.
        questionView.setText(String.format("%d.  %s", currentPos+1, question.getTitle()));
        numView.setText(String.format("(%d / %d)", (currentPos + 1), total));
        // Only as many option texts are set as the question has answers, and the remaining rows
        // keep the text from their layout.
        for (int i=0; i<question.getAnswerArray().size(); i++) {
            optionAnswers[i].setText(question.getAnswerArray().get(i));
        }

        updateSelection();

    }

    private void updateSelection() {
        for (int i=0; i<optionLogos.length; i++) {
            // Exactly one row is highlighted when the selection is 1 to 4, and any other value,
            // such as the -1 set for a retake, highlights none.
            if ((i+1) == question.getSelected()) {
                optionLogos[i].setSelected(true);
                optionLogos[i].setTextColor(whiteColor);
                optionAnswers[i].setTextColor(accentColor);
            } else {
                optionLogos[i].setSelected(false);
                optionLogos[i].setTextColor(unselectedColor);
                optionAnswers[i].setTextColor(unselectedColor);
            }
        }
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
