/*
 * Drives a KeyboardView as on-screen input for one EditText, using two XML keyboard layouts that
 * the shift key swaps between. Key presses edit the text directly at the cursor, so the helper
 * keeps no buffer; apart from the text, it changes only the view's visibility and current layout.
 * suppressSystemKeyboard stops the platform soft keyboard from also opening for the same field.
 */
package com.zallato.partner.pub.widget.platenumber;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.zallato.partner.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 车牌号键盘辅助类
 */

public class PlateKeyboardHelper {
    private Activity activity;
    private KeyboardView keyboardView;
    private EditText editText;
    private Keyboard letterKeyboard;
    private Keyboard provinceKeyboard;
    /**
     * Only onKey does any work; the interface requires the other callbacks, which are left empty.
     */
    private OnKeyboardActionListener keyListener = new OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            // Delete removes the single character before the cursor and does nothing at the start
            // of the text or on empty text.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && editable.length() > 0) {
                    if (start > 0)
                        editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                // Cancel uses GONE, which frees the keyboard's layout space; hide() uses
                // INVISIBLE, which keeps it.
                keyboardView.setVisibility(View.GONE);
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                switchKeyboard();
            } else {
                // Any other key code is inserted as one char at the cursor, so layout codes are
                // read as UTF-16 code units.
                editable.insert(start,Character.toString((char) primaryCode));
            }
        }
    };

    /**
     * Setting the listener replaces any earlier one on the view, so the keyboard types into the
     * EditText of the most recently built helper. It always starts on provinceKeyboard with key
     * previews off.
     */
    public PlateKeyboardHelper(Activity activity, KeyboardView keyboardView, EditText editText) {
        this.activity = activity;
        this.keyboardView = keyboardView;
        this.editText = editText;
        this.keyboardView.setOnKeyboardActionListener(keyListener);
        letterKeyboard = new Keyboard(editText.getContext(), R.xml.plate_number_letter);
        provinceKeyboard = new Keyboard(editText.getContext(), R.xml.province);
        this.keyboardView.setKeyboard(provinceKeyboard);
        this.keyboardView.setEnabled(true);
        this.keyboardView.setPreviewEnabled(false);
    }

    public void show() {
        int cv = keyboardView.getVisibility();
        // Both INVISIBLE and GONE count as hidden, so show works after hide() or after the cancel
        // key.
        if (cv == View.GONE || cv == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    private void switchKeyboard() {
        if (keyboardView.getKeyboard() == provinceKeyboard) {
            keyboardView.setKeyboard(letterKeyboard);
        } else {
            keyboardView.setKeyboard(provinceKeyboard);
        }
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }

    public void suppressSystemKeyboard() {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String methodName = null;

        // API 16 and above use setShowSoftInputOnFocus and API 14–15 the older method name.
        // Anything older falls back to TYPE_NULL, so the field never asks for the soft keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                // A missing method also falls back to TYPE_NULL; other reflection failures are
                // only printed, and only the window's soft-input mode stays changed.
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
