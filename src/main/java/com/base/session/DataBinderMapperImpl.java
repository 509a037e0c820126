/*
 * Maps three session layouts to their data binding classes. getLayoutId turns a root view's tag
 * string into a layout id through LayoutTags. LAYOUT_IDS turns that id into a local case number
 * from 1 to 3, and getDataBinder checks the view's tag again before building the binding.
 * collectDependencies returns the mappers of five other modules.
 */
package com.base.session;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import binding.ProfileItemBindingImpl;
import binding.SettingsBindingImpl;
import binding.TitleBarRecyclerBindingImpl;
import res.SessionLayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout ids and values are local case numbers. SparseIntArray.get returns 0 for an
   * absent key, which is why getDataBinder treats only values above 0 as known layouts.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(3);

  static {
    LAYOUT_IDS.put(SessionLayoutIds.JOIN_GROUP_APPLY_INFO_ACTIVITY, 1);
    LAYOUT_IDS.put(SessionLayoutIds.JOIN_GROUP_APPLY_INFO_HEADER, 2);
    LAYOUT_IDS.put(SessionLayoutIds.SESSION_INFO_P2P_ACTIVITY, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oblaria.androidutils.DataBinderMapperImpl());
    result.add(new com.oblaria.db.DataBinderMapperImpl());
    result.add(new com.oblaria.httpclient.DataBinderMapperImpl());
    result.add(new com.oblaria.imclient.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      // For a known layout, a view without a tag throws rather than returning null.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          // The tag must match exactly, including the _0 suffix. Any other tag throws instead of
          // returning null.
          if ("layout/session_join_group_apply_info_activity_0".equals(tag)) {
            return new TitleBarRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(
              "The tag for session_join_group_apply_info_activity is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/session_join_group_apply_info_header_0".equals(tag)) {
            return new ProfileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(
              "The tag for session_join_group_apply_info_header is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/session_session_info_p2p_activity_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(
              "The tag for session_session_info_p2p_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from LAYOUT_IDS, which get null without any exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This variant only checks that the first view of a known layout has a tag. Every path that
    // doesn't throw returns null.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same not-found value that LAYOUT_IDS yields.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.LAYOUT_TAGS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name, "_all". SparseArray.get returns null for every other id.
    String tmpVal = BrIdNames.BR_NAMES.get(id);
    return tmpVal;
  }

  public static class LayoutTags {
    /**
     * Each tag string here must equal the one tested in the matching getDataBinder case, or
     * getLayoutId and getDataBinder would disagree.
     */
    public static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(3);

    static {
      LAYOUT_TAGS.put("layout/session_join_group_apply_info_activity_0", SessionLayoutIds.JOIN_GROUP_APPLY_INFO_ACTIVITY);
      LAYOUT_TAGS.put("layout/session_join_group_apply_info_header_0", SessionLayoutIds.JOIN_GROUP_APPLY_INFO_HEADER);
      LAYOUT_TAGS.put("layout/session_session_info_p2p_activity_0", SessionLayoutIds.SESSION_INFO_P2P_ACTIVITY);
    }
  }

  public static class BrIdNames {
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(1);

    static {
      BR_NAMES.put(0, "_all");
    }
  }
}
