/*
 * Lists the terms of a product passed in the intent as selectable rows and starts the reservation
 * flow for the chosen term. addTermViews filters the terms, and addTermView inflates one row per
 * kept term, tagging it with the term id. A row click looks up that id's stage project id, moves
 * the check mark and enables Next. The Next click passes the product, the ids and the isInvestMore
 * flag to ReservationFlow, and a RESULT_OK coming back closes this screen too.
 */
package com.dorrefen.investment.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.product.ProductDetailResource;
import com.dorrefen.investment.enums.ProductStatus;
import com.dorrefen.investment.reservation.ReservationFlow;
import com.dorrefen.investment.utils.DensityUtils;

public class ChooseProductTermActivity extends BaseActivity {


    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Read once from the intent in onCreate; every row and the submit call read terms and the
     * project id from it.
     */
    private ProductDetailResource productDetail;
    /**
     * Set only by a row click, which also enables the button, so onClick runs only after a term
     * has been picked.
     */
    private long selectedTermId;
    /**
     * Stage project id of the term whose id matches selectedTermId; it stays 0 if no term matches.
     */
    private long stageProjectId;
    private boolean isInvestMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_product_term);
        ButterKnife.bind(this);

        // Defaults to false when the caller did not pass the extra, and is passed unchanged to
        // ReservationFlow.
        isInvestMore = getIntent().getBooleanExtra("isInvestMore", false);

        btnSubmit.setText(R.string.next_step);
        btnSubmit.setEnabled(false);

        productDetail = (ProductDetailResource) getIntent().getSerializableExtra("productDetail");
        addTermViews();
    }

    private void addTermViews() {
        // A null term list adds no rows, which leaves Next disabled.
        for (int i = 0; productDetail.getTerms() != null && i < productDetail.getTerms().size(); i ++) {
            // only terms with sale status 10 are listed
            if (productDetail.getTerms().get(i).getTermSaleStatus() != 10) {
                continue;
            }
            addTermView(i);
        }
    }

    private void addTermView(int index) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.custom_product_term, null);
        // The tag carries the term id, so the click handler can find the term again without the
        // index.
        view.setTag(productDetail.getTerms().get(index).getTermId());

        TextView tvProductCode = (TextView) view.findViewById(R.id.tv_product_code);
        TextView tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
        TextView tvProductPeriod = (TextView) view.findViewById(R.id.tv_product_period);
        TextView tvProductSaleStatus = (TextView) view.findViewById(R.id.tv_product_sale_status);

        tvProductCode.setText(productDetail.getTerms().get(index).getProjectCode());
        tvProductName.setText(productDetail.getTerms().get(index).getProjectName());
        // Maps the project status to one of three labels; any other status shows an empty label.
        tvProductSaleStatus.setText(productDetail.getTerms().get(index).getProjectStatus() == ProductStatus.OPEN_SALE.getStatus() ? getString(R.string.project_term_sale_status_open_sale)
                : productDetail.getTerms().get(index).getProjectStatus() == ProductStatus.ON_SALE.getStatus() ? getString(R.string.project_term_sale_status_on_sale)
                : productDetail.getTerms().get(index).getProjectStatus() == ProductStatus.WARM_UP.getStatus() ? getString(R.string.project_term_sale_status_warm_up) : "");
        tvProductPeriod.setText(productDetail.getTerms().get(index).getTerm());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, 0, (int) DensityUtils.dpToPx(16, this));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                selectedTermId = (long) view.getTag();

                // Searches all terms, not only the listed ones, and stops at the first matching
                // id.
                for (int i = 0; i < productDetail.getTerms().size(); i ++) {
                    if (selectedTermId == productDetail.getTerms().get(i).getTermId()) {
                        stageProjectId = productDetail.getTerms().get(i).getStageProjectId();
                        break;
                    }
                }
                btnSubmit.setEnabled(true);
                // Clears the check on every row before checking the clicked one, so only one row
                // shows as selected.
                for (int i = 0; i < llContainer.getChildCount(); i ++) {
                    ((ImageView) llContainer.getChildAt(i).findViewById(R.id.img_check)).setImageResource(R.drawable.ic_oval_unchecked);
                }
                ((ImageView) view.findViewById(R.id.img_check)).setImageResource(R.drawable.ic_oval_checked);
            }
        });

        llContainer.addView(view);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        long projectId = productDetail.getProjectId();
        ReservationFlow.startReservation(this, productDetail, projectId, stageProjectId, selectedTermId, isInvestMore);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result from the reservation flow closes this screen; other results go to the base
        // class.
        if (resultCode == RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.choose_product_term);
    }

    /**
     * Left empty, so page title updates are ignored here.
     */
    @Override
    protected void setPageTitle(String title) {}

}
