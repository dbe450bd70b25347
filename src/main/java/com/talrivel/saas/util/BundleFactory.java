/*
 * Collects values into one Bundle through typed overloads; each put call returns the same builder,
 * and end() returns that Bundle itself rather than a copy, so a put after end() still changes it.
 */
package com.talrivel.saas.util;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Chained Bundle building: BundleFactory.builder().putData(key, value)….end().
 */
public class BundleFactory {

    /**
     * A new Bundle is created for each builder() call, so separate chains never share entries.
     */
    private final Bundle bundle = new Bundle();

    private BundleFactory() {
    }

    public static BundleFactory builder() {
        return new BundleFactory();
    }

    /**
     * A repeated key keeps only the last value put, whatever its type.
     */
    public BundleFactory putData(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleFactory putData(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public BundleFactory putData(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleFactory putData(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleFactory putData(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /** Stored as a Serializable HashMap copy. */
    public BundleFactory putData(String key, Map<String, ?> value) {
        // Map is not Serializable, so non-null maps are copied into a HashMap; later changes to
        // the caller's map do not reach the Bundle, and null is stored as a null entry.
        bundle.putSerializable(key, value == null ? null : new HashMap<>(value));
        return this;
    }

    public Bundle end() {
        return bundle;
    }
}
