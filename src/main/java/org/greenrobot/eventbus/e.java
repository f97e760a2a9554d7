package org.greenrobot.eventbus;

/**
 * Hand-written view binding of activity_media_player (MediaPlayerview), under a shrinker's short
 * name: a is the CustomViewPager video_viewpager.
 */
public final class e {
    public Object a;
}
