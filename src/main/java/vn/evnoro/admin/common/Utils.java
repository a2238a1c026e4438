/*
 * Static helpers shared by screens: they build pre-sized Dialog windows, store and read a user id
 * in the private "auth" preferences, reformat timestamps, convert dp to pixels, compare lists and
 * group the digits of a number string for display. Every dialog builder creates an empty
 * RelativeLayout and a Dialog, and requests a title-less window before setting content. It then
 * sizes the window from the screen width, or from getMetrics, which requires the context to be a
 * BaseActivity.
 */
package vn.evnoro.admin.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import vn.evnoro.admin.R;

public class Utils {

    public Utils() {
    }

    /**
     * Makes the window title-less, full width and wrap-content height; the feature request must
     * come before any content is set on the window, or Android throws.
     */
    public static void setNoTitleDilog(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .WRAP_CONTENT);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setAttributes(layoutParams);
    }

    /**
     * Display.getSize reports the area available to the app, which can leave out system bars, so
     * this may be smaller than the physical width.
     */
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Rounded dialog at 90% of screen width, truncated by the cast, e.g. 1080 px gives 972 px; its
     * content stays an empty RelativeLayout until replaced.
     */
    public static Dialog setFullScreenDiloag(Activity activity) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        ViewGroup.LayoutParams sLayout = new ViewGroup.LayoutParams(WindowManager
                .LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(sLayout);
        Dialog dialog = new Dialog(activity);
        // requestWindowFeature has to precede setContentView; swapping the two throws at runtime.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounder_dialog);
        dialog.getWindow().setLayout((int) (getScreenWidth(activity) * 0.9),
                WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public static Dialog createDialogZoomImage(Activity activity) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        ViewGroup.LayoutParams sLayout = new ViewGroup.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(sLayout);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        getScreenWidth(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager
                .LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Both sizes come from the screen width: width is 90% of it and height is the width times the
     * factor, e.g. 1080 and 1.2 give 972 by 1296 px; a factor of 0 gives zero height.
     */
    public static Dialog setFullScreen(Activity activity, float height) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        ViewGroup.LayoutParams sLayout = new ViewGroup.LayoutParams
                (WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(sLayout);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounder_dialog);
        dialog.getWindow().setLayout(((int) (getScreenWidth(activity) * 0.9)),
                ((int) (getScreenWidth(activity) * height)));
        return dialog;
    }

    /**
     * Bottom-anchored, screen-wide dialog with the filter background; setting gravity early is
     * allowed, since only feature requests are order-sensitive.
     */
    public static Dialog setFullScreenFilter(Activity activity) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        ViewGroup.LayoutParams sLayout = new ViewGroup.LayoutParams
                (WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(sLayout);
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounder_filter_dialog);
        dialog.getWindow().setLayout(getScreenWidth(activity),
                WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 90% of width by 80% of height from display metrics, multiplying before dividing to keep
     * integer precision, e.g. 1080x1920 gives 972x1536.
     */
    public static Dialog createDialogChooseArea(Activity activity) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        ViewGroup.LayoutParams sLayout = new ViewGroup.LayoutParams
                (WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams
                                .WRAP_CONTENT);
        relativeLayout.setLayoutParams(sLayout);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounder_dialog);
        dialog.getWindow().setLayout(getMetrics(activity).widthPixels * 9 / 10,
                getMetrics(activity).heightPixels * 8 / 10);
        return dialog;
    }

    /**
     * getUserId reads the same file and key, so both names must change together; apply updates
     * memory at once and writes to disk in the background.
     */
    public static void cacheLogin(Context context, String id) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("id", id);
        editor.apply();
    }

    /**
     * Returns the empty string when no id has been stored.
     */
    public static String getUserId(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
        return sharedpreferences.getString("id", "");
    }

    /**
     * Reads ISO-like local time without a zone and prints a 12-hour day-first form, e.g.
     * "2020-03-05T14:07:00" becomes "05/03/2020 02:07PM". The AM/PM text follows the default
     * locale. Text that does not start with that form is returned unchanged.
     */
    public static String convertTime(String unformattedDate) {

        // A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe;
        // parse and format both use the default time zone, so the clock time carries over
        // unshifted.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            // If parsing fails the trace is printed and the text is returned as it came.
            date = formatter.parse(unformattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return unformattedDate;
        }

        SimpleDateFormat formattedDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mmaa");

        return formattedDateFormat.format(date);
    }


    /**
     * Scales by display density and truncates, e.g. 10 dp at density 2.625 gives 26.25, returned
     * as 26.
     */
    public static int convertDpToPixels(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * The cast throws ClassCastException for any Context that is not a BaseActivity, an
     * application context included.
     */
    public static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics;
    }

    /**
     * Two nulls are equal and one null is not; otherwise sizes must match and each element of
     * list2 must be found in list1 by equals, in any order. Counts of repeats are not compared, so
     * [a, a, b] and [a, b, b] give true.
     */
    public static <T> boolean equalsList(final List<T> list1, final List<T> list2) {
        boolean ret = true;

        if (list1 != null || list2 != null) {

            if ((list1 != null && list2 == null) || (list1 == null && list2 != null)) {
                ret = false;
            } else if (list1.size() != list2.size()) {
                ret = false;
            } else {
                for (T item : list2) {
                    if (!list1.contains(item)) {
                        ret = false;
                        break;
                    }
                }
            }

        }

        return ret;
    }

    /**
     * Puts a dot between each group of three integer digits and keeps a comma fraction, e.g.
     * "1234567,5" becomes "1.234.567,5"; null or empty input gives "0".
     */
    public static String getDecimalFormattedString(String line) {
        String lineResult = "";
        if (!TextUtils.isEmpty(line)) {
            String digits = line;
            String fraction = "";
            // Only the first two comma tokens are used. With a single token the whole line stays
            // in digits, a trailing comma included.
            StringTokenizer lineStk = new StringTokenizer(line, ",");
            if (lineStk.countTokens() > 1) {
                digits = lineStk.nextToken();
                fraction = lineStk.nextToken();
            }

            String groupedDigits = "";
            int i = digits.length() - 1;
            int digitsInGroup = 0;
            // For "1234," the comma is kept at the end and skipped by grouping, giving "1.234,".
            if (digits.charAt(digits.length() - 1) == ',') {
                groupedDigits = ",";
                i = i - 1;
            }
            // Walks right to left and inserts a dot only when a fourth character arrives, so the
            // leading group never gets one.
            for (; i >= 0; i--) {
                if (digitsInGroup == 3) {
                    groupedDigits = '.' + groupedDigits;
                    digitsInGroup = 0;
                }

                groupedDigits = digits.charAt(i) + groupedDigits;
                digitsInGroup++;
            }
            if (!TextUtils.isEmpty(fraction)) {
                lineResult = groupedDigits + "," + fraction;
            } else {
                lineResult = groupedDigits;
            }
        } else {
            lineResult = "0";
        }
        return lineResult;
    }

    /**
     * Appends the currency suffix to the grouped number, e.g. "1500000" gives "1.500.000" then the
     * suffix.
     */
    public static String getPriceWithVND(String price) {
        return Utils.getDecimalFormattedString(price) + " VN\u0110";
    }


}
