package com.tool.file.filemanager;

/**
 * Collects the type-2 images, remembers the index of the opened one, then
 * defers adapter setup onto the UI thread.
 */
public final class ImagePagerLoader implements Runnable {
    public final Open_image_activity activity;

    public ImagePagerLoader(Open_image_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int index = 0;
        while (index < ImagesActivity.imageList.size()) {
            // position indexes the full imageList, while lastPosition indexes the filtered list.
            // E.g. types [1, 2, 2] with position 2 give two items and lastPosition 1.
            if (ImagesActivity.imageList.get(index).type == 2) {
                activity.selectedItems.add(ImagesActivity.imageList.get(index));
                if (Open_image_activity.position == index) {
                    activity.lastPosition = activity.selectedItems.size() - 1;
                }
            }
            index++;
        }
        // Adapter setup touches views, so it is posted to the UI thread.
        activity.runOnUiThread(new PagerSetupRunnable(this));
    }
}
