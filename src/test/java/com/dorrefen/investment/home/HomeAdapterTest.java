package com.dorrefen.investment.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.home.HomeProduct;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The home list of private products. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdapterTest {

    @Test
    public void aProductOfNoKnownTemplateLeavesTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        List<HomeProduct> products = new ArrayList<>();
        for (String template : new String[]{"fixed", "other"}) {
            HomeProduct product = new HomeProduct(template);
            product.setRootType(5);
            product.setTemplateName(template);
            product.setInvestMin("10000");
            products.add(product);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new HomeAdapter(activity, products));
        activity.setContentView(list);
        for (int pass = 0; pass < 2; pass++) {
            list.measure(1000, 1000);
            list.layout(0, 0, 1000, 1000);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, products.size());
        assertEquals(1, list.getChildCount());
    }
}
