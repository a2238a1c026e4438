/*
 * Shows images, handed over as a JSON string, in a pager inside a dialog that turns the page every
 * five seconds and wraps back to the first image. newInstance stores the JSON in the arguments,
 * onActivityCreated parses it into Image objects, wires up the adapter and page indicator and
 * starts the timer, and onDestroyView stops the timer. The timer runnable and the page listener
 * share currentIndex: the runnable moves to it and then increments it, while any scroll resets it.
 */
package vn.evnoro.admin.slider;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rd.PageIndicatorView;

import java.lang.reflect.Type;
import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.models.Image;

public class ZoomImageDialog extends DialogFragment {

    /**
     * Milliseconds between automatic page turns, which is also the wait before the first turn.
     */
    private static final int DELAY_SLIDE = 5000;
    /**
     * Static, so every instance shares one Handler; removeCallbacks matches runnables by identity,
     * so each dialog removes only its own autoSliding.
     */
    private static Handler mHandler = new Handler();
    private PageIndicatorView indicatorView;
    private ViewPager slider;
    private ImageSliderAdapter imageSliderAdapter;
    private int totalImage = 0;
    private int currentIndex = 0;
    /**
     * Shows page currentIndex, then increments it and posts itself again, so it repeats until
     * removed. With three images and no swiping it shows pages 0, 1 and 2; when the index reaches
     * 3 it wraps to 0.
     */
    private Runnable autoSliding = new Runnable() {
        @Override
        public void run() {
            if (currentIndex == totalImage)
                currentIndex = 0;
            slider.setCurrentItem(currentIndex++, true);
            mHandler.postDelayed(this, DELAY_SLIDE);
        }
    };

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        return Utils.createDialogZoomImage(getActivity());
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_zoom_image, container, false);
        slider = view.findViewById(R.id.slider_pager);
        indicatorView = view.findViewById(R.id.indicator);

        slider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("TEST", "onPageScrolled");
                // Every scroll, swiped or automatic, sets the index to the page after the shown
                // one, so auto sliding carries on from the page the user moved to.
                currentIndex = position + 1;
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("TEST", "onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("TEST", "onPageScrollStateChanged");
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Expects arguments set by newInstance; an empty or missing string leaves the pager empty
        // and the timer never starts.
        final String data = getArguments().getString("data");
        if (!TextUtils.isEmpty(data)) {
            Type type = new TypeToken<List<Image>>() {
            }.getType();
            List<Image> imageList = new Gson().fromJson(data, type);
            // Gson returns null for JSON null, and an empty list leaves the pager without an
            // adapter and the timer stopped.
            if (imageList != null && !imageList.isEmpty()) {
                totalImage = imageList.size();
                imageSliderAdapter = new ImageSliderAdapter(getActivity(), imageList);
                indicatorView.setCount(imageList.size());
                slider.setAdapter(imageSliderAdapter);
                indicatorView.setViewPager(slider);
                mHandler.postDelayed(autoSliding, DELAY_SLIDE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Without this the runnable, held by the static handler, keeps calling setCurrentItem on a
        // pager whose view is gone and keeps this fragment reachable.
        mHandler.removeCallbacks(autoSliding);
        super.onDestroyView();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "ZoomImageDialog");
    }

    public static ZoomImageDialog newInstance(String imageList) {
        Bundle args = new Bundle();
        args.putString("data", imageList);
        ZoomImageDialog fragment = new ZoomImageDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
