/*
 * Full-screen image pager: openActivity packs the image list, the starting index and a
 * click-to-close flag into the Intent, and onCreate reads them back to build a ViewPager whose
 * pages each load one image with Glide. A loading spinner on every page is hidden by the Glide
 * listener once the load succeeds or fails. A text indicator shows the current page as index over
 * total, and is updated on every page change and once at start.
 */
package com.welvivel.jy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvivel.jy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览：左右滑动切换，可点击图片返回
 */
public class PreviewActivity extends AppCompatActivity {
    /**
     * Intent extra key for the image list; the other two extras use keys from Constants.
     */
    private static final String IMAGES = "images";

    private List<Image> mImages;
    private TextView mTvIndicator;

    /**
     * @param isOnlyPreview 只预览（本页只支持预览）
     * @param position      首先显示的图片
     * @param clickOnceBack 点击图片返回
     */
    public static void openActivity(Activity activity, ArrayList<? extends Image> images, boolean isOnlyPreview, int position, boolean clickOnceBack) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        // The list travels as a Serializable extra, so every element must be serializable, which
        // Image and its subclasses are.
        intent.putExtra(IMAGES, images);
        intent.putExtra(Constants.POSITION, position);
        intent.putExtra(Constants.Click_ONCE_BACK, clickOnceBack);
        activity.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade588_activity_preview);
        // Read back with an unchecked cast; a missing extra becomes an empty list, so getCount and
        // the indicator never see null.
        mImages = (List<Image>) getIntent().getSerializableExtra(IMAGES);
        if (mImages == null) mImages = new ArrayList<>();
        // Defaults to closing on tap when the extra is absent.
        boolean clickOnceBack = getIntent().getBooleanExtra(Constants.Click_ONCE_BACK, true);
        mTvIndicator = findViewById(R.id.tv_indicator);
        ViewPager viewPager = findViewById(R.id.vp_image);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page gets a fresh view, which destroyItem removes again; isViewFromObject
                // matches because the view itself is the page key.
                ProgressImageView view = new ProgressImageView(container.getContext());
                view.isNeedShowProgress(true);
                Glide.with(view).load(mImages.get(position).getShowPath())
                        .error(R.drawable.trade588_ic_placeholder_vertical)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                view.hideProgress();
                                // Returning false lets Glide continue normally, so the error
                                // drawable is still shown after a failure.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                view.hideProgress();
                                return false;
                            }
                        })
                        .into(view.getImageView());
                if (clickOnceBack) view.getImageView().setOnClickListener(v -> finish());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }
        });
        int position = getIntent().getIntExtra(Constants.POSITION, 0);
        // Jumps without animation; ViewPager dispatches onPageSelected only when the index
        // changes, so for position 0 nothing fires, and the indicator is set explicitly below.
        viewPager.setCurrentItem(position, false);
        setIndicator(position);
    }

    private void setIndicator(int position) {
        // Shows a 1-based index: position 0 of 5 images reads 1/5.
        mTvIndicator.setText((position + 1) + "/" + mImages.size());
    }
}
