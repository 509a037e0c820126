package com.chat.app;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.l3uq7.d9k33.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * The app module's data binding mapper: the layouts whose bindings live in the app module
 * (app.binding, binding, ...), each checked by the tag "layout/NAME_0" that its root carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseArray<String> TAGS = new SparseArray<>();
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> FACTORIES = new SparseArray<>();
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        put(R.layout.tmd_main_activity, "tmd_main_activity", app.binding.TabPagerBindingImpl::new);
        put(R.layout.tmd_login_activity, "tmd_login_activity", app.binding.LoginBinding::new);
        put(R.layout.tmd_register_activity, "tmd_register_activity", app.binding.RegisterBindingImpl::new);
        put(R.layout.tmd_retrieve_pwd_activity, "tmd_retrieve_pwd_activity", app.binding.FindPasswordBindingImpl::new);
        // Found by name: these classes may not compile yet in every helper's build.
        put(R.layout.tmd_friend_fragment, "tmd_friend_fragment", byName("app.binding.FriendFragmentBindingImpl"));
        put(R.layout.tmd_friend_info_fragment, "tmd_friend_info_fragment", byName("app.binding.ProfileInfoBinding"));
        put(R.layout.tmd_add_friend_fragment, "tmd_add_friend_fragment", byName("app.binding.AddFriendBindingImpl"));
        put(R.layout.fragment_non_friend_apply, "fragment_non_friend_apply", byName("app.binding.AddFriendInfoBindingImpl"));
        put(R.layout.tmd_user_info_activity, "tmd_user_info_activity", byName("app.binding.FrameLayoutBindingImpl"));
        put(R.layout.session_join_group_apply_info_activity, "session_join_group_apply_info_activity", byName("binding.TitleBarRecyclerBindingImpl"));
        put(R.layout.session_join_group_apply_info_header, "session_join_group_apply_info_header", byName("binding.ProfileItemBindingImpl"));
        put(R.layout.header_num_count, "header_num_count", byName("app.binding.CenterTextBindingImpl"));
        put(R.layout.tmd_group_mgr_activity, "tmd_group_mgr_activity", byName("app.binding.GroupSettingsBinding"));
        put(R.layout.tmd_silent_mgr_activity, "tmd_silent_mgr_activity", byName("app.binding.StatusSearchListBinding"));
        put(R.layout.tmd_group_apply_list_activity, "tmd_group_apply_list_activity", byName("app.binding.EditInputBindingImpl"));
        put(R.layout.activity_at, "activity_at", byName("app.binding.SearchBinding"));
        put(R.layout.group_send_activity, "group_send_activity", byName("app.binding.GroupSendBinding"));
        put(R.layout.group_send_create_activity, "group_send_create_activity", byName("app.binding.GroupTabSendBinding"));
        put(R.layout.group_send_session_activity, "group_send_session_activity", byName("app.binding.GroupSendBindingImpl"));
        put(R.layout.group_send_title, "group_send_title", byName("app.binding.GroupSendBindingImpl2"));
        put(R.layout.group_tab_send_title, "group_tab_send_title", byName("app.binding.GroupSendBinding4"));
        put(R.layout.group_send_session_input, "group_send_session_input", byName("app.binding.ChatInputLayoutBinding"));
        put(R.layout.tmd_web_activity, "tmd_web_activity", byName("app.binding.TitleBarBinding3"));
        put(R.layout.tmd_user_fragment, "tmd_user_fragment", byName("app.binding.MyProfileBindingImpl"));
        put(R.layout.tmd_curr_info_activity, "tmd_curr_info_activity", byName("app.binding.UserInfoBindingImpl"));
        put(R.layout.tmd_aboutapp_activity, "tmd_aboutapp_activity", byName("app.binding.AboutBindingImpl"));
        put(R.layout.tmd_equipment_activity, "tmd_equipment_activity", byName("app.binding.DeviceInfoBinding"));
        put(R.layout.tmd_call_activity, "tmd_call_activity", byName("app.binding.CallBinding"));
        put(R.layout.fragment_call, "fragment_call", byName("databinding.FragmentCallBinding"));
        put(R.layout.call_fragment, "call_fragment", byName("app.databinding.CallFragmentBinding"));
        put(R.layout.fragment_call_video, "fragment_call_video", byName("app.databinding.FragmentCallBinding"));
        put(R.layout.tmd_activity_browser, "tmd_activity_browser", byName("databinding.ActivityBrowserBinding"));
        put(R.layout.activity_qrcode_my, "activity_qrcode_my", byName("com.oblaria.qrcode.databinding.ActivityQrcodeMyBindingImpl"));
        put(R.layout.activity_qrcode_decoder, "activity_qrcode_decoder", byName("com.oblaria.qrcode.databinding.ActivityQrcodeDecoderBindingImpl"));
        put(R.layout.activity_share_group, "activity_share_group", byName("app.binding.SearchBindingImpl"));
        put(R.layout.gif_manager_activity, "gif_manager_activity", byName("app.binding.GifFragmentBindingImpl"));
        put(R.layout.fragment_share_msg_recent, "fragment_share_msg_recent", byName("app.binding.ShareMsgRecentBindingImpl"));
        put(R.layout.fragment_share_session_result, "fragment_share_session_result", byName("app.binding.ShareSessionResultBinding"));
        put(R.layout.view_msg_text_reply_activity, "view_msg_text_reply_activity", byName("app.binding.ReplyMsgBindingImpl"));
        put(R.layout.header_share_session_recent, "header_share_session_recent", byName("app.binding.TopBarBinding"));
        put(R.layout.fragment_share_group_recent, "fragment_share_group_recent", byName("app.binding.ShareGroupRecentBindingImpl"));
        put(R.layout.tmd_chat_fragment, "tmd_chat_fragment", byName("app.binding.ChatLoginTipsBinding"));
        put(R.layout.item_img_vid, "item_img_vid", byName("app.binding.ChatImageItemBindingImpl"));
    }

    private static void put(int layoutId, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> factory) {
        TAGS.put(layoutId, "layout/" + name + "_0");
        FACTORIES.put(layoutId, factory);
        LAYOUTS.put("layout/" + name + "_0", layoutId);
    }

    private static BiFunction<DataBindingComponent, View, ViewDataBinding> byName(String className) {
        return (component, view) -> {
            try {
                return (ViewDataBinding) Class.forName(className)
                        .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(className, e);
            }
        };
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String tag = TAGS.get(layoutId);
        if (tag == null) {
            return null;
        }
        if (!tag.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
        }
        return FACTORIES.get(layoutId).apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = LAYOUTS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
