// Stand-in for the support library's ContextCompat (android.support.v4.content), written for this app: forwards to the framework Context.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    /**
     * Calls Context.getColor on every API level, while the library falls back to Resources on
     * older levels.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
