/*
 * Shows documents in tabbed pages under a fixed title, one DocumentFilesFragment per
 * FileCategories entry. Like the application files screen, it bumps its view model's reload
 * counter when edit mode ends and opens a tapped file with FileItem.open, but it has no image
 * preview path.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.doc;

import androidx.viewbinding.ViewBinding;

import click.ActionHandler;

import com.welveno.android.rocketbrowser.databinding.ActivityFileListBinding;
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;
import com.welveno.android.rocketbrowser.views.SkinTabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.media.FileItem;
import app.explorer.docs.FileCategories;
import com.welveno.android.filemanager.repository.FileRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.launch.ViewModelSupplier;

import opener.OpenCallback;

import extensions.OnClickKt;

import tabs.TabLayoutStyles;

import kotlinx.coroutines.flow.MutableStateFlow;


public final class DocumentFilesActivity extends BaseExplorerEditableActivity {
    public static final int DEFAULT_TYPE;
    public DocumentFilesPagerAdapter pagerAdapter;
    /**
     * NONE skips locking, so the view model must only be read from one thread.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelSupplier(this, null, 12));

    static {
        DEFAULT_TYPE = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityFileListBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onEditModeExit() {
        // Each increment of reloadCount re-runs the view model's combined fileList.
        MutableStateFlow stateFlow = ((DocumentFilesViewModel) this.viewModel.getValue()).reloadCount;
        // Retries until the increment is applied.
        while (true) {
            Object value = stateFlow.getValue();
            // A failed compareAndSet means the value moved between the read and the write. The
            // loop rereads, so the increment is not lost.
            if (stateFlow.compareAndSet(value, ((Number) value).intValue() + 1)) {
                return;
            }
        }
    }

    @Override
    public final void initView() {
        ((ActivityFileListBinding) getBinding()).titleBar.setTitle("文档");
        OnClickKt.onClick(((ActivityFileListBinding) getBinding()).titleBar.getRightActionView(), new ActionHandler(this, 19));
        this.pagerAdapter = new DocumentFilesPagerAdapter(this);
        ActivityFileListBinding binding = (ActivityFileListBinding) getBinding();
        DocumentFilesPagerAdapter pagerAdapter2 = this.pagerAdapter;
        binding.viewPager.setAdapter(pagerAdapter2);
        ((ActivityFileListBinding) getBinding()).viewPager.setOffscreenPageLimit(3);
        ActivityFileListBinding tabBinding = (ActivityFileListBinding) getBinding();
        ActivityFileListBinding pagerBinding = (ActivityFileListBinding) getBinding();
        // Tab i takes its title from FileCategories.entries at i, the same list
        // DocumentFilesPagerAdapter uses for page i, so label and content agree.
        TabLayoutMediator.TabConfigurationStrategy tabConfigurator = (tab, position) -> tab.setText(((FileRepository.DocumentType) FileCategories.entries.get(position)).getTitle());
        // attach comes after setAdapter because TabLayoutMediator throws when the pager has no
        // adapter.
        new TabLayoutMediator(tabBinding.tabLayout, pagerBinding.viewPager, tabConfigurator).attach();
        SkinTabLayout skinTabLayout = ((ActivityFileListBinding) getBinding()).tabLayout;
        TabLayoutStyles.DOCUMENT_FILES.applyTo(skinTabLayout);
    }

    @Override
    public final void onItemOpen(FileItem fileItem) {
        // Tapping a directory does nothing here.
        if (!fileItem.isDirectory) {
            fileItem.open(this, new OpenCallback(this, 4));
        }
    }
}
