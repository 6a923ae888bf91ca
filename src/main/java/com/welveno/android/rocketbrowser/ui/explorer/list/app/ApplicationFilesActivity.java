/*
 * Shows the files under a set of application paths as six tabbed pages, each one a fragment made
 * by ApplicationFilesPagerAdapter. The activity holds one ApplicationFilesViewModel. Leaving edit
 * mode bumps that view model's reload counter so its file list loads again. Opening a file either
 * starts the image preview with the view model's item list or hands the file to FileItem.open.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.app;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import click.ActionHandler;

import com.welveno.android.rocketbrowser.databinding.ActivityFileListBinding;
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;
import com.welveno.android.rocketbrowser.ui.explorer.ImagePreviewActivity;
import com.welveno.android.rocketbrowser.views.SkinTabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ui.explorer.files.ApplicationFilesLambda;

import app.media.FileItem;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.launch.ViewModelSupplier;

import extensions.OnClickKt;

import tabs.TabLayoutStyles;

import kotlinx.coroutines.flow.MutableStateFlow;


public final class ApplicationFilesActivity extends BaseExplorerEditableActivity {
    public static final int DEFAULT_TYPE;
    public ApplicationFilesPagerAdapter pagerAdapter;
    public final Lazy viewModel;

    static {
        DEFAULT_TYPE = 0;
    }

    public ApplicationFilesActivity() {
        ApplicationFilesLambda filesLambda = new ApplicationFilesLambda(this, 1);
        // NONE skips locking, so the view model must only be read from one thread.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelSupplier(this, filesLambda, 11));
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityFileListBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onEditModeExit() {
        ApplicationFilesViewModel vm = (ApplicationFilesViewModel) this.viewModel.getValue();
        // reloadCount feeds the view model's combined fileList, so each increment makes the list
        // load again.
        MutableStateFlow stateFlow = vm.reloadCount;
        // Retries until the increment is applied.
        while (true) {
            Object value = stateFlow.getValue();
            // compareAndSet fails if another writer changed the value between the read and the
            // write. The loop then rereads and tries again, so no increment is lost.
            if (stateFlow.compareAndSet(value, ((Number) value).intValue() + 1)) {
                return;
            }
        }
    }

    @Override
    public final void initView() {
        ActivityFileListBinding binding = (ActivityFileListBinding) getBinding();
        // The title comes from the launching intent's "title" extra and is null when that extra is
        // missing.
        String stringExtra = getIntent().getStringExtra("title");
        binding.titleBar.setTitle(stringExtra);
        OnClickKt.onClick(((ActivityFileListBinding) getBinding()).titleBar.getRightActionView(), new ActionHandler(this, 18));
        this.pagerAdapter = new ApplicationFilesPagerAdapter(this);
        ActivityFileListBinding pagerBinding = (ActivityFileListBinding) getBinding();
        ApplicationFilesPagerAdapter pagerAdapter2 = this.pagerAdapter;
        pagerBinding.viewPager.setAdapter(pagerAdapter2);
        ActivityFileListBinding tabBinding = (ActivityFileListBinding) getBinding();
        // Tab text at position i is tabTitles[i], the same array that sets the page count, so tabs
        // and pages line up.
        TabLayoutMediator.TabConfigurationStrategy tabConfigurator = (tab, position) -> tab.setText(ApplicationFilesPagerAdapter.tabTitles[position]);
        // The pager's adapter is set first because TabLayoutMediator.attach throws when the
        // ViewPager2 has no adapter.
        new TabLayoutMediator(tabBinding.tabLayout, tabBinding.viewPager, tabConfigurator).attach();
        SkinTabLayout skinTabLayout = ((ActivityFileListBinding) getBinding()).tabLayout;
        TabLayoutStyles.APPLICATION_FILES.applyTo(skinTabLayout);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // After the base setup, the lazy view model is read once so it exists before any page or
        // click needs it.
        super.onCreate(savedInstanceState);
        ((ApplicationFilesViewModel) this.viewModel.getValue()).getClass();
    }

    @Override
    public final void onItemOpen(FileItem fileItem) {
        // Directories are ignored here, and only files are opened.
        if (!fileItem.isDirectory) {
            if (fileItem.isImage()) {
                Lazy lazyValue = this.viewModel;
                // The preview receives the view model's whole items list together with the tapped
                // item.
                ImagePreviewActivity.start(this, ((ApplicationFilesViewModel) lazyValue.getValue()).items, fileItem);
                return;
            }
            fileItem.open(this, new ApplicationFilesLambda(this, 0));
        }
    }
}
