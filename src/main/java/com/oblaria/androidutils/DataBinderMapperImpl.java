/*
 * Connects this module's data-binding layouts to their generated binding classes. sLayoutIds turns
 * a layout resource id into a local case number from 1 to 5, and getDataBinder uses that number to
 * choose which binding to construct. Before constructing it, getDataBinder checks that the root
 * view's tag equals the matching "layout/<name>_0" string. LayoutIdLookup maps in the other
 * direction, from tag to layout resource id, and BrIdLookup maps binding variable ids to names.
 * collectDependencies returns the mappers of the other modules, each constructed fresh on every
 * call.
 */
package com.oblaria.androidutils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.chat.app.R;

import databinding.ActivityBrowserBinding;
import databinding.ListCellBindingImpl;
import databinding.SmsCodeDialogBinding;
import databinding.TitleBarMainBinding;
import databinding.VideoPlayerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids and values are the case numbers in getDataBinder.
     * SparseIntArray.get returns 0 for a missing key, which is why callers treat id > 0 as a known
     * layout.
     */
    public static final SparseIntArray sLayoutIds = new SparseIntArray(5);

    static {
        sLayoutIds.put(R.layout.androidutils_dialog_smscode_et, 1);
        sLayoutIds.put(R.layout.androidutils_list_cell, 2);
        sLayoutIds.put(R.layout.titlebar_main, 3);
        sLayoutIds.put(R.layout.tmd_activity_browser, 4);
        sLayoutIds.put(R.layout.tmd_video_player_activity, 5);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oblaria.httpclient.DataBinderMapperImpl());
        result.add(new com.oblaria.imclient.DataBinderMapperImpl());
        result.add(new com.maning.imagebrowserlibrary.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name ("_all"). SparseArray.get returns null for any other id.
        return BrIdLookup.brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.titlebar_main gives 3, which constructs TitleBarMainBinding. A
        // layout not in sLayoutIds gives 0, and the method returns null without reading the tag.
        int id = sLayoutIds.get(layoutId);
        if(id > 0) {
            Object tag = view.getTag();
            // For a known layout, a missing tag throws a RuntimeException. A present but different
            // tag falls through to that case's IllegalArgumentException, so neither problem ever
            // produces a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(id) {
                case  1: {
                    if("layout/androidutils_dialog_smscode_et_0".equals(tag)) {
                        return new SmsCodeDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for androidutils_dialog_smscode_et is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/androidutils_list_cell_0".equals(tag)) {
                        return new ListCellBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for androidutils_list_cell is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/titlebar_main_0".equals(tag)) {
                        return new TitleBarMainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for titlebar_main is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/tmd_activity_browser_0".equals(tag)) {
                        return new ActivityBrowserBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_activity_browser is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/tmd_video_player_activity_0".equals(tag)) {
                        return new VideoPlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_video_player_activity is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null tags and unknown tags both return 0, which is the same value sLayoutIds uses for an
        // unknown layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup takes place.
        if(views == null || views.length == 0) {
            return null;
        }
        int id = sLayoutIds.get(layoutId);
        // For a known layout, only the first view's tag is checked, and a missing tag throws.
        // Every path that does not throw returns null.
        if(id > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public static class LayoutIdLookup {

        /**
         * Keys must exactly match the tag strings compared in getDataBinder, and values are the
         * same resource ids used as keys in sLayoutIds. Adding a layout means updating all three
         * places consistently.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(5);

        static {
            layoutIds.put("layout/androidutils_dialog_smscode_et_0", R.layout.androidutils_dialog_smscode_et);
            layoutIds.put("layout/androidutils_list_cell_0", R.layout.androidutils_list_cell);
            layoutIds.put("layout/titlebar_main_0", R.layout.titlebar_main);
            layoutIds.put("layout/tmd_activity_browser_0", R.layout.tmd_activity_browser);
            layoutIds.put("layout/tmd_video_player_activity_0", R.layout.tmd_video_player_activity);
        }
    }

    public static class BrIdLookup {

        public static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            brNames.put(0, "_all");
        }
    }
}
