/*
 * Lays out a row of seven single-character EditText cells and connects the first one to
 * PlateKeyboardHelper, so tapping it opens the custom KeyboardView instead of the system keyboard.
 * Cells exist only after setConfiguration; every constructor calls an empty init, so an inflated
 * view starts as an empty LinearLayout. The activity and KeyboardView passed in are kept for the
 * touch handler, which builds a helper whenever it shows the keyboard.
 */
package com.zallato.partner.pub.widget.platenumber;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌编辑框
 */

public class PlateNumberEdit extends LinearLayout {
    private KeyboardView keyboardView;
    private Activity activity;
    private List<EditText> editTexts;

    public PlateNumberEdit(Context context) {
        super(context);
        init();
    }

    public PlateNumberEdit(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlateNumberEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public PlateNumberEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Each call makes a new list and adds seven more cells without removing existing child views.
     */
    public void setConfiguration(final Activity activity, final KeyboardView keyboardView){
        this.keyboardView = keyboardView;
        this.activity = activity;
        editTexts = new ArrayList<>();
        for(int i = 0;i < 7;i ++){
            final EditText editText = new EditText(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if(i != 0){
                params.setMargins(0,0,0,0);
            }
            editText.setLayoutParams(params);
            editText.setGravity(Gravity.CENTER);
            editText.setMinWidth(dpToPx(30));
            editText.setCursorVisible(false);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setSingleLine();
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            // Only the first cell gets this handler; the other six keep the system text input type
            // set above.
            if(i == 0){
                editText.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == MotionEvent.ACTION_UP){
                            // The input type is saved and restored around the dispatch, so the
                            // cell keeps TYPE_CLASS_TEXT afterwards.
                            int editInputType = editText.getInputType();
                            editText.setInputType(InputType.TYPE_NULL);
                            // The cell handles the touch while the input type is cleared, so it
                            // gains focus without the system keyboard.
                            editText.onTouchEvent(event);
                            // If the keyboard is already visible no helper is built, so it keeps
                            // typing into the cell its last helper was bound to.
                            if(PlateNumberEdit.this.keyboardView.getVisibility() != View.VISIBLE){
                                new PlateKeyboardHelper(PlateNumberEdit.this.activity,PlateNumberEdit.this.keyboardView,editText).show();
                            }
                            editText.setInputType(editInputType);
                            return true;
                        }
                        // Returning false lets the EditText handle the other touch events, so focus
                        // and selection work as usual.
                        return false;
                    }
                });
            }
            // Each cell holds at most one character, text inserted by the custom keyboard
            // included.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            addView(editText);
            editTexts.add(editText);
        }
    }

    private void init(){

    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 30 dp at density 2.75 is 82.5,
     * giving 83.
     */
    private int dpToPx(float dp){
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5f);
    }
}
