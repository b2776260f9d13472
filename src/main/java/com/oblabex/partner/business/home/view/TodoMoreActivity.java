package com.oblabex.partner.business.home.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.business.home.data.model.GroupBean;
import com.oblabex.partner.business.home.data.model.GroupItemBean;
import com.oblabex.partner.business.home.view.widget.TodoGroupView;
import com.oblabex.partner.business.home.view.widget.TodoItemClickListener;
import com.oblabex.partner.contract.home.HomeGroupPresenter;
import com.oblabex.partner.contract.home.HomeGroupView;
import com.oblabex.partner.home.presenter.TodoPresenter;

import java.util.List;

@Route("/shortcut/more/todo")
public class TodoMoreActivity extends BaseActivity implements HomeGroupView, TodoItemClickListener {

    @BindView(R.id.todoGroupView)
    TodoGroupView todoGroupView;

    @BindView(R.id.sv_content)
    NestedScrollView svContent;

    HomeGroupPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Router.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_more);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void init() {
        setupToolbar("待办事项", (Toolbar) findViewById(R.id.toolbar));
        todoGroupView.setTodoItemClickListener(this);
        // The new presenter object is not kept here. The field is filled only through
        // setPresenter, which must have run by the next line, or loadHomeGroups fails with a
        // NullPointerException.
        new TodoPresenter(this);
        presenter.loadHomeGroups();
    }

    @Override
    public void onItemClick(GroupItemBean data) {
        //router to url
        try {
            // Null or empty redirects are ignored. Any exception from building or navigating the
            // route, including one from a null item, is caught and printed, so the screen stays
            // open.
            if (!TextUtils.isEmpty(data.redirect)) {
                Router.getInstance().build(data.redirect).navigate(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(HomeGroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showGroups(List<GroupBean> groups) {
        // A null or empty group list hides the scroll area instead of showing an empty group view.
        if (groups == null || groups.size() == 0) {
            svContent.setVisibility(View.GONE);
        } else {
            svContent.setVisibility(View.VISIBLE);
            todoGroupView.setGroups(groups);
        }
    }
}
