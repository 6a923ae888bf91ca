/*
 * Shows a swipeable pager over the image files in the static previewList, opening on the item
 * whose path matches previewItem. start fills those statics from a list, then launches the
 * activity. onCreate inflates the layout by hand, finds the start index, wires the back button and
 * the page-title callback, posts the initial page jump and submits the list to the adapter.
 * onDestroy empties the statics once the activity is finishing.
 */
package com.welveno.android.rocketbrowser.ui.explorer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ViewPostRunnable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import util.CurrentProcess;

import com.welveno.android.rocketbrowser.databinding.ActivityImagePreviewBinding;
import com.welveno.android.rocketbrowser.ui.BaseActivity;
import com.jsddx.cfspeedbrowser.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import j.VideoPlayListener;

import app.media.FileItem;

import java.util.ArrayList;
import java.util.Iterator;

import extensions.OnClickKt;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePreviewActivity extends BaseActivity {
    public ImagePreviewAdapter adapter;
    public ActivityImagePreviewBinding binding;
    /**
     * Static, so callers fill it before starting the activity; onDestroy clears it once the preview
     * is finishing, so a recreated preview (after rotation) keeps its images.
     */
    public static final ArrayList previewList = new ArrayList();
    /**
     * The item to open on; it is matched against previewList by path, not by identity.
     */
    public static FileItem previewItem;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            previewList.clear();
            previewItem = null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CurrentProcess.setup(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        int currentIndex = 0;
        // Inflated without a parent. Each required child is looked up by id, and missingId records
        // which lookup failed so the exception below can name it.
        View view = layoutInflater.inflate(R.layout.activity_image_preview, null, false);
        int missingId = R.id.top_bar;
        QMUITopBarLayout topBar = (QMUITopBarLayout) ViewBindings.findChildViewById(view, R.id.top_bar);
        if (topBar != null) {
            missingId = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
            if (viewPager != null) {
                ConstraintLayout rootView = (ConstraintLayout) view;
                this.binding = new ActivityImagePreviewBinding(rootView, topBar, viewPager);
                setContentView(rootView);
                // Linear search for the first item whose path equals previewItem's path. If none
                // matches, currentIndex becomes -1; when previewItem is null, only an item whose
                // path is null matches.
                Iterator<FileItem> it = previewList.iterator();
                // Example: paths a, b, c with previewItem b. a does not match, so the index
                // becomes 1; b matches and the loop breaks with currentIndex 1.
                while (true) {
                    if (!it.hasNext()) {
                        currentIndex = -1;
                        break;
                    }
                    String itemPath = it.next().path;
                    FileItem currentItem = previewItem;
                    if (Intrinsics.areEqual(itemPath, currentItem != null ? currentItem.path : null)) {
                        break;
                    } else {
                        currentIndex++;
                    }
                }
                ActivityImagePreviewBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                OnClickKt.onClick(binding.topBar.addLeftBackImageButton(), new VideoPlayListener(this, 13));
                ImagePreviewAdapter imagePreviewAdapter = new ImagePreviewAdapter();
                this.adapter = imagePreviewAdapter;
                ActivityImagePreviewBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.viewPager.setAdapter(imagePreviewAdapter);
                ActivityImagePreviewBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        ActivityImagePreviewBinding imageBinding = ImagePreviewActivity.this.binding;
                        if (imageBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // 1-based position over the list size: page 0 of 5 items reads 1/5.
                        String title = (position + 1) + "/" + previewList.size();
                        imageBinding.topBar.setTitle(title);
                    }
                });
                ActivityImagePreviewBinding activityImagePreviewBinding = this.binding;
                if (activityImagePreviewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Posted to the view's queue, so it runs after onCreate returns, once the list
                // below has been given to the adapter. ViewPostRunnable gets -1 when no match was
                // found.
                activityImagePreviewBinding.viewPager.post(new ViewPostRunnable(currentIndex, this, 1));
                ImagePreviewAdapter imagePreviewAdapter2 = this.adapter;
                if (imagePreviewAdapter2 != null) {
                    imagePreviewAdapter2.submitList(previewList);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                return;
            }
        }
        // Reached only when top_bar or view_pager is missing; the message gives the resource name
        // of the id that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Opens the preview pager on [current], paging through the images of [items] (a file list's
     * items in list order).
     */
    public static void start(android.app.Activity activity, java.util.List<FileItem> items, FileItem current) {
        // Cleared first so images from an earlier preview do not stay.
        previewList.clear();
        for (FileItem item : items) {
            // Items that are not images are skipped, so pager positions can differ from positions
            // in items: [doc, img1, img2] gives [img1, img2], with img2 at page 1.
            if (item.isImage()) {
                previewList.add(item);
            }
        }
        // If no kept image shares current's path, the search in onCreate ends at -1.
        previewItem = current;
        // No extras are sent; the data reaches the new activity only through the static fields.
        activity.startActivity(new android.content.Intent(activity, ImagePreviewActivity.class));
    }
}
