/*
 * Shows one investor template. newInstance packs the template into the fragment arguments and
 * onCreate reads it back. Once the view exists, the text goes into a TextView and each image in
 * contentImages becomes a full-width ImageView appended to a LinearLayout. Create the fragment
 * through newInstance, because onCreate asserts that the arguments are non-null.
 */
package com.dorrefen.investment.investors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrefen.investment.BaseFragment
import com.dorrefen.investment.R
import com.dorrefen.investment.bean.investor.InvestorTemplateInfo

class InvestorTemplateFragment : BaseFragment() {

    companion object Factory {
        fun newInstance(info: InvestorTemplateInfo): InvestorTemplateFragment {
            val arguments = Bundle()
            // The key must match the one onCreate reads, and the info must be Serializable for
            // putSerializable to accept it.
            arguments.putSerializable("template_info", info)
            val fragment = InvestorTemplateFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var templateInfo: InvestorTemplateInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_investor_template, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        templateInfo = arguments!!.getSerializable("template_info") as InvestorTemplateInfo
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (templateInfo != null) {
            val tvContent = view!!.findViewById<TextView>(R.id.tv_content)
            tvContent.text = templateInfo.content
            // Every image shares this one LayoutParams: full width, a fixed height from
            // investor_template_image_size, and a small top margin between images.
            val arguments = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            arguments.topMargin = resources.getDimensionPixelOffset(R.dimen.xxxsmall_margin)
            arguments.height = resources.getDimensionPixelOffset(R.dimen.investor_template_image_size)
            val contentImages = templateInfo.contentImages
            // Each entry is a drawable resource id. FIT_XY stretches each image to the fixed box
            // without keeping its aspect ratio, and an empty list leaves the container empty.
            for (i in contentImages) {
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.setImageResource(i)
                val llImageContainer = view!!.findViewById<LinearLayout>(R.id.ll_image_container)
                llImageContainer.addView(imageView, arguments)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
