/*
 * Wraps an already inflated progress view and looks up its text fields and stop control by id,
 * inside the constructor.
 */
package com.tool.file.filemanager.databinding;

import android.view.View;
import android.widget.TextView;

import com.tool.file.filemanager.R;

/**
 * Views of layout fragment_operation_progress (OperationProgressFragment).
 */
public final class FragmentOperationProgressBinding {
    public final View rootView;
    public final TextView statusText;
    public final TextView nameText;
    public final TextView progressText;
    public final TextView sizeText;
    public final TextView speedText;
    public final View stopButton;

    /**
     * Unlike the other bindings here, the lookup happens in this constructor. The generic
     * findViewById return is cast to each field's type, so a view of another class throws
     * ClassCastException. An id that is absent under rootView leaves its field null.
     */
    public FragmentOperationProgressBinding(View rootView) {
        this.rootView = rootView;
        statusText = rootView.findViewById(R.id.statusText);
        nameText = rootView.findViewById(R.id.nameText);
        progressText = rootView.findViewById(R.id.progressText);
        sizeText = rootView.findViewById(R.id.sizeText);
        speedText = rootView.findViewById(R.id.speedText);
        stopButton = rootView.findViewById(R.id.stopButton);
    }
}
