/*
 * Data binding mapper for this module. It names BR ids 0 and 1, and it defines no layouts, so
 * getLayoutId answers 0 and both getDataBinder overloads return null once the tag check passes.
 * Its useful output is collectDependencies, which gives the binding framework one new mapper per
 * listed module so lookups can be tried in them. The tables are static, so all instances share
 * them, and the nested classes fill them when they load.
 */
package com.oblaria.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The table is sized 0 and nothing here adds to it. While it stays empty, get() returns its
   * default 0 for any layout id, so no tag is demanded.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int localizedLayoutId) {
    // A layout id with a positive entry needs a view carrying a tag. Without one the call fails
    // with a RuntimeException rather than returning null.
    if (tagRequiredIds.get(localizedLayoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int localizedLayoutId) {
    // This guard returns null before views[0] is read, so a null or empty array cannot cause an
    // index error.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(localizedLayoutId) > 0) {
      // For a layout with several root views, only the first view's tag is checked.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    // A null tag, or a tag not in layoutIds, gives 0. Since layoutIds is empty, every tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown key. For example, id 1 gives "data", id 0 gives
    // "_all" and id 2 gives null.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // 17 equals the number of mappers added below; the list still grows if more are added. This
    // list does not include com.oblaria.common's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // Each call builds new mapper objects, so two calls return lists holding different instances.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.account.DataBinderMapperImpl());
    result.add(new com.base.common.DataBinderMapperImpl());
    result.add(new com.base.jpush.DataBinderMapperImpl());
    result.add(new com.base.session.DataBinderMapperImpl());
    result.add(new com.base.social.DataBinderMapperImpl());
    result.add(new com.base.verification.DataBinderMapperImpl());
    result.add(new com.base.webrtc.DataBinderMapperImpl());
    result.add(new com.base.webrtclib.DataBinderMapperImpl());
    result.add(new com.oblaria.androidutils.DataBinderMapperImpl());
    result.add(new com.oblaria.appupdate.DataBinderMapperImpl());
    result.add(new com.oblaria.audiorecord.DataBinderMapperImpl());
    result.add(new com.oblaria.db.DataBinderMapperImpl());
    result.add(new com.oblaria.httpclient.DataBinderMapperImpl());
    result.add(new com.oblaria.imclient.DataBinderMapperImpl());
    result.add(new com.oblaria.qrcode.DataBinderMapperImpl());
    result.add(new com.lib.social.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for the two BR ids that convertBrIdToString reports.
   */
  public static class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(2);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "data");
    }
  }

  /**
   * Tag-to-layout-id table for getLayoutId. It is created empty and nothing here adds to it.
   */
  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
