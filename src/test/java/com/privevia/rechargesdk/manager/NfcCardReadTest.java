package com.privevia.rechargesdk.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.rechargesdk.listener.CallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import devices.CardOnReaderShadow;
import devices.TollCard;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardOnReaderShadow.class)
public class NfcCardReadTest {
    private Activity activity;
    private TollCard card;

    @Before
    public void setUp() {
        CardOnReaderShadow.prepareNfc();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        card = new TollCard("3601", "2301000012345678", 22, "20230101", "20330101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 12345L, new byte[16]);
        NfcDeviceManager.instance().init(activity);
        NfcDeviceManager.instance().onResume();
    }

    @After
    public void tearDown() {
        NfcDeviceManager.instance().onDestroy();
    }

    private Object[] read() throws InterruptedException {
        final Object[] result = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        NfcDeviceManager.instance().getCardInformation(new CallBack<CardInfo_GuoBiao>() {
            @Override
            public void onSuccess(CardInfo_GuoBiao info) {
                result[0] = info;
                done.countDown();
            }

            @Override
            public void onFailure(int code, String msg, Boolean isDefaultReader) {
                result[1] = code + ":" + msg;
                done.countDown();
            }
        });
        // the reader hands its result over on the main thread
        for (int i = 0; i < 750 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(20, TimeUnit.MILLISECONDS);
        }
        return result;
    }

    @Test
    public void readsNumberAndBalanceOfTheCardOnTheReader() throws Exception {
        CardOnReaderShadow.putCardOnReader(activity, card);

        CardInfo_GuoBiao info = (CardInfo_GuoBiao) read()[0];

        assertEquals(card.getCardNo(), info.getCardNo());
        assertEquals(12345L, info.getBalance());
    }

    @Test
    public void readWithoutCardGivesReadError() throws Exception {
        Object[] result = read();

        assertEquals("358:读卡失败", result[1]);
    }
}
