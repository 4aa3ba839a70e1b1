package welratec.trakzee.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A form's text field that hands out its typed value.
 */
public class InputFieldView extends AppCompatEditText {

    public InputFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getValueText() {
        return getText() == null ? null : getText().toString();
    }
}
