package com.privevia.gtkairrecharge.util;

import com.privevia.rechargesdk.frame.ApduCommand;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ApduBytesUtil {

    /**
     * The card's answers (each with its status word) joined in command order, as the server
     * expects them; commands without an answer add nothing.
     */
    public static byte[] toBytes(List<ApduCommand> commands) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (commands != null) {
            for (ApduCommand command : commands) {
                byte[] response = command.getResponse();
                if (response != null) {
                    out.write(response, 0, response.length);
                }
            }
        }
        return out.toByteArray();
    }
}
