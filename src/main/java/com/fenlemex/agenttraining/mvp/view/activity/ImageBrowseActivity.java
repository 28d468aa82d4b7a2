/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launching Intent. initData
 * reads the list, a type string and a starting index, then trims or relabels the screen depending
 * on the type. It installs a PagerAdapter that inflates a zoomable PhotoView for each page and
 * loads its image with Glide. A page-change listener keeps the "n/total" counter in step with the
 * pager. Tapping any image toggles the title bar through the shared click_num state.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;

import java.util.ArrayList;

public class ImageBrowseActivity extends YxfzBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ArrayList<String> imageList;
    /**
     * Starting page as a decimal string; an empty string skips both positioning and the initial
     * counter text.
     */
    private String index;
    private View view_back;
    private TextView text_count;
    private String type;
    private PhotoView icon;
    private TextView text_name;
    private RelativeLayout relativeLayout;
    /**
     * 1 means the title bar is visible and 2 means it is hidden; every page's click listener flips
     * this one field, so taps on different pages share the same state.
     */
    private int click_num = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.image_browse_activity;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        viewPager = (ViewPager) findViewById(R.id.viewPage_image_browse);
        view_back = findViewById(R.id.back_img);
        text_count = (TextView) findViewById(R.id.text_count);
        text_name = (TextView) findViewById(R.id.title_name);
        relativeLayout = (RelativeLayout) findViewById(R.id.title);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            imageList = intent.getStringArrayListExtra("imageList");
            type = intent.getStringExtra("type");
            // For type "1000" the last element is removed by value, and remove(Object) drops the
            // first equal element, so ["a","b","a"] becomes ["b","a"] rather than ["a","b"].
            if (type.equals("1000")) {
                int size = imageList.size();
                String s = imageList.get(size - 1);
                imageList.remove(s);

            } else if (type.equals("公告附件-图片")) {
                // For this type the type string itself becomes the title, and the page counter is
                // hidden.
                text_name.setText("公告附件-图片");
                text_count.setVisibility(View.GONE);
            }
            index = getIntent().getStringExtra("index");
        }


        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing "imageList" extra yields zero pages instead of failing.
                return imageList == null ? 0 : imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the inflated view itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View inflate = LayoutInflater.from(ImageBrowseActivity.this)
                        .inflate(R.layout.photo_image_activity, null);
                // Overwritten on every instantiation, so it refers to the most recently created
                // page, not necessarily the one on screen.
                icon = (PhotoView) inflate.findViewById(R.id.photo_image);
                icon.setBackgroundColor(0xFF000000);
                icon.enable();
                icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                icon.setMaxScale(2.5f);
                Glide.with(ImageBrowseActivity.this).load(imageList.get(position)).placeholder(R.drawable.y_img_placeholder).into(icon);
                // The page must be attached to the container before it is returned, or the pager
                // has nothing to display.
                container.addView(inflate);
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click_num == 1) {
                            click_num = 2;
                            relativeLayout.setVisibility(View.INVISIBLE);
                        } else if (click_num == 2) {
                            click_num = 1;
                            relativeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

                return inflate;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView from instantiateItem when the pager drops a page.
                container.removeView((View) object);
            }
        });


        if (!index.equals("")) {
            int parseInt = Integer.parseInt(index);
            viewPager.setCurrentItem(parseInt);
            // A limit of size - 1 keeps every page alive once created; for a single image the
            // value is 0, which ViewPager raises to its minimum of 1.
            viewPager.setOffscreenPageLimit(imageList.size() - 1);
            int anInt = Integer.parseInt(index);
            int p = anInt + 1;
            // The counter is 1-based: index "2" with five images shows "3/5".
            text_count.setText(p + "/" + imageList.size());
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same 1-based format as the initial counter, for example position 0 of 4
                // shows "1/4".
                text_count.setText((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // no page was ever created when the image list is empty
        if (icon != null) {
            icon.disenable();
        }
    }
}
