/*
 * Shows the files of one document group and opens the chosen one in PdfActivity. onCreate parses
 * the json extra into a Pdf with Gson before super.onCreate. It keeps the group's name for the
 * toolbar, set in initViews, and its file list for the adapter. A tap on a row passes that file's
 * name, url, project id and type as the title, url, projectId and type extras that PdfActivity
 * reads.
 */
package com.dorrefen.investment.product;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.product.Pdf;
import com.dorrefen.investment.utils.DensityUtils;

import java.util.List;

public class PdfListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String json;
    private String mTitle;
    private List<Pdf.PdfBean> fileList;
    private PdfAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The json extra must be present and describe a Pdf; the name and file list are taken from
        // it before the base class sets up.
        json = getIntent().getStringExtra("json");
        Logger.d("mJson = " + json);
        Pdf pdf = new Gson().fromJson(json, Pdf.class);
        mTitle = pdf.getName();
        fileList = pdf.getFileList();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_list);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.pdf_list_title);

        setupList();
    }

    private void setupList() {
        // The adapter holds fileList itself, so the positions reported by taps index straight into
        // it.
        adapter = new PdfAdapter(this,fileList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PdfAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openPdf(fileList.get(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 1dp gap under each row, converted to pixels for the current screen.
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(1.0f, PdfListActivity.this));
            }
        });
    }

    private void openPdf(Pdf.PdfBean pdfBean) {
        Intent intent = new Intent(PdfListActivity.this, PdfActivity.class);
        intent.putExtra("title", pdfBean.getName());
        intent.putExtra("url", pdfBean.getUrl());
        intent.putExtra("projectId",pdfBean.getProjectId());
        intent.putExtra("type", pdfBean.getType());
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(mTitle);
    }

    @Override
    protected void setPageTitle(String title) {

    }
}
