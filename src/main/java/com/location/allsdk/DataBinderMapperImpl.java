package com.location.allsdk;

/** The location SDK wrapper's data-binding mapper: the wrapper has no data-binding layouts. */
public class DataBinderMapperImpl extends androidx.databinding.a_2 {
}
