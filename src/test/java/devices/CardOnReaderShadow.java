package devices;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.privevia.rechargesdk.manager.NfcDeviceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test glue: an IsoDep whose transceive carries the APDU to the stand-in card lying on the reader.
 */
@Implements(IsoDep.class)
public class CardOnReaderShadow extends ShadowIsoDep {
    private static TollCard card;

    /** The phone's NFC reader present, on and enabled; no reader left from an earlier test's screen. */
    public static void prepareNfc() {
        NfcDeviceManager.instance().onDestroy(); // a reader built for an earlier test's screen
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
    }

    /** Lays the card on the phone's NFC reader: the adapter discovers its tag. */
    public static void putCardOnReader(Context context, TollCard c) {
        shadowOf(NfcAdapter.getDefaultAdapter(context)).dispatchTagDiscovered(place(c, new byte[]{1, 2, 3, 4}));
    }

    /** Puts a card on the reader and returns the tag the NFC adapter would discover. */
    public static Tag place(TollCard c, byte[] uid) {
        card = c;
        return ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, uid),
                ClassParameter.from(int[].class, new int[]{TagTechnology.ISO_DEP}),
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws TagLostException {
        TollCard c = card;
        if (c == null || !c.isPresent()) {
            throw new TagLostException("Tag was lost.");
        }
        return c.process(data);
    }
}
