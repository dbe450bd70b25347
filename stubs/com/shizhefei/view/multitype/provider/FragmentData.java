// Stands in for MultiTypeView 1.x (com.shizhefei.view.multitype), which no registry serves: one
// list item that is a fragment, given by its class, a tag and its arguments.
package com.shizhefei.view.multitype.provider;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

public class FragmentData {

    private final Class<? extends Fragment> fragmentClass;
    private final String tag;
    private final Bundle arguments = new Bundle();

    public FragmentData(Class<? extends Fragment> fragmentClass, String tag) {
        this.fragmentClass = fragmentClass;
        this.tag = tag;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getTag() {
        return tag;
    }

    /** The fragment's arguments. */
    public Bundle getArguments() {
        return arguments;
    }

    public FragmentData putInt(String key, int value) {
        arguments.putInt(key, value);
        return this;
    }

    public FragmentData putString(String key, String value) {
        arguments.putString(key, value);
        return this;
    }

    public FragmentData putBoolean(String key, boolean value) {
        arguments.putBoolean(key, value);
        return this;
    }

    public FragmentData putSerializable(String key, Serializable value) {
        arguments.putSerializable(key, value);
        return this;
    }
}
