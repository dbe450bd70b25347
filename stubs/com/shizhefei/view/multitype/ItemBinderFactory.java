// Stands in for MultiTypeView 1.x (com.shizhefei.view.multitype), which no registry serves: puts
// the fragment of a FragmentData item into its list cell through the given FragmentManager.
package com.shizhefei.view.multitype;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.shizhefei.view.multitype.provider.FragmentData;

import java.util.HashMap;
import java.util.Map;

public class ItemBinderFactory {

    private final FragmentManager fragmentManager;
    /** The fragments this factory added, by tag; a just-committed add is not yet findable. */
    private final Map<String, Fragment> added = new HashMap<>();

    public ItemBinderFactory(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Shows the item's fragment in {@code cell}, which must be attached to the window. A fragment
     * with the item's tag that lives elsewhere (another cell, or restored from a saved state) is
     * replaced by a new instance made from the item.
     */
    void bind(ViewGroup cell, FragmentData item) {
        if (fragmentManager.isDestroyed()) {
            return;
        }
        Fragment fragment = added.get(item.getTag());
        if (fragment != null && fragment.getId() == cell.getId()) {
            return; // in this cell already, or on its way there
        }
        if (fragment == null) {
            fragment = fragmentManager.findFragmentByTag(item.getTag());
        }
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        try {
            fragment = item.getFragmentClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + item.getFragmentClass(), e);
        }
        fragment.setArguments(new Bundle(item.getArguments()));
        added.put(item.getTag(), fragment);
        // Committed, not run now: the cell is being laid out; the add runs right after.
        fragmentManager.beginTransaction().add(cell.getId(), fragment, item.getTag()).commitAllowingStateLoss();
    }
}
