/*
 * Data binding mapper whose getDataBinder overloads only check that the view of a layout listed in
 * tagLayoutIds carries a tag and then return null; getLayoutId looks tags up in LayoutIdMap, and
 * collectDependencies hands the framework two other mappers, from the base adapters library and
 * the httpclient module, to consult as well.
 */
package com.oblaria.imclient;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray tagLayoutIds = new SparseIntArray(0);

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdMap.idToName.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,int layoutId) {
        // SparseIntArray returns 0 for an absent key, so layouts not in tagLayoutIds skip the tag
        // check.
        int localizedLayoutId = tagLayoutIds.get(layoutId);
        if(localizedLayoutId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;

    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,int layoutId) {
        // A null or empty array yields null before view[0] is read.
        if(view == null || view.length == 0) {
            return null;
        }
        if(tagLayoutIds.get(layoutId) > 0) {
            if(view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oblaria.httpclient.DataBinderMapperImpl());
        return result;
    }

    public static class BrIdMap {
        public static final SparseArray<String> idToName;
        static {
            // Only id 0 is put here, so convertBrIdToString returns null for any other id.
            idToName = new SparseArray(1);
            idToName.put(0, "_all");
        }
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
