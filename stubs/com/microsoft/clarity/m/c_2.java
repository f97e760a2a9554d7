// Stand-in for Microsoft Clarity's file store (short name c_2): a(name) = the file's path in its folder, e(name) = read, c(name, text, mode) = write.
package com.microsoft.clarity.m;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class c_2 {
    private final File folder;

    public c_2(File folder) {
        this.folder = folder;
    }

    public String a(String name) {
        return new File(folder, name).getPath();
    }

    public String e(String name) {
        try {
            return new String(Files.readAllBytes(new File(a(name)).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public void c(String name, String text, d_2 mode) {
        folder.mkdirs();
        try (FileWriter out = new FileWriter(a(name), StandardCharsets.UTF_8, mode == d_2.APPEND)) {
            out.write(text);
        } catch (IOException ignored) {
        }
    }
}
