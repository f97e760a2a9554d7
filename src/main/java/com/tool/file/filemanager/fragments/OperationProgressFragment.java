/*
 * Polls the shared static CopyService.progress every 500 ms on the main looper and writes its
 * state, file name, percent, byte counts and average speed into the bound views. V() starts
 * polling by running refresh once; refresh then reposts itself until the operation is finished.
 * T() removes any pending post, so no refresh is left queued. N() inflates the layout and gives
 * the stop button an intent with the CopyService.STOP action, addressed to this app's package.
 */
package com.tool.file.filemanager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.asynchronous.services.CopyService;
import com.tool.file.filemanager.databinding.FragmentOperationProgressBinding;
import com.tool.file.filemanager.utils.ColorUtils;

/**
 * The running copy or move (CopyService.progress): what it does, the file, percent, bytes and
 * speed, refreshed twice a second, and a Stop button that cancels it.
 */
public class OperationProgressFragment extends androidx.fragment.app.m {
    public FragmentOperationProgressBinding binding;
    /**
     * Bound to the main looper, so every reposted refresh updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            CopyService.Progress copy = CopyService.progress;
            // While no operation is published, a generic title is shown and polling stops, because
            // nothing reposts.
            if (copy == null) {
                binding.statusText.setText(R.string.processes);
                return;
            }
            if (copy.cancelled) {
                binding.statusText.setText(R.string.cancelled);
            } else {
                binding.statusText.setText(copy.finished ? R.string.done : copy.move ? R.string.moving : R.string.copying);
                binding.nameText.setText(copy.name);
                // Once the operation is finished, 100% is shown whatever percent() would compute.
                binding.progressText.setText((copy.finished ? 100 : CopyService.percent(copy)) + "%");
                binding.sizeText.setText(ColorUtils.formatSize(copy.done) + " / " + ColorUtils.formatSize(copy.total));
                // This is the average speed since start, with the elapsed time clamped to at least
                // 1 ms so the division never divides by zero. Example: 5,000,000 bytes done after
                // 2,000 ms shows 2,500,000 bytes per second, formatted.
                long millis = Math.max(1, SystemClock.elapsedRealtime() - copy.start);
                binding.speedText.setText(ColorUtils.formatSize(copy.done * 1000 / millis) + "/s");
            }
            // A cancelled operation that is not yet finished keeps polling; only the finished flag
            // stops it.
            if (!copy.finished) handler.postDelayed(this, 500);
        }
    };

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new FragmentOperationProgressBinding(inflater.inflate(R.layout.fragment_operation_progress, container, false));
        // Built once per view creation and reused for every click of the button.
        Intent stop = new Intent(CopyService.STOP).setPackage(e0().getPackageName());
        binding.stopButton.setOnClickListener(new StopOrOpenTreeClickListener(this, stop, 0));
        return binding.rootView;
    }

    @Override
    public void V() {
        super.V();
        refresh.run();
    }

    @Override
    public void T() {
        super.T();
        handler.removeCallbacks(refresh);
    }
}
