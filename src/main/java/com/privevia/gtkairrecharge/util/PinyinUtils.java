/*
 * Turns a string into every combination of pinyin initials, joined by commas, so a character with
 * several readings yields each possible spelling. toPinyinInitials writes one space-separated slot
 * per input char, each holding comma-separated initials. buildCharCountMaps turns each slot into a
 * map keyed by initial, and combineCandidates forms the cross product of the maps in order.
 * Candidates come out in Hashtable key order, not input order.
 */
package com.privevia.gtkairrecharge.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    public static String toPinyinInitials(String oStr) {
        StringBuffer pinyinBuf = new StringBuffer();

        // Chars up to 128 are copied as they are; higher ones are looked up as Chinese characters.
        char[] newArray = oStr.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // Lowercase with no tone marks, and only the first letter of each reading is kept.
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < newArray.length; i++) {
            if (newArray[i] > 128) {
                try {
                    String[] strings = PinyinHelper.toHanyuPinyinStringArray(newArray[i], defaultFormat);
                    // A char with no pinyin, such as a non-Chinese symbol above 128, adds nothing
                    // and leaves an empty slot.
                    if (strings != null) {
                        for (int j = 0; j < strings.length; j++) {
                            // Several readings can share an initial, so a slot may hold z,z; the
                            // map step merges such duplicates.
                            pinyinBuf.append(strings[j].charAt(0));
                            if (j != strings.length - 1) {
                                pinyinBuf.append(",");
                            }
                        }
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinBuf.append(newArray[i]);
            }
            // Every char ends with a space. A character with readings starting z and c, then one
            // starting g, gives z,c g followed by a trailing space.
            pinyinBuf.append(" ");
        }
        return combineCandidates(buildCharCountMaps(pinyinBuf.toString()));
    }

    private static List<Map<String, Integer>> buildCharCountMaps(String pinyinStr) {
        List<Map<String, Integer>> characterCountMaps = new ArrayList<Map<String, Integer>>();
        // split drops the trailing empty string. An empty slot inside the text, from a skipped
        // char or an input space, becomes an empty key that leaves the combinations unchanged.
        String[] pinyins = pinyinStr.split(" ");
        for (int i = 0; i < pinyins.length; i++) {
            Map<String, Integer> characterCountMap = new Hashtable<String, Integer>();
            String[] charactors = pinyins[i].split(",");
            for (int j = 0; j < charactors.length; j++) {
                // combineCandidates reads only the keys, so duplicate initials collapse into one
                // entry.
                Integer counter = characterCountMap.get(charactors[j]);
                if (counter == null) {
                    // 说明在characterCountMap中没有添加过该字符
                    characterCountMap.put(charactors[j], new Integer(1));
                } else {
                    // 说明在characterCountMap中已经添加过该字符
                    characterCountMap.remove(charactors[j]);
                    characterCountMap.put(charactors[j], new Integer(counter.intValue() + 1));
                }
            }
            characterCountMaps.add(characterCountMap);
        }
        return characterCountMaps;
    }

    private static String combineCandidates(List<Map<String, Integer>> characterCountMaps) {
        Map<String, Integer> preMap = null;
        for (int i = 0; i < characterCountMaps.size(); i++) {
            Map<String, Integer> characterCountMap = new Hashtable<String, Integer>();
            if (preMap != null) {
                for (Object preKey : preMap.keySet()) {
                    for (Object key : characterCountMaps.get(i).keySet()) {
                        // Each candidate so far is extended by each initial of this slot: {z, c}
                        // with {g} gives {zg, cg}.
                        characterCountMap.put(preKey + (String) key, 1);
                    }
                }
                if (characterCountMap != null && characterCountMap.size() > 0) {
                    // 清空上一次的遍历list
                    preMap.clear();
                }
            } else {
                for (Object key : characterCountMaps.get(i).keySet()) {
                    characterCountMap.put((String) key, 1);
                }
            }
            if (characterCountMap != null && characterCountMap.size() > 0) {
                // The newest map becomes the running set of candidates.
                preMap = characterCountMap;
            }
        }
        String pyCandidates = "";
        if (preMap != null) {
            for (Object candiate : preMap.keySet()) {
                pyCandidates += (String) candiate + ",";
            }
        }
        if (pyCandidates.length() > 0) {
            // Drops the last comma. An empty input yields a single empty candidate, so the method
            // returns the empty string.
            pyCandidates = pyCandidates.substring(0, pyCandidates.length() - 1);
        }
        return pyCandidates;
    }
}
