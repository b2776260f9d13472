/*
 * Shows rooms in a sectioned grid with three columns. onCreateView inflates the layout, binds the
 * recycler view through ButterKnife and builds the adapter in initView. Callers then push rows in
 * through showRooms, and onDestroyView releases the binding. showRooms depends on the adapter, so
 * it may only run after onCreateView.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.IssueInfoNotCompleteAdapter;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.model.room.resp.PublishManageRoomList;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.List;

public class DecentralizedIssueInfoNotCompleteFragment extends BaseFragment {

    /**
     * Created in initView, so it stays null until onCreateView has run.
     */
    private IssueInfoNotCompleteAdapter adapter;
    /**
     * Kept so onDestroyView can release the views bound in onCreateView.
     */
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static DecentralizedIssueInfoNotCompleteFragment newInstance() {
        return new DecentralizedIssueInfoNotCompleteFragment();
    }

    public DecentralizedIssueInfoNotCompleteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_issue_manage, null);
        // Binding has to come before initView, because initView reads recyclerView.
        unbinder = ButterKnife.bind(this, fragmentView);
        initView();
        return fragmentView;
    }

    private void initView() {
        adapter = new IssueInfoNotCompleteAdapter(mActivity);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        // The sectioned span lookup lets section headers stretch across all three columns while
        // each room item takes one.
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Replaces the adapter's rows, and needs the adapter that onCreateView creates.
     */
    public void showRooms(List<PublishManageRoomList> notCompleteRooms) {
        adapter.setData(notCompleteRooms);
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset to null make a second onDestroyView skip unbinding, which
        // the binding class would otherwise reject by throwing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
