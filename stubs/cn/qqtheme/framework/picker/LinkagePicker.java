// Stand-in for the AndroidPicker library's LinkagePicker (cn.qqtheme.framework, not served by any
// registry): two or three linked wheels. The second wheel's items depend on the first wheel's
// selection and the third's on the first two; turning a wheel reloads the wheels after it.
// Confirm hands the picked items to the app's listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinkagePicker<F, S, T> extends WheelPicker {

    /**
     * Supplies the wheels' items: the first wheel's, the second's for a first index, and the
     * third's for a first and second index. isOnlyTwo hides the third wheel.
     */
    public interface Provider<F, S, T> {
        boolean isOnlyTwo();

        List<F> provideFirstData();

        List<S> provideSecondData(int firstIndex);

        List<T> provideThirdData(int firstIndex, int secondIndex);
    }

    /**
     * A provider of plain strings.
     */
    public interface DataProvider extends Provider<String, String, String> {
    }

    public interface OnPickListener<F, S, T> {
        /**
         * second and third are null when their wheel is empty or hidden.
         */
        void onPicked(F first, S second, T third);
    }

    public interface OnStringPickListener extends OnPickListener<String, String, String> {
    }

    /**
     * Called with the wheels' indexes whenever the user turns one of them.
     */
    public interface OnWheelLinkageListener {
        void onLinkage(int firstIndex, int secondIndex, int thirdIndex);
    }

    private final Provider<F, S, T> provider;
    private String firstLabel = "";
    private String secondLabel = "";
    private String thirdLabel = "";
    private int selectedFirstIndex = 0;
    private int selectedSecondIndex = 0;
    private int selectedThirdIndex = 0;
    private OnPickListener<F, S, T> onPickListener;
    private OnWheelLinkageListener onWheelLinkageListener;

    private List<F> firstItems = new ArrayList<>();
    private List<S> secondItems = new ArrayList<>();
    private List<T> thirdItems = new ArrayList<>();
    private NumberPicker firstWheel;
    private NumberPicker secondWheel;
    private NumberPicker thirdWheel;

    public LinkagePicker(Activity activity, Provider<F, S, T> provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        setSelectedIndex(firstIndex, secondIndex, 0);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        selectedFirstIndex = firstIndex;
        selectedSecondIndex = secondIndex;
        selectedThirdIndex = thirdIndex;
    }

    /**
     * Texts shown after the first, second and third wheel.
     */
    public void setLabel(String firstLabel, String secondLabel, String thirdLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    public int getSelectedFirstIndex() {
        return selectedFirstIndex;
    }

    public void setOnPickListener(OnPickListener<F, S, T> listener) {
        this.onPickListener = listener;
    }

    public void setOnWheelLinkageListener(OnWheelLinkageListener listener) {
        this.onWheelLinkageListener = listener;
    }

    /**
     * The wheels here are the platform's NumberPicker, unlike the library, whose pickers draw
     * their own WheelView, so wheel styling set on the library's picker has nothing to act on.
     */
    @Override
    protected View makeCenterView() {
        LinearLayout row = makeWheelRow();
        firstWheel = makeWheel();
        secondWheel = makeWheel();
        thirdWheel = makeWheel();
        addColumn(row, firstWheel, firstLabel);
        addColumn(row, secondWheel, secondLabel);
        if (!provider.isOnlyTwo()) {
            addColumn(row, thirdWheel, thirdLabel);
        }

        firstItems = orEmpty(provider.provideFirstData());
        selectedFirstIndex = clamp(selectedFirstIndex, firstItems.size());
        setWheelItems(firstWheel, texts(firstItems), selectedFirstIndex);
        loadSecond(selectedSecondIndex);
        loadThird(selectedThirdIndex);

        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedFirstIndex = newVal;
                loadSecond(0);
                loadThird(0);
                notifyLinkage();
            }
        });
        secondWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedSecondIndex = newVal;
                loadThird(0);
                notifyLinkage();
            }
        });
        thirdWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedThirdIndex = newVal;
                notifyLinkage();
            }
        });
        return row;
    }

    @Override
    protected void onSubmit() {
        if (firstItems.isEmpty() || onPickListener == null) {
            return;
        }
        F first = firstItems.get(selectedFirstIndex);
        S second = secondItems.isEmpty() ? null : secondItems.get(selectedSecondIndex);
        T third = provider.isOnlyTwo() || thirdItems.isEmpty() ? null : thirdItems.get(selectedThirdIndex);
        onPickListener.onPicked(first, second, third);
    }

    private void loadSecond(int selected) {
        secondItems = firstItems.isEmpty() ? new ArrayList<S>() : orEmpty(provider.provideSecondData(selectedFirstIndex));
        selectedSecondIndex = clamp(selected, secondItems.size());
        setWheelItems(secondWheel, texts(secondItems), selectedSecondIndex);
    }

    private void loadThird(int selected) {
        if (provider.isOnlyTwo() || secondItems.isEmpty()) {
            thirdItems = new ArrayList<>();
        } else {
            thirdItems = orEmpty(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex));
        }
        selectedThirdIndex = clamp(selected, thirdItems.size());
        setWheelItems(thirdWheel, texts(thirdItems), selectedThirdIndex);
    }

    private void notifyLinkage() {
        if (onWheelLinkageListener != null) {
            onWheelLinkageListener.onLinkage(selectedFirstIndex, selectedSecondIndex, selectedThirdIndex);
        }
    }

    private void addColumn(LinearLayout row, NumberPicker wheel, String label) {
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (label != null && label.length() > 0) {
            row.addView(makeLabel(label), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static <E> List<E> orEmpty(List<E> list) {
        return list == null ? Collections.<E>emptyList() : list;
    }

    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(itemText(item));
        }
        return texts;
    }
}
