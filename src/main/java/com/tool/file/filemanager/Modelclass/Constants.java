/*
 * Exposes a zero default constant; the static block builds and discards an empty list.
 */
package com.tool.file.filemanager.Modelclass;

import java.util.ArrayList;

public final class Constants {
    public static final int DEFAULT_VALUE=0;

    static {
        new ArrayList<>();
    }
}
