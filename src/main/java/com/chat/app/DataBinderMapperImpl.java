/*
 * Resolves data binding for the app's layouts through three tables filled once by put(): layout id
 * to expected root tag, layout id to binding constructor, and tag back to layout id. getDataBinder
 * checks that the inflated root carries the expected tag and only then calls the constructor;
 * getLayoutId is the reverse lookup. Unknown ids and tags yield null or 0, so other mappers in the
 * merged chain can answer them. The only dependency is the androidx base adapters mapper.
 */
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
    /**
     * All three tables are static and written only from the static block, so they are complete
     * before any lookup.
     */
    private static final SparseArray<String> TAGS = new SparseArray<>();
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> FACTORIES = new SparseArray<>();
    /**
     * Reverse of TAGS: put builds both keys from the same string, so for each registered id,
     * getLayoutId(TAGS.get(id)) gives back that id.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        // Each name has to equal the tag on the layout's root view without its "layout/" prefix
        // and "_0" suffix, or getDataBinder throws for that layout.
        put(R.layout.tmd_main_activity, "tmd_main_activity", app.binding.TabPagerBindingImpl::new);
        put(R.layout.tmd_login_activity, "tmd_login_activity", app.binding.LoginBinding::new);
        put(R.layout.tmd_register_activity, "tmd_register_activity", app.binding.RegisterBindingImpl::new);
        put(R.layout.tmd_retrieve_pwd_activity, "tmd_retrieve_pwd_activity", app.binding.FindPasswordBindingImpl::new);
        put(R.layout.tmd_friend_fragment, "tmd_friend_fragment", app.binding.FriendFragmentBindingImpl::new);
        put(R.layout.tmd_friend_info_fragment, "tmd_friend_info_fragment", app.binding.ProfileInfoBinding::new);
        put(R.layout.tmd_add_friend_fragment, "tmd_add_friend_fragment", app.binding.AddFriendBindingImpl::new);
        put(R.layout.fragment_non_friend_apply, "fragment_non_friend_apply", app.binding.AddFriendInfoBindingImpl::new);
        put(R.layout.tmd_user_info_activity, "tmd_user_info_activity", app.binding.FrameLayoutBindingImpl::new);
        put(R.layout.session_join_group_apply_info_activity, "session_join_group_apply_info_activity", binding.TitleBarRecyclerBindingImpl::new);
        put(R.layout.session_join_group_apply_info_header, "session_join_group_apply_info_header", binding.ProfileItemBindingImpl::new);
        put(R.layout.header_num_count, "header_num_count", app.binding.CenterTextBindingImpl::new);
        put(R.layout.tmd_group_mgr_activity, "tmd_group_mgr_activity", app.binding.GroupSettingsBinding::new);
        put(R.layout.tmd_silent_mgr_activity, "tmd_silent_mgr_activity", app.binding.StatusSearchListBinding::new);
        put(R.layout.tmd_group_apply_list_activity, "tmd_group_apply_list_activity", app.binding.EditInputBindingImpl::new);
        put(R.layout.activity_at, "activity_at", app.binding.SearchBinding::new);
        put(R.layout.group_send_activity, "group_send_activity", app.binding.GroupSendBinding::new);
        put(R.layout.group_send_create_activity, "group_send_create_activity", app.binding.GroupTabSendBinding::new);
        put(R.layout.group_send_session_activity, "group_send_session_activity", app.binding.GroupSendBindingImpl::new);
        put(R.layout.group_send_title, "group_send_title", app.binding.GroupSendTitleBindingImpl::new);
        put(R.layout.group_tab_send_title, "group_tab_send_title", app.binding.GroupTabSendTitleBindingImpl::new);
        put(R.layout.group_send_session_input, "group_send_session_input", app.binding.ChatInputLayoutBinding::new);
        put(R.layout.tmd_web_activity, "tmd_web_activity", app.binding.WebTitleBarBindingImpl::new);
        put(R.layout.tmd_user_fragment, "tmd_user_fragment", app.binding.MyProfileBindingImpl::new);
        put(R.layout.tmd_curr_info_activity, "tmd_curr_info_activity", app.binding.UserInfoBindingImpl::new);
        put(R.layout.tmd_aboutapp_activity, "tmd_aboutapp_activity", app.binding.AboutBindingImpl::new);
        put(R.layout.tmd_equipment_activity, "tmd_equipment_activity", app.binding.DeviceInfoBinding::new);
        // The call screen and call fragment layouts are bound here; the webrtc modules' own
        // mappers return null for every layout.
        put(R.layout.tmd_call_activity, "tmd_call_activity", app.binding.CallBinding::new);
        put(R.layout.fragment_call, "fragment_call", databinding.FragmentCallBinding::new);
        put(R.layout.call_fragment, "call_fragment", app.databinding.CallFragmentBinding::new);
        put(R.layout.fragment_call_video, "fragment_call_video", app.databinding.FragmentCallBinding::new);
        put(R.layout.tmd_activity_browser, "tmd_activity_browser", databinding.ActivityBrowserBinding::new);
        put(R.layout.activity_qrcode_my, "activity_qrcode_my", com.oblaria.qrcode.databinding.ActivityQrcodeMyBindingImpl::new);
        put(R.layout.activity_qrcode_decoder, "activity_qrcode_decoder", com.oblaria.qrcode.databinding.ActivityQrcodeDecoderBindingImpl::new);
        put(R.layout.activity_share_group, "activity_share_group", app.binding.SearchBindingImpl::new);
        put(R.layout.gif_manager_activity, "gif_manager_activity", app.binding.GifFragmentBindingImpl::new);
        put(R.layout.fragment_share_msg_recent, "fragment_share_msg_recent", app.binding.ShareMsgRecentBindingImpl::new);
        put(R.layout.fragment_share_session_result, "fragment_share_session_result", app.binding.ShareSessionResultBinding::new);
        put(R.layout.view_msg_text_reply_activity, "view_msg_text_reply_activity", app.binding.ReplyMsgBindingImpl::new);
        put(R.layout.header_share_session_recent, "header_share_session_recent", app.binding.TopBarBinding::new);
        put(R.layout.fragment_share_group_recent, "fragment_share_group_recent", app.binding.ShareGroupRecentBindingImpl::new);
        put(R.layout.tmd_chat_fragment, "tmd_chat_fragment", app.binding.ChatLoginTipsBinding::new);
        put(R.layout.item_img_vid, "item_img_vid", app.binding.ChatImageItemBindingImpl::new);
    }

    private static void put(int layoutId, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> factory) {
        // Example: the name "tmd_call_activity" gives the tag "layout/tmd_call_activity_0", stored
        // under the layout id in TAGS and used as the key for that id in LAYOUTS.
        TAGS.put(layoutId, "layout/" + name + "_0");
        FACTORIES.put(layoutId, factory);
        LAYOUTS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String tag = TAGS.get(layoutId);
        // An unregistered id returns null rather than throwing, leaving it to the other mappers.
        if (tag == null) {
            return null;
        }
        // A registered id whose root lacks the expected tag throws. Calling equals on the tag
        // string also handles a root with no tag at all.
        if (!tag.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
        }
        // A constructor exists for every id found in TAGS, since put writes both tables together;
        // it receives the component and the root view.
        return FACTORIES.get(layoutId).apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null, as an unknown layout would. Otherwise only views[0] is
        // checked and bound, and the remaining views are not looked at.
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = LAYOUTS.get(tag);
        // 0 is the answer for an unknown tag, the same as the mappers that bind nothing.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only binding id 0 has a name, "_all"; every other id gives null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Collections.singletonList returns an immutable list, unlike the ArrayList the module
        // mappers build.
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
