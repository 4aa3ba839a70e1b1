/*
 * setItems rebuilds the buttons from labels, and each button's tag and child position equal its
 * list index, so selectItem takes that index.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * A radio group built from a list of labels; each button's tag is its index in the list.
 */
public class RadioGroupView extends RadioGroup {

    public RadioGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        // Clears the old buttons, so a second setItems replaces the buttons instead of adding to
        // them.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // A generated id lets RadioGroup track the checked button and lets
            // getCheckedRadioButton find it.
            button.setId(View.generateViewId());
            button.setText(items.get(i));
            button.setTag(i);
            addView(button);
        }
    }

    /**
     * The index is a child position. One out of range makes getChildAt return null, and setChecked
     * then throws.
     */
    public void selectItem(int index, boolean checked) {
        ((RadioButton) getChildAt(index)).setChecked(checked);
    }

    /**
     * With nothing checked, the id is -1 and findViewById returns null.
     */
    public View getCheckedRadioButton() {
        return findViewById(getCheckedRadioButtonId());
    }
}
