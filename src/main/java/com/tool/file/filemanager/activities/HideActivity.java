/*
 * Lists the entries kept in the shared FileOperations tree, and shows an image in place of the
 * list when the tree holds none. onCreate checks the layout's required views and builds the
 * binding. It then walks the tree to count the nodes that hold a value, and shows either the image
 * or the list depending on that count. Finally it fills a vertical RecyclerView through a
 * FileListAdapter over FileOpener.listFiles of the same tree. Leaving by back sets
 * VideoActivity.refreshNeeded, while the back image finishes without setting it.
 */
package com.tool.file.filemanager.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.q90;
import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.MediaViewModel;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.VideoActivity;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.adapters.FileListAdapter;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.files.FileOpener;

import java.util.ArrayList;
import java.util.LinkedList;

public class HideActivity extends BaseScreenActivity {
    public q90 binding;
    public FileListAdapter adapter;
    /**
     * Taken from FileOperations.getInstance in onCreate; the adapter gets its own getInstance
     * result.
     */
    public FileOperations fileStore;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The flag is set after super on every back press, including the home button, which routes
        // here.
        VideoActivity.refreshNeeded = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLanguage(this);
        applyWindowColors(getWindow(), this);
        View root = getLayoutInflater().inflate(R.layout.activity_hide, null, false);
        // missingId always holds the ID being checked, so the throw at the end names the first
        // view that is missing.
        int missingId = R.id.iv_more;
        if ((AppCompatImageView) androidx.appcompat.widget.m.e(root, R.id.iv_more) != null) {
            missingId = R.id.iv_search;
            if ((ImageView) androidx.appcompat.widget.m.e(root, R.id.iv_search) != null) {
                missingId = R.id.main_back;
                ImageView mainBack = (ImageView) androidx.appcompat.widget.m.e(root, R.id.main_back);
                if (mainBack != null) {
                    missingId = R.id.no_media;
                    ImageView noMedia = (ImageView) androidx.appcompat.widget.m.e(root, R.id.no_media);
                    if (noMedia != null) {
                        missingId = R.id.rvHide;
                        RecyclerView rvHide = (RecyclerView) androidx.appcompat.widget.m.e(root, R.id.rvHide);
                        if (rvHide != null) {
                            missingId = R.id.tool_rl_main;
                            if ((RelativeLayout) androidx.appcompat.widget.m.e(root, R.id.tool_rl_main) != null) {
                                missingId = R.id.tvTitle;
                                if ((TextView) androidx.appcompat.widget.m.e(root, R.id.tvTitle) != null) {
                                    missingId = R.id.view_line;
                                    View viewLine = androidx.appcompat.widget.m.e(root, R.id.view_line);
                                    if (viewLine != null) {
                                        RelativeLayout rootLayout = (RelativeLayout) root;
                                        binding = new q90(rootLayout, mainBack, noMedia, rvHide, viewLine);
                                        setContentView(rootLayout);

                                        // fileStore must be assigned before the walk below, which
                                        // reads its tree.
                                        fileStore = FileOperations.getInstance();

                                        applyWindowColors(getWindow(), getApplicationContext());

                                        MediaViewModel mViewModel = new androidx.lifecycle.j0(this).a(MediaViewModel.class);

                                        com.googlecode.concurrenttrees.radix.c_2 tree = fileStore.tree;
                                        // count the stored entries by walking the tree breadth-first
                                        LinkedList queue = new LinkedList<>();
                                        queue.push(tree.b);
                                        int entryCount = 0;

                                        // Each popped node's children are appended to the queue,
                                        // and only nodes with a non-null value are counted; a root
                                        // with no value and two children that each hold one gives
                                        // entryCount 2.
                                        while (!queue.isEmpty()) {
                                            com.googlecode.concurrenttrees.radix.node.a_2 node =
                                                    (com.googlecode.concurrenttrees.radix.node.a_2) queue.pop();
                                            queue.addAll(node.s());

                                            if (node.getValue() != null) {
                                                entryCount++;
                                            }
                                        }

                                        // The choice uses this count, not the size of the list
                                        // built below: zero shows the ImageView held in binding.b
                                        // and hides the RecyclerView, and any other count does the
                                        // reverse.
                                        if (entryCount == 0) {
                                            ((ImageView) binding.b).setVisibility(View.VISIBLE);
                                            ((RecyclerView) binding.c).setVisibility(View.GONE);
                                        } else {
                                            ((ImageView) binding.b).setVisibility(View.GONE);
                                            ((RecyclerView) binding.c).setVisibility(View.VISIBLE);
                                        }

                                        ((ImageView) binding.a).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                finish();
                                            }
                                        });

                                        // Vertical and not reversed, so entries appear top to
                                        // bottom in list order.
                                        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);


                                        // Reads the same tree that was just counted.
                                        ArrayList lazyLoadFiles = FileOpener.listFiles(fileStore.tree);

                                        FileListAdapter fileAdapter = new FileListAdapter();
                                        fileAdapter.fileOperations = FileOperations.getInstance();
                                        fileAdapter.context = this;
                                        // The adapter gets a new ArrayList copied from the result,
                                        // so later changes to the adapter's list leave the
                                        // returned list untouched.
                                        fileAdapter.files = new ArrayList<>(lazyLoadFiles);
                                        fileAdapter.hideCheck = false;
                                        adapter = fileAdapter;

                                        ((RecyclerView) binding.c).setLayoutManager(llm);
                                        ((RecyclerView) binding.c).setAdapter(adapter);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a required view check failed; missingId names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This goes through the overridden onBackPressed, so the home button also sets the
            // refresh flag.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
