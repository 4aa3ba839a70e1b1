package welratec.trakzee.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A label, as the layout writes it, followed by its value; a tap on it calls its handler. */
public class LabelValueView extends AppCompatTextView {
    private final CharSequence label;

    public LabelValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = getText();
    }

    public void setValueText(String value) {
        setText(label + ": " + value);
    }

    public void setOnValueTextViewClick(Function0<Unit> onClick) {
        setOnClickListener(view -> onClick.invoke());
    }
}
