/*
 * A full-screen dialog that pages through images with a ViewPager. Callers create it with
 * newInstance and must set arguments holding the "images" list and a "position" before showing it.
 * onCreateView reads both, builds a pager adapter that inflates one NetworkImageView per page, and
 * jumps to the requested page.
 */
package com.ellebex.ellebex.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.NetworkImageView;
import com.ellebex.ellebex.CustomClasses.AppController;
import com.ellebex.ellebex.R;

import java.util.ArrayList;

/**
 * Full-screen slideshow of the "images" in its arguments, opening on "position"; swiping pages
 * through the whole list.
 */
public class SlideshowDialogFragment3 extends DialogFragment {

    public static SlideshowDialogFragment3 newInstance() {
        return new SlideshowDialogFragment3();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the fullscreen theme without a title bar
        // takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);
        ViewPager viewPager = v.findViewById(R.id.viewpager);
        // The cast is unchecked because the bundle only returns a Serializable; callers put an
        // ArrayList of Image3 under this key.
        final ArrayList<Image3> images = (ArrayList<Image3>) getArguments().getSerializable("images");
        viewPager.setAdapter(new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated against container without attaching, then added by hand below, because
                // the pager expects the page view to be inside container when instantiateItem
                // returns.
                NetworkImageView imageView = (NetworkImageView) getLayoutInflater()
                        .inflate(R.layout.image_fullscreen_preview, container, false);
                imageView.setImageUrl(images.get(position).getUrl(), AppController.getInstance().getImageLoader());
                container.addView(imageView);
                // The view itself is the page key, and isViewFromObject compares it by identity.
                return imageView;
            }

            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes a page the pager no longer keeps; if the user returns to it, it is
                // inflated and loaded again.
                container.removeView((View) object);
            }
        });
        // With smoothScroll false the pager jumps straight to the tapped image; position 1 in a
        // list of three opens on the second image, and both neighbours can be swiped to.
        viewPager.setCurrentItem(getArguments().getInt("position"), false);
        return v;
    }
}
