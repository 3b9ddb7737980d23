package com.privevia.gtkairrecharge.rsa.command;

import com.privevia.rechargesdk.frame.ApduCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits the server's instruction block, APDUs written one after the other, into the commands
 * sent to the card: each is the four header bytes, Lc and Lc data bytes; a last command of five
 * bytes carries no data (its fifth byte is Le).
 */
public class CommandParser {
    public static List<ApduCommand> parseCommands(byte[] block) {
        List<ApduCommand> commands = new ArrayList<>();
        int pos = 0;
        while (block != null && pos + 4 < block.length) {
            int length = block.length - pos == 5 ? 5 : 5 + (block[pos + 4] & 0xFF);
            length = Math.min(length, block.length - pos);
            commands.add(new ApduCommand(Arrays.copyOfRange(block, pos, pos + length), true, false));
            pos += length;
        }
        return commands;
    }
}
