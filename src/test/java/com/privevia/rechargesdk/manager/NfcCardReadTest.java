/*
 * Reads a toll card through the NFC device manager, with CardOnReaderShadow simulating the phone's
 * NFC reader. prepareNfc runs before the activity is built; the manager singleton is then
 * initialized with that activity, resumed, and released after each test. One test puts a card with
 * balance 12345 on the reader and expects its number and balance back. The other reads with no
 * card present and expects failure code 358.
 */
package com.privevia.rechargesdk.manager;

import static devices.BoxNearby.readCardInformation;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.privevia.cards.CardInfo_GuoBiao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    @Test
    public void readsNumberAndBalanceOfTheCardOnTheReader() throws Exception {
        // The card is on the reader before the read starts, so the manager can find it when asked.
        CardOnReaderShadow.putCardOnReader(activity, card);

        CardInfo_GuoBiao info = (CardInfo_GuoBiao) readCardInformation(NfcDeviceManager.instance()::getCardInformation)[0];

        assertEquals(card.getCardNo(), info.getCardNo());
        assertEquals(12345L, info.getBalance());
    }

    @Test
    public void readWithoutCardGivesReadError() throws Exception {
        // No card was placed, so slot 0 stays null and slot 1 carries the failure.
        Object[] result = readCardInformation(NfcDeviceManager.instance()::getCardInformation);

        assertEquals("358:读卡失败", result[1]);
    }
}
