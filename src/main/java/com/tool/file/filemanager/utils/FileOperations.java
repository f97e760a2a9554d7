/*
 * One process-wide instance, reached through getInstance, holds the lists the app keeps in its
 * database, and other screens read and replace them. The hidden-path tree is published under three
 * field names that must point at one object; setHiddenFiles keeps this by assigning all three.
 * Changes made here go to the one registered StorageListener, and registering again replaces it.
 * Some methods lock on a list or on this instance, while others read or replace fields with no
 * lock.
 */
package com.tool.file.filemanager.utils;

import com.googlecode.concurrenttrees.radix.node.concrete.voidvalue.VoidValue;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

/**
 * App-wide in-memory copy of the stored lists: hidden paths, history, bookmarks, servers, cloud
 * accounts, storages and the per-path list/grid choice. Filled from UtilitiesDatabase at start-up;
 * changes are reported to the registered StorageListener, which writes them back.
 */
public final class FileOperations {

    /** Told about changes that must reach the database (the music screen's names last). */
    public interface StorageListener {
        /**
         * Each default forwards to a second method, so an implementation may override either name
         * and still receive the event; the chain ends in empty methods.
         */
        default void onHistoryAdded(String path) {
            onPathChanged(path);
        }

        default void onHiddenAdded(String path) {
            onHiddenFileAdded(path);
        }

        default void onHiddenRemoved(String path) {
            onHiddenFileRemoved(path);
        }

        default void onPathChanged(String path) {
        }

        default void onHiddenFileAdded(String path) {
        }

        default void onHiddenFileRemoved(String path) {
        }
    }

    private static final FileOperations INSTANCE = new FileOperations();

    /** Hidden paths; the same tree under the names its callers use. */
    public com.googlecode.concurrenttrees.radix.c_2<VoidValue> hiddenPaths = new com.googlecode.concurrenttrees.radix.c_2<>();
    public com.googlecode.concurrenttrees.radix.c_2<VoidValue> tree = hiddenPaths;
    public com.googlecode.concurrenttrees.radix.c_2<VoidValue> index = hiddenPaths;

    /** 1 for grid and 0 for list, per path. */
    public com.googlecode.concurrenttrees.radixinverted.a_2<Integer> filesGridOrList = new com.googlecode.concurrenttrees.radixinverted.a_2<>();

    /**
     * Final, so callers clear it in place, as FileActions.handleOption does.
     */
    public final LinkedList<String> history = new LinkedList<>();
    /** Bookmarks as {name, path}. */
    public ArrayList<String[]> books = new ArrayList<>();
    /**
     * bookmarks and books are one list object.
     */
    public ArrayList<String[]> bookmarks = books;
    /** Servers as {name, path}. */
    public ArrayList<String[]> servers = new ArrayList<>();
    public ArrayList<String> storages = new ArrayList<>();
    /**
     * Final and never replaced; callers change its contents.
     */
    public final List<com.prilaren.si.interfaces.a_2> accounts = new ArrayList<>();

    public StorageListener listener;
    /** Hands a path whose hidden flag was removed on to the listener. */
    public final Consumer<String> callback = path -> {
        // Reads listener when called, so a listener registered after this consumer was handed out
        // still gets the paths.
        if (listener != null) listener.onHiddenRemoved(path);
    };

    private FileOperations() {
    }

    public static FileOperations getInstance() {
        return INSTANCE;
    }

    public void registerListener(StorageListener listener) {
        // Only one listener is kept: a second registration replaces the first, and null turns
        // reporting off.
        this.listener = listener;
    }

    public void setListener(StorageListener listener) {
        registerListener(listener);
    }

    /** Hides path: local listings leave it out, and the listener stores it. */
    public void hidePath(String path) {
        // Locks on the tree object currently held in hiddenPaths.
        synchronized (hiddenPaths) {
            hiddenPaths.put(path, VoidValue.SINGLETON);
        }
        // The listener is told outside the lock; with none registered, the path is hidden only in
        // memory.
        if (listener != null) listener.onHiddenAdded(path);
    }

    public ArrayList<String[]> getBookmarks() {
        return books;
    }

    public synchronized void removeBookmark(int i) {
        // An index past the end is ignored; a negative one reaches ArrayList.remove and throws.
        if (books.size() > i) books.remove(i);
    }

    /**
     * Index of the stored {name, path} server matching pair, or -1. Callers give the pair as
     * {name, path} or {path, name}; an empty name matches any name.
     */
    public static int indexOfServer(String[] pair, ArrayList<String[]> list) {
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i)[0];
            String path = list.get(i)[1];
            boolean pathFirst = path.equals(pair[0]) && (name.equals(pair[1]) || pair[1].isEmpty());
            boolean pathSecond = path.equals(pair[1]) && (name.equals(pair[0]) || pair[0].isEmpty());
            if (pathFirst || pathSecond) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the server stored under this path, or -1. */
    public int indexOfServerPath(String path) {
        // Unlike indexOfServer, only the path is compared, and the search holds the servers list's
        // lock.
        synchronized (servers) {
            for (int i = 0; i < servers.size(); i++) {
                if (servers.get(i)[1].equals(path)) return i;
            }
        }
        return -1;
    }

    public void removeServer(int i) {
        synchronized (servers) {
            if (servers.size() > i) servers.remove(i);
        }
    }

    public ArrayList<String[]> getServers() {
        return servers;
    }

    public synchronized void setServers(ArrayList<String[]> servers) {
        // A null list is ignored and the previous servers stay; otherwise the given list object
        // itself is kept.
        if (servers != null) this.servers = servers;
    }

    public List<com.prilaren.si.interfaces.a_2> getAccounts() {
        return accounts;
    }

    public void setStorages(ArrayList<String> storages) {
        // Stores the given list as is, null included.
        this.storages = storages;
    }

    public void setHiddenFiles(List<String> paths) {
        // Builds a new tree and then swaps it in, so the old tree is never partly cleared; a null
        // list gives an empty tree.
        com.googlecode.concurrenttrees.radix.c_2<VoidValue> hidden = new com.googlecode.concurrenttrees.radix.c_2<>();
        if (paths != null) {
            for (String path : paths) {
                hidden.put(path, VoidValue.SINGLETON);
            }
        }
        hiddenPaths = hidden;
        tree = hidden;
        index = hidden;
    }

    public void setGridFiles(List<String> paths) {
        if (paths != null) {
            for (String path : paths) {
                // Adds to the existing map without clearing it, so a later setListFiles for the
                // same path overrides this with 0.
                filesGridOrList.put(path, 1);
            }
        }
    }

    public void setGridPaths(List<String> paths) {
        setGridFiles(paths);
    }

    public void setListFiles(List<String> paths) {
        if (paths != null) {
            for (String path : paths) {
                filesGridOrList.put(path, 0);
            }
        }
    }

    public void setListPaths(List<String> paths) {
        setListFiles(paths);
    }

    /** 1 for grid, 0 for list; paths with no stored choice get defaultMode. */
    public int getListOrGridForPath(int defaultMode, String path) {
        // Exact-key lookup: a choice stored for /sdcard does not apply to /sdcard/Music, so
        // getListOrGridForPath(0, path) returns 1 only when that exact path was set to grid.
        Integer value = filesGridOrList.getValueForExactKey(path);
        return value != null ? value : defaultMode;
    }
}
