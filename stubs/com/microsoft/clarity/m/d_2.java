// Stand-in for Microsoft Clarity's file write mode (short name d_2).
package com.microsoft.clarity.m;

public enum d_2 {
    OVERWRITE, APPEND
}
