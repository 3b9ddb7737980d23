package com.privevia.gtkairrecharge.activity.index;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.net.api.ServerConfig;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rate query: the fee between two stations, computed by the server from its road table. */
@RunWith(RobolectricTestRunner.class)
public class RateQueryActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, server.address());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerConfig.PROPERTY);
    }

    @Test
    public void busFareBetweenTwoStationsComesFromTheServer() {
        // The bundle RateQueryActivity builds for 南昌西 -> 向塘, bus class 1.
        Bundle bundle = new Bundle();
        bundle.putString("fromStationName", "南昌西收费站");
        bundle.putString("toStationName", "向塘收费站");
        bundle.putString("fromStationNo", "3601001");
        bundle.putString("toStationNo", "3601005");
        bundle.putInt("vehicleClass", 0);
        bundle.putInt("vehicleType", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateResultActivity.class).putExtras(bundle);
        RateResultActivity result = Robolectric.buildActivity(RateResultActivity.class, intent).setup().get();

        TextView fare = result.findViewById(R.id.tv_stand_money);
        TestAccount.awaitText(fare, "25.00");
        assertEquals("1站", ((TextView) result.findViewById(R.id.tv_site_num)).getText().toString());
        assertEquals("收费里程48.0KM", ((TextView) result.findViewById(R.id.tv_discount)).getText().toString());
        assertEquals("23.75", ((TextView) result.findViewById(R.id.tv_debitamt_discnt)).getText().toString());
    }
}
