/*
 * Maps this module's three data-binding layouts to their generated binding classes and back.
 * getDataBinder turns an Android layout resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string and then builds the matching
 * binding. getLayoutId does the reverse, from tag string to resource id, through
 * InnerLayoutIdLookup. The static tables are filled once in static initializers and shared by
 * every instance. collectDependencies hands the data-binding runtime the mappers of other modules,
 * so layouts outside this module are resolved there.
 */
package com.oblaria.qrcode;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblaria.qrcode.databinding.ActivityQrcodeDecoderBindingImpl;
import com.oblaria.qrcode.databinding.ActivityQrcodeGroupBindingImpl;
import com.oblaria.qrcode.databinding.ActivityQrcodeMyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYQRCODEDECODER = 1;

  private static final int LAYOUT_ACTIVITYQRCODEGROUP = 2;

  private static final int LAYOUT_ACTIVITYQRCODEMY = 3;

  /**
   * Local constants start at 1, so a value of 0 here can only mean the layout belongs to some
   * other module.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_decoder, LAYOUT_ACTIVITYQRCODEDECODER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_group, LAYOUT_ACTIVITYQRCODEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_my, LAYOUT_ACTIVITYQRCODEMY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a foreign layout fails the > 0 test and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error and throws, rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYQRCODEDECODER: {
          // The tag must match the exact string. For example, a decoder layout whose tag reads
          // "layout/activity_qrcode_group_0" throws IllegalArgumentException and does not build
          // the group binding.
          if ("layout/activity_qrcode_decoder_0".equals(tag)) {
            return new ActivityQrcodeDecoderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_decoder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODEGROUP: {
          if ("layout/activity_qrcode_group_0".equals(tag)) {
            return new ActivityQrcodeGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODEMY: {
          if ("layout/activity_qrcode_my_0".equals(tag)) {
            return new ActivityQrcodeMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_my is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which protects the views[0] access
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still reaches return
      // null; only an untagged one throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0, because a missing map entry gives a null
    // Integer.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.social.DataBinderMapperImpl());
    result.add(new com.oblaria.androidutils.DataBinderMapperImpl());
    result.add(new com.oblaria.httpclient.DataBinderMapperImpl());
    result.add(new com.lib.social.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder checks, so a tag accepted there maps back
   * to the same resource id here.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_qrcode_decoder_0", R.layout.activity_qrcode_decoder);
      sKeys.put("layout/activity_qrcode_group_0", R.layout.activity_qrcode_group);
      sKeys.put("layout/activity_qrcode_my_0", R.layout.activity_qrcode_my);
    }
  }
}
