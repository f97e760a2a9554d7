package org.greenrobot.eventbus;

/**
 * A class of the app merged under a shrinker's short name: the view holder of
 * activity_media_player (MediaPlayerview), whose a is the pager.
 */
public final class e {
    public Object a;
}
