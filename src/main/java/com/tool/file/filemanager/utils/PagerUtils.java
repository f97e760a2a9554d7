package com.tool.file.filemanager.utils;

/**
 * Created once when the image pager is set up; it holds no state.
 */
public class PagerUtils {
}
