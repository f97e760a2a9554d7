/*
 * Gives each ImageView added to the watched ViewGroup adjusted view bounds and center-crop
 * scaling; other child types and removals are ignored.
 */
package com.tool.file.filemanager.ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageScaleListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            // Adjust ImageView's scale type when added
            child.adjustViewBounds = true
            child.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
    }
}
