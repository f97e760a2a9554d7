/*
 * Builds a b_2 over a com.microsoft.clarity.m.c_2 rooted in a "clarity" directory under the app's
 * files directory. It then checks a round trip: a reads by session id, and b writes
 * SessionMetadata parsed from JSON. The JSON that comes back must match character for character.
 */
package com.airbnb.lottie.animation.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.microsoft.clarity.models.SessionMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The session-metadata store merged into b_2: nothing is read before a session's metadata is written. */
@RunWith(RobolectricTestRunner.class)
public class SessionMetadataStoreTest {
    @Test
    public void metadataIsReadBackOnlyOnceWritten() {
        b_2 store = new b_2(new com.microsoft.clarity.m.c_2(new File(RuntimeEnvironment.getApplication().getFilesDir(), "clarity")));
        assertNull(store.a("s1"));
        store.b("s1", SessionMetadata.Companion.fromJson("{\"pageNum\":2}"));
        // The JSON written for "s1" must come back unchanged from toJson.
        assertEquals("{\"pageNum\":2}", store.a("s1").toJson());
        // A write for one session id leaves every other id unset.
        assertNull(store.a("s2"));
    }
}
