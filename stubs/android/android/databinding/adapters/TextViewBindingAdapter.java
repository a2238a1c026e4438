// Replaces android.databinding.adapters.TextViewBindingAdapter (data binding adapters library): sets a bound text only when it differs; null counts as "".
package android.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (!(text instanceof Spanned) && TextUtils.equals(text, old)) return;
        view.setText(text);
    }
}
