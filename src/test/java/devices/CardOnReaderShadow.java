package devices;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test glue: an IsoDep whose transceive carries the APDU to the stand-in card lying on the reader.
 */
@Implements(IsoDep.class)
public class CardOnReaderShadow extends ShadowIsoDep {
    private static TollCard card;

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
