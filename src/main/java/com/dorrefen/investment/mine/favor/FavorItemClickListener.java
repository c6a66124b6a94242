/*
 * Callback that receives the adapter position of a tapped favor row.
 */
package com.dorrefen.investment.mine.favor;

public interface FavorItemClickListener {
    void onItemClick(int position);
}
