// Stand-in for Microsoft Clarity's SessionMetadata: the metadata of a recorded session as the JSON it is stored in (Clarity records nothing here).
package com.microsoft.clarity.models;

public final class SessionMetadata {
    private final String json;

    private SessionMetadata(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }

    public static final class Companion {
        public static SessionMetadata fromJson(String json) {
            return new SessionMetadata(json);
        }
    }
}
