/*
 * Screen that lists shortcut category groups in a sectioned four-column grid. onCreate inflates
 * the layout, binds the RecyclerView and calls init. init builds the adapter and grid, lets a
 * HomeCategoryPresenter attach itself, and asks it to load. The loaded result arrives in
 * showCategoryMore, which hands its groups to the adapter.
 */
package com.oblabex.partner.business.home.view;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.business.home.data.model.resp.RespHomeCategoryMore;
import com.oblabex.partner.business.home.view.adapter.CategorySectionAdapter;
import com.oblabex.partner.contract.home.HomeCategoryMorePresenter;
import com.oblabex.partner.contract.home.HomeCategoryMoreView;
import com.oblabex.partner.home.presenter.HomeCategoryPresenter;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

@Route("/shortcut/more")
public class CategoryMoreActivity extends BaseActivity implements HomeCategoryMoreView {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    CategorySectionAdapter adapter;
    HomeCategoryMorePresenter presenter;

    @Override
    public void setPresenter(HomeCategoryMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        setupToolbar("更多", (Toolbar) findViewById(R.id.toolbar));
        adapter = new CategorySectionAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Four columns; SectionedSpanSizeLookup gives section headers and footers the full row
        // width, while each item takes one span.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        // the presenter registers itself through setPresenter
        new HomeCategoryPresenter(this);
        // Works only because the constructor above has already set presenter; without it, this
        // call would hit a null field.
        presenter.loadCategoryMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The matching bind method is empty, because this route takes no extras.
        Router.inject(this);
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_category_more);
        // Binding must follow setContentView, so that R.id.rv exists, and must come before init,
        // which uses recyclerView.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void showCategoryMore(RespHomeCategoryMore respHomeCategoryMore) {
        // Groups go straight to the adapter, and a null groups list is passed on as it is.
        adapter.setData(respHomeCategoryMore.groups);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
