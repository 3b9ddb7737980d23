package com.privevia.gtkairrecharge.rsa.command;

import com.privevia.gtkairrecharge.rsa.asn1.TlvCodec;
import com.privevia.logging.SeComValue;
import com.privevia.rechargesdk.frame.ApduCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a server instruction set into the APDUs to run on the card. A set in the TLV form (0x80 /
 * 0x81 header, one item a command, see TlvCodec) gives one command an item; anything else is one
 * plain APDU.
 */
public class CommandParser {

    public static List<ApduCommand> parseCommands(byte[] instructions) {
        List<ApduCommand> commands = new ArrayList<>();
        if (instructions == null || instructions.length == 0) {
            return commands;
        }
        List<SeComValue> items = TlvCodec.decodeItems(instructions);
        if (items == null) {
            commands.add(new ApduCommand(instructions, true, false));
            return commands;
        }
        for (SeComValue item : items) {
            commands.add(new ApduCommand(item.getData(), item.isBack(), false));
        }
        return commands;
    }
}
