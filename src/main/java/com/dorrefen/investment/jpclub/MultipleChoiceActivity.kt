/*
 * Shows a list of string options with a checkmark per row and returns the ones the user ticked.
 * The title, the options and the already-ticked names arrive as intent extras; the ticked names
 * come as one comma-separated string and are split into checkedNameList. Tapping a row toggles its
 * name in that list and redraws the rows. The toolbar action joins the list back into a
 * comma-separated string, returned under the "results" extra with RESULT_OK.
 */
package com.dorrefen.investment.jpclub

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.orhanobut.logger.Logger
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.dorrefen.investment.BaseActivity
import com.dorrefen.investment.R
import com.dorrefen.investment.utils.DensityUtils
import com.dorrefen.investment.widget.iconfont.IconFontView
import kotlinx.android.synthetic.main.activity_multiple_choice.*

class MultipleChoiceActivity : BaseActivity() {
    lateinit var mTitle: String
    private lateinit var itemList: ArrayList<String>
    private lateinit var checkedNameList: ArrayList<String>
    private lateinit var mAdapter: CommonAdapter<String>
    private var checkedNames: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate. mTitle is lateinit and initViews reads it, so it
        // has to be assigned before that method runs.
        mTitle = intent.getStringExtra("title")
        itemList = intent.getStringArrayListExtra("item")
        checkedNames = intent.getStringExtra("checkedNames")

        Logger.d("checkedNames = " + checkedNames)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiple_choice)
        initView()
        setupRecyclerView()
    }

    private fun initView() {
        // An absent or empty string gives an empty list; otherwise "a,b" becomes ["a", "b"].
        checkedNameList = if (checkedNames.isNullOrEmpty())
            ArrayList()
        else
            ArrayList(checkedNames!!
                    .split(",")
                    .toList())
    }

    private fun setupRecyclerView() {
        recycler_view.layoutManager = LinearLayoutManager(this)// 布局管理器
        recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View,
                                        parent: RecyclerView, state: RecyclerView.State) {
                // Adds a 1 dp gap under every row.
                outRect.set(0, 0, 0, DensityUtils.dpToPx(1f, applicationContext).toInt())
            }
        })

        Logger.d("itemList.size = " + itemList.size)

        mAdapter = object: CommonAdapter<String>(this, R.layout.item_recyclerview_multichoice, itemList) {
            override fun convert(holder: ViewHolder, item: String, position: Int) {
                holder.setText(R.id.tv_choice, item)

                // Rows whose name is in checkedNameList show the checkmark; all other rows hide
                // it.
                holder.itemView.findViewById<IconFontView>(R.id.if_check).visibility =
                        if (checkedNameList.contains(itemList[position])) View.VISIBLE else View.INVISIBLE
            }
        }

        mAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                val item = itemList[position]
                // Toggles the tapped name. New names go to the end of the list, so the returned
                // order is any pre-checked names first, then names in tap order, not in itemList
                // order.
                if (checkedNameList.contains(item)) {
                    checkedNameList.remove(item)
                } else {
                    checkedNameList.add(item)
                }

                // Redraws every row so that convert re-reads checkedNameList.
                mAdapter.notifyDataSetChanged()
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })

        recycler_view.setAdapter(mAdapter)
    }

    // Finishing without calling setResult returns RESULT_CANCELED to the caller.
    override fun onBackPressed() {
        finish()
    }

    override fun initViews() {
        setToolbarTitle(mTitle)
        setRightAction(getString(R.string.btn_submit), object : BaseActivity.RightClickListener {
            override fun onClick() {
                // With nothing ticked the action does nothing and the screen stays open.
                if (checkedNameList.size > 0) {
                    intent = Intent()
                    intent.putExtra("results", joinCheckedNames())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
    }

    // Appends each name followed by a comma, then cuts off the last character: ["a", "b"] gives
    // "a,b," and then "a,b". It needs at least one name, which the size check in initViews
    // guarantees.
    private fun joinCheckedNames(): String {
        var str = ""
        for (name in checkedNameList) {
            str += "$name,"
        }
        str = str.substring(0, str.length - 1)

        return str
    }

    override fun setPageTitle(newTitle: String?) {
    }
}
