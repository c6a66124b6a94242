package com.dorrefen.investment.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.publicoffering.FundAccount;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Mine tab: asset overview (funds held, established orders by currency) and the eye toggle. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void showsTotalsAndTheEyeMasksThem() throws Exception {
        Hawk.put("x-auth-token", FundAccount.openedCopy(StubServer.start()));
        Bundle target = new Bundle();
        target.putString("target", "assets");
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_bundle", target));
        TextView publicAsset = (TextView) device.find("tv_public_asset");
        device.waitFor(() -> publicAsset.getText().toString().equals("52,300.50元"), 10);
        assertEquals("52,300.50元", publicAsset.getText().toString());
        assertEquals("3,763,075.00¥", ((TextView) device.find("tv_currency_amount")).getText().toString());
        device.tap("if_eye");
        assertEquals("******", publicAsset.getText().toString());
    }

    @Test
    public void aUserWithNoCustomerRecordSeesZero() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("13600000000"));
        Bundle target = new Bundle();
        target.putString("target", "assets");
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_bundle", target));
        TextView currency = (TextView) device.find("tv_currency_amount");
        device.waitFor(() -> !currency.getText().toString().isEmpty(), 10);
        assertEquals("0.00元", currency.getText().toString());
    }
}
