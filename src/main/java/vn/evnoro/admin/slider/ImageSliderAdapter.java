/*
 * Feeds a ViewPager with pages built on demand from a list of images. Each page is a new ImageView
 * added to the container and returned as its own key, and destroyItem removes that same view.
 */
package vn.evnoro.admin.slider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.models.Image;

/**
 * One page per image, each an ImageView loaded with Glide.
 */
public class ImageSliderAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<Image> images;

    public ImageSliderAdapter(Context context, List<Image> images) {
        this.mContext = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view is itself the key object returned by instantiateItem, so an identity check
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The placeholder shows while the image loads, and stays when the url fails to load.
        Glide.with(mContext)
                .load(images.get(position).getUrl())
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder)
                .into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view lets the pager drop pages that move outside its offscreen limit.
        container.removeView((View) object);
    }
}
