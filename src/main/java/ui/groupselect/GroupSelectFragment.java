/*
 * Shows a selectable list of group chats whose loading and filtering are delegated to
 * GroupSelectPresenter. The layout is inflated in onCreateView; onActivityCreated then finds the
 * RecyclerView, creates the presenter, binds the list to it and calls filter(null) for the first
 * load. filterGroups forwards search keywords, and onDestroyView releases the presenter.
 */
package ui.groupselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.l3uq7.d9k33.R;

import app.base.BaseBindingActivityFragment;

import app.groupselect.GroupSelectPresenter;
import app.groupselect.GroupSelectView;

/**
 * 群聊选择列表 Fragment。
 * <p>
 * 负责初始化 RecyclerView，并交由 GroupSelectPresenter 加载列表。
 * 搜索逻辑由 filterGroups 驱动。
 */
public class GroupSelectFragment extends BaseBindingActivityFragment implements GroupSelectView {

    public GroupSelectPresenter presenter;
    
    public static GroupSelectFragment newInstance() {
        return new GroupSelectFragment();
    }

    /**
     * 根据关键字过滤群聊列表。
     */
    public void filterGroups(String keyword) {
        // presenter stays null until onActivityCreated, so earlier calls are ignored.
        if (presenter != null) presenter.filter(keyword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tmd_select_group_fragment, container, false);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recycler = (RecyclerView) findView(R.id.recyclerView);
        presenter = new GroupSelectPresenter(this);
        presenter.bindRecyclerView(recycler);
        // A null keyword is what starts the initial load here.
        presenter.filter(null);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onActivityCreated having already created the presenter.
        presenter.release();
    }
}
