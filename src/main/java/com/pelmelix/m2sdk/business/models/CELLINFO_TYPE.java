package com.pelmelix.m2sdk.business.models;

/** The technology of a stored MNSI's cell. */
public enum CELLINFO_TYPE { GSM, LTE }
